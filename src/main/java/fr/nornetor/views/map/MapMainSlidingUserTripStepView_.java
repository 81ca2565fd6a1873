/*
 * Extends the trip-step panel with layout inflation, view binding and thread dispatch.
 * Construction registers the instance on its own change notifier. The first onFinishInflate
 * inflates the layout, and the notification that follows assigns every view field and then calls
 * init(). display, goToTrip, displayLoader, displayError and hideLoader run directly on the main
 * thread or are posted to it from other threads. setUserTripStep always runs on a background
 * executor, so its repository lookups happen off the main thread and its display() call is posted
 * back.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.views.events.floatingactionbutton.OnFabUserTripStepClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpUserPoiAnnotationListView;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingUserTripStepView_
    extends MapMainSlidingUserTripStepView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingUserTripStepView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notification, because onViewChanged looks up the
            // children by id.
            inflate(getContext(), R.layout.view_map_sliding_user_trip_step, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the current one just long enough to register the listener,
     * then restores the previous notifier, so the registration lands only on this instance's
     * notifier.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type surfaces as a ClassCastException at the
        // caller's explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // After these assignments txtDistance is non-null and display() stops skipping its work;
        // init() runs last, once every view is set.
        layHeader = ((ViewGroup) hasViews.internalFindViewById(R.id.layHeader));
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtDuration = ((TextView) hasViews.internalFindViewById(R.id.txtDuration));
        txtTrainWarning = ((TextView) hasViews.internalFindViewById(R.id.txtTrainWarning));
        viewElevations = ((SlideUpElevationView) hasViews.internalFindViewById(R.id.viewElevations));
        viewUserPoiAnnotationList = ((SlideUpUserPoiAnnotationListView) hasViews.internalFindViewById(R.id.viewUserPoiAnnotationList));
        viewArrivalAccomodation = ((SlideUpUserPoiAnnotationListView) hasViews.internalFindViewById(R.id.viewArrivalAccomodation));
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the dialog is dismissed immediately; otherwise the dismissal is
        // posted to the main thread with no delay.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                super.hideLoader();
            } else {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run() {
                        MapMainSlidingUserTripStepView_.super.hideLoader();
                    }

                }
                , 0L);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        MapMainSlidingUserTripStepView_.super.hideLoader();
                    } else {
                        UiThreadExecutor.runTask("", new Runnable() {

                            @Override
                            public void run() {
                                MapMainSlidingUserTripStepView_.super.hideLoader();
                            }

                        }
                        , 0L);
                    }
                }

            }
            , 0L);
        }
    }

    @Override
    public void display() {
        // Runs inline on the main thread or is posted there with zero delay, so display() can be
        // reached from the background task in setUserTripStep.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingUserTripStepView_.super.display();
                }

            }
            , 0L);
        }
    }

    @Override
    @Subscribe
    public void goToTrip(final OnFabUserTripStepClickedEvent event) {
        // Bus events may arrive on any thread; the handler body always runs on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.goToTrip(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingUserTripStepView_.super.goToTrip(event);
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayLoader() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.displayLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingUserTripStepView_.super.displayLoader();
                }

            }
            , 0L);
        }
    }

    @Override
    public void displayError() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.displayError();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapMainSlidingUserTripStepView_.super.displayError();
                }

            }
            , 0L);
        }
    }

    @Override
    public void setUserTripStep(final UserTripStep userTripStep) {
        // Runs on a background thread on every call, even one made from the main thread, so the
        // caller returns before the step is loaded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MapMainSlidingUserTripStepView_.super.setUserTripStep(userTripStep);
                } catch (Throwable e) {
                    // Throwables that escape the parent method, which already catches Exception,
                    // are passed to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
