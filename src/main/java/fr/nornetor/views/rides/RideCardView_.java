/*
 * Extends RideCardView with AndroidAnnotations wiring: it inflates the card layout into itself,
 * binds the child views, hooks up the click and sends drawing and clicks to the right threads.
 * Each constructor registers this view as a listener on its own notifier. Inflation then fires
 * that notifier, and onViewChanged looks up every child view before calling init.
 * displayInformations always runs on the main thread, while onCardClick always runs on a
 * background executor.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideCardView_ extends RideCardView
        implements HasViews, OnViewChangedListener {
    
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public boolean alreadyInflated_ = false;

    public RideCardView_(Context context) {
        super(context);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A card built in code gets no inflate callback from a parent layout, so onFinishInflate is
     * called here by hand to inflate and bind it.
     */
    public static RideCardView build(Context context) {
        RideCardView_ instance = new RideCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even when onFinishInflate is called both by
        // build and by the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_ride_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier just long enough to register the listener, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = (ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter);
        imgRide = (ImageView) hasViews.internalFindViewById(R.id.imgRide);
        txtRide = (TextView) hasViews.internalFindViewById(R.id.txtRide);
        imgLocation = (ImageView) hasViews.internalFindViewById(R.id.imgLocation);
        txtDistanceFromLocation = (TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        txtDuration = (TextView) hasViews.internalFindViewById(R.id.txtDuration);
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        grpRidePhoto = (Group) hasViews.internalFindViewById(R.id.grpRidePhoto);
        // The click handler is attached to the inner card view, so a layout without that id gives
        // the card no click handler.
        View viewRideCard = hasViews.internalFindViewById(R.id.viewRideCard);
        if (viewRideCard != null) {
            viewRideCard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RideCardView_.this.onCardClick();
                }
            });
        }
        init();
    }

    @Override
    public void displayInformations() {
        // Off the main thread, the draw is queued on the UI thread with no delay, because views
        // may only be touched there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayInformations();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RideCardView_.super.displayInformations();
                }
            }, 0L);
        }
    }

    @Override
    public void onCardClick() {
        // The click work runs off the main thread, and any exception it throws is passed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RideCardView_.super.onCardClick();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
