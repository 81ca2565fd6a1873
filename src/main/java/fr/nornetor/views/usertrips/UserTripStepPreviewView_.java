/*
 * Subclass of UserTripStepPreviewView that inflates view_user_trip_step_preview into itself once,
 * binds the four views and calls init(). It reroutes three calls by thread. display and hideLoader
 * always run on the main thread, while setUserTripStep runs the superclass version on a background
 * executor. A step set from the UI thread therefore loads its itinerary off that thread. The
 * display call at the end of that load is posted back to the main thread, because display is
 * overridden here.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.nornetor.core.usertrips.UserTripStep;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This view displays information about UserTrip
 */
public final class UserTripStepPreviewView_
    extends UserTripStepPreviewView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once, even when build() and the framework both call
     * onFinishInflate.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserTripStepPreviewView_(Context context) {
        super(context);
        init_();
    }

    public UserTripStepPreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserTripStepPreviewView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate itself because no XML inflater will call it for a view created in
     * code.
     */
    public static UserTripStepPreviewView build(Context context) {
        UserTripStepPreviewView_ instance = new UserTripStepPreviewView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_user_trip_step_preview, this);
            // Calls onViewChanged below, which binds the views and then runs init().
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registers this view only on its own notifier, then restores the previous global
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtFrom = ((TextView) hasViews.internalFindViewById(R.id.txtFrom));
        txtTo = ((TextView) hasViews.internalFindViewById(R.id.txtTo));
        txtStepNumber = ((TextView) hasViews.internalFindViewById(R.id.txtStepNumber));
        grpFromTo = ((Group) hasViews.internalFindViewById(R.id.grpFromTo));
        // If no step has been set yet, display writes nothing at this point.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread this runs immediately; from any other thread it is posted with no
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UserTripStepPreviewView_.super.hideLoader();
                }

            }
            , 0L);
        }
    }

    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UserTripStepPreviewView_.super.display();
                }

            }
            , 0L);
        }
    }

    @Override
    public void setUserTripStep(final UserTripStep step, final int stepNumber, final int totalSteps) {
        // Returns at once; the repository lookup and field writes happen on the background thread,
        // and the final display is posted to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    UserTripStepPreviewView_.super.setUserTripStep(step, stepNumber, totalSteps);
                } catch (Throwable e) {
                    // Any exception from the background work goes to the default
                    // uncaught-exception handler, as an uncaught exception on the calling thread
                    // would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
