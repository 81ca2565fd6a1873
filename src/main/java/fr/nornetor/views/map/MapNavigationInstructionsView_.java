/*
 * Inflates the navigation-steps layout into this view, binds the pager and low-power text fields
 * once inflation ends, and makes sure the UI methods and bus handlers of the base view always run
 * on the main thread. The constructor registers this view as a listener on its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to look up the two child views. Each overridden handler checks the current thread: on the main
 * thread it calls the base method directly, otherwise it queues the same call through
 * UiThreadExecutor and returns at once.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationInstructionsView_
    extends MapNavigationInstructionsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set to true before inflating, so a second onFinishInflate call does not add the layout's
     * children again.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this view; init_ attaches this view to it, so notifyViewChanged in
     * onFinishInflate reaches onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationInstructionsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens in the constructor, so the listener is already attached when
        // onFinishInflate fires the notifier.
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children exist only after this inflate, so the pager and text fields can be
            // looked up only from this point on.
            inflate(getContext(), R.layout.view_map_navigation_steps, this);
            // Runs before super.onFinishInflate, so vpgNavigationSteps and txtLowPowerIsEnabled
            // are already set when the base code continues.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier returns the notifier that was current, and the register call adds this
        // view to whichever one is current. Putting the previous notifier back on the next lines
        // leaves the shared notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked: T is chosen by the caller, a mismatched type fails only where the
     * result is used, and an id missing from the layout gives null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups go through the HasViews argument, which is this view, so they search only
        // the children inflated above.
        vpgNavigationSteps = ((ViewPager) hasViews.internalFindViewById(R.id.vpgNavigationSteps));
        txtLowPowerIsEnabled = ((TextView) hasViews.internalFindViewById(R.id.txtLowPowerIsEnabled));
    }

    @Override
    public void hideLoader() {
        // Compares the calling thread with the main looper's thread to decide between a direct
        // call and a queued one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            // The empty id and zero delay queue the call to run as soon as the main thread is
            // free. The caller returns before hideLoader actually runs.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    public void displayInstruction(final int numInstruction) {
        // Background callers get the same deferral, so the pager's setCurrentItem in the base
        // method only ever runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayInstruction(numInstruction);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.displayInstruction(numInstruction);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationResumed(final ResumeNavigationEvent event) {
        // Bus events can arrive on any thread. When the handler is deferred, the base handler runs
        // after the poster has moved on, so it may see later state.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationResumed(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationResumed(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // The base handler touches txtLowPowerIsEnabled and the pager, so it is kept on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationStateUpdated(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        // The base handler starts the instruction-loading task, so that task is always created and
        // executed from the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationStarted(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationContinuedUsingNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationContinuedUsingNextItinerary(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationContinuedUsingNextItinerary(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationRecalculated(final OnNavigationRecalculSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationRecalculated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationRecalculated(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The base handler clears the pager's page listeners, and this thread check keeps that
            // call on the main thread too.
            super.onNavigationStopped(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationInstructionsView_.super.onNavigationStopped(event);
                }
            }, 0);
        }
    }

}
