/*
 * Inflates the ride search card layout into a RideSearchCardView, binds its child views and click
 * handler, then runs the parent's init(). Each constructor registers the view with its own
 * notifier. onFinishInflate is called by the framework after XML inflation, or by build() for
 * views made in code; it inflates the layout once and fires that notifier, which calls
 * onViewChanged. displayInformations is redirected so that the parent's version always executes on
 * the main thread.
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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideSearchCardView_
        extends RideSearchCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated only once when both build() and the
     * framework call it.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSearchCardView_(Context context) {
        super(context);
        init_();
    }

    public RideSearchCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSearchCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views created in code get no framework inflation callback, so build() calls onFinishInflate
     * itself to bind the children before returning.
     */
    public static RideSearchCardView build(Context context) {
        RideSearchCardView_ instance = new RideSearchCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_search_ride_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's notifier current only while registering, so the listener attaches to
        // it and not to a notifier that another view under construction had set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller expecting the wrong view type gets a ClassCastException at its
        // assignment.
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its ID is absent from the inflated layout.
        pgbWaiter = (ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter);
        imgRide = (ImageView) hasViews.internalFindViewById(R.id.imgRide);
        txtRide = (TextView) hasViews.internalFindViewById(R.id.txtRide);
        txtFrom = (TextView) hasViews.internalFindViewById(R.id.txtFrom);
        txtOnePlace = (TextView) hasViews.internalFindViewById(R.id.txtOnePlace);
        imgOnePlace = (ImageView) hasViews.internalFindViewById(R.id.imgOnePlace);
        txtTo = (TextView) hasViews.internalFindViewById(R.id.txtTo);
        imgLocation = (ImageView) hasViews.internalFindViewById(R.id.imgLocation);
        txtDistanceFromLocation = (TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation);
        txtDuration = (TextView) hasViews.internalFindViewById(R.id.txtDuration);
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        grpRidePhoto = (Group) hasViews.internalFindViewById(R.id.grpRidePhoto);
        grpOnePlace = (Group) hasViews.internalFindViewById(R.id.grpOnePlace);
        grpFromTo = (Group) hasViews.internalFindViewById(R.id.grpFromTo);
        {
            // Without a viewRideCard child no click listener is set, and onCardClick is never
            // triggered from this view.
            View view = hasViews.internalFindViewById(R.id.viewRideCard);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RideSearchCardView_.this.onCardClick();
                    }
                });
            }
        }
        // Called last so the parent's init() sees every bound field.
        init();
    }

    @Override
    public void displayInformations() {
        // Off the main thread the parent method is queued with zero delay, so it runs later and
        // the caller returns before the views change.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayInformations();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RideSearchCardView_.super.displayInformations();
                }
            }, 0L);
        }
    }
}
