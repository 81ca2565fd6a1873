/*
 * Extends RideStepCardView to inflate view_ride_step_card into itself once, bind its photo, title,
 * step-number and spinner views, wire card clicks, and keep init on the main thread. Construction
 * registers this view as a listener on its private notifier. onFinishInflate inflates the layout
 * and fires that notifier, leading to onViewChanged, which fills the fields, attaches a click
 * listener that calls onCardClick, and calls init. Because init calls displayInformations, a step
 * set before inflation is shown at that point.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideStepCardView_
    extends RideStepCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again and adding duplicate
     * children.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideStepCardView_(Context context) {
        super(context);
        init_();
    }

    public RideStepCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideStepCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Inflation is triggered directly for a card made in code, so the fields are bound when build
     * returns.
     */
    public static RideStepCardView build(Context context) {
        RideStepCardView_ instance = new RideStepCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_ride_step_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registration happens against this instance's notifier only, and the previously current
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pgbWaiter = hasViews.internalFindViewById(R.id.pgbWaiter);
        imgPhoto = hasViews.internalFindViewById(R.id.imgPhoto);
        txtTitle = hasViews.internalFindViewById(R.id.txtTitle);
        txtStepNumber = hasViews.internalFindViewById(R.id.txtStepNumber);
        // The click target is the viewRideStep child rather than the card itself; if the layout
        // lacks that id, the card gets no click handling.
        View view_ride_step = hasViews.internalFindViewById(R.id.viewRideStep);
        if (view_ride_step!= null) {
            view_ride_step.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    RideStepCardView_.this.onCardClick();
                }

            });
        }
        init();
    }

    @Override
    public void init() {
        // init touches views, so a call from a worker thread is posted to the UI thread and
        // completes after this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RideStepCardView_.super.init();
                }

            }, 0L);
        }
    }

}
