/*
 * Wraps MapNavigationFullscreenCompassView so that it inflates its layout once, binds its six
 * child views by id, calls the parent's init(), and runs its bus handlers and hideLoader on the
 * main thread. Each constructor registers the instance as a listener on its own view-changed
 * notifier through init_. onFinishInflate later inflates the layout and fires that notifier, which
 * calls onViewChanged to do the binding. The navigation started, progress and stopped handlers
 * call the parent method directly when already on the main looper's thread, and otherwise post it
 * with no delay, so the parent code only touches views on the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.views.compass.CompassView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenCompassView_
    extends MapNavigationFullscreenCompassView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound at most once per
     * instance, even if the framework calls onFinishInflate again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenCompassView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenCompassView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating adds the layout's children under this view, and the notifier then calls
            // onViewChanged, which needs those children to exist before it looks them up.
            inflate(getContext(), R.layout.view_map_navigation_fullscreen_compass, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this instance's notifier the current one just long enough for
        // registerOnViewChangedListener to attach this view to it, then puts back whichever
        // notifier was current before, so the shared current notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(
        HasViews hasViews) {
        // A lookup returns null if the layout has no such id; all fields are assigned before
        // init() is called, so the parent's init sees them bound.
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        txtDistanceUnit = (TextView) hasViews.internalFindViewById(R.id.txtDistanceUnit);
        txtInstruction = (TextView) hasViews.internalFindViewById(R.id.txtInstruction);
        txtDestination = (TextView) hasViews.internalFindViewById(R.id.txtDestination);
        viewCompass = (CompassView) hasViews.internalFindViewById(R.id.viewCompass);
        imgInstructionType = (ImageView) hasViews.internalFindViewById(R.id.imgInstructionType);
        init();
    }

    @Override
    public void hideLoader() {
        // Compares the calling thread with the main looper's thread; off it, the parent call is
        // posted through UiThreadExecutor with an empty id and zero delay, so it runs later
        // instead of before this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenCompassView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Same main-thread dispatch as hideLoader; the event parameter is final so the posted
        // Runnable can capture it and pass it to the parent handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenCompassView_.super.onNavigationStateUpdated(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStopped(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenCompassView_.super.onNavigationStopped(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenCompassView_.super.onNavigationStarted(event);
                }
            }, 0);
        }
    }

}
