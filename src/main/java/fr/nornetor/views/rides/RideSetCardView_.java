/*
 * Inflates the ride set card layout into a RideSetCardView, binds its child views, wires the card
 * click and runs init(). The constructors register the view with its own notifier.
 * onFinishInflate, called from the framework or from build(), inflates the layout once and
 * triggers onViewChanged through that notifier. init() is forced onto the main thread. onCardClick
 * is moved to a background executor, so its repository lookup and bus posts run off the main
 * thread.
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

public final class RideSetCardView_
        extends RideSetCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that calls from both build() and the framework do not
     * inflate the layout twice.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSetCardView_(Context context) {
        super(context);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views made in code get no inflation callback, so build() triggers it before returning.
     */
    public static RideSetCardView build(Context context) {
        RideSetCardView_ instance = new RideSetCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_ride_set_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The notifier is swapped in only for the registration, then the previous one is restored
        // for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched target type fails with a ClassCastException at the caller.
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        pgbWaiterIcon = (ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiterIcon);
        pgbWaiterPhoto = (ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiterPhoto);
        imgRideSetIcon = (ImageView) hasViews.internalFindViewById(R.id.imgRideSetIcon);
        imgRideSetPhoto = (ImageView) hasViews.internalFindViewById(R.id.imgRideSetPhoto);
        txtRideSet = (TextView) hasViews.internalFindViewById(R.id.txtRideSet);
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        txtNbSteps = (TextView) hasViews.internalFindViewById(R.id.txtNbSteps);
        txtDistanceFromLocation = (TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        imgLocation = (ImageView) hasViews.internalFindViewById(R.id.imgLocation);
        grpRideSetIcon = (Group) hasViews.internalFindViewById(R.id.grpRideSetIcon);
        grpRideSetPhoto = (Group) hasViews.internalFindViewById(R.id.grpRideSetPhoto);
        {
            // Without a viewRideSetCard child no click listener exists, so onCardClick is not
            // reached from this view.
            View view = hasViews.internalFindViewById(R.id.viewRideSetCard);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RideSetCardView_.this.onCardClick();
                    }
                });
            }
        }
        // Runs after every field is bound, since displayInformations reads them.
        init();
    }

    @Override
    public void init() {
        // From another thread, the parent init() is queued with zero delay and runs after this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RideSetCardView_.super.init();
                }
            }, 0L);
        }
    }

    @Override
    public void onCardClick() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RideSetCardView_.super.onCardClick();
                } catch (Throwable e) {
                    // Errors are passed to the default uncaught exception handler so that a
                    // failure in the click handling is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
