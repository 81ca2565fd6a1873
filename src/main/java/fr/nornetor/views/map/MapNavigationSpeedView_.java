/*
 * Subclass of MapNavigationSpeedView that inflates its layout once, binds the speed panel and text
 * view, and then runs init(). It also forces bus handlers, navigation start and stop, and
 * updateSpeed onto the Android main thread. The constructors register this view on its own
 * notifier, and onFinishInflate inflates the layout and fires that notifier, so the children are
 * looked up before init() touches txtSpeed. Each override compares the current thread with the
 * main looper's thread. It calls the parent directly when they match, and otherwise posts the
 * parent call with a 0 ms delay. A call from a worker thread therefore returns before its effect
 * happens. For example, onNavigationStarted from a background thread adds the location listener
 * only once the main thread runs the posted task.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.views.map.events.OnNavigationMapBackToCenteringEvent;
import fr.nornetor.views.map.events.OnNavigationMapPannedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationSpeedView_ extends MapNavigationSpeedView implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so repeated onFinishInflate calls never inflate the layout twice or
     * rebind the views.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Fired once after inflation, and it reaches the listener that init_ registered on it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ runs after super in every constructor, so the listener exists before any inflation
     * callback.
     */
    public MapNavigationSpeedView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationSpeedView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children straight into this FrameLayout.
            FrameLayout.inflate(getContext(), R.layout.view_map_navigation_speed, this);
            // Must follow inflation, because onViewChanged finds the children by id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every invocation, including repeats that skip inflation.
        super.onFinishInflate();
    }

    public final void init_() {
        // The current static notifier is swapped in for registration and then restored, so only
        // this view's notifier receives the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's hierarchy, and returns null if the id is absent from the
        // inflated layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are set before init() is called, and init writes to txtSpeed immediately.
        layNavigationSpeed = hasViews.internalFindViewById(R.id.layNavigationSpeed);
        txtSpeed = hasViews.internalFindViewById(R.id.txtSpeed);
        init();
    }

    @Override
    public void hideLoader() {
        // Main-thread check: on the main thread the parent call runs synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            // Posts the parent call with an empty id and a 0 ms delay, so it runs after this
            // method returns.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, listener registration is deferred, so location updates can
     * only arrive after the posted task runs.
     */
    @Override
    public void onNavigationStarted() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationStarted();
                }
            }, 0L);
        }
    }

    /**
     * The parent calls updateSpeed, which dispatches to this class's override. Because this code
     * is already on the main thread at that point, the update runs directly and is not posted
     * again.
     */
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationResumed(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationResumed(event);
                }
            }, 0L);
        }
    }

    /**
     * The event is final so the posted Runnable can capture it, and the panel becomes invisible
     * only when that task runs.
     */
    @Subscribe
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationPaused(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationPaused(event);
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, the listener stays registered until the posted task runs,
     * so location callbacks can still arrive in between.
     */
    @Override
    public void onNavigationStopped() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStopped();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationStopped();
                }
            }, 0L);
        }
    }

    /**
     * Hiding happens on the main thread, whichever thread the bus delivers the pan event from.
     */
    @Subscribe
    public void onNavigationMapPanned(final OnNavigationMapPannedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationMapPanned(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationMapPanned(event);
                }
            }, 0L);
        }
    }

    /**
     * Like the pan handler, it shows the panel only from the main thread.
     */
    @Subscribe
    public void onNavigationMapReCentered(final OnNavigationMapBackToCenteringEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationMapReCentered(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.onNavigationMapReCentered(event);
                }
            }, 0L);
        }
    }

    /**
     * Location callbacks reach this override through onLocationChanged, so text updates from any
     * thread are applied on the main thread.
     */
    @Override
    public void updateSpeed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateSpeed();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationSpeedView_.super.updateSpeed();
                }
            }, 0L);
        }
    }
}
