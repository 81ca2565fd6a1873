/*
 * Subclass of MapNavigationNextInstructionView that inflates its layout once, binds two child
 * views and then runs init(). It also forces bus handlers and updateNextInstruction onto the
 * Android main thread. Each constructor registers this view as a listener on the view's own
 * notifier. onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged
 * to look up the children before init() runs. Every overridden handler checks whether it is on the
 * main looper's thread: if so it calls the parent directly, and if not it posts the parent call
 * through UiThreadExecutor with no delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationNextInstructionView_ extends MapNavigationNextInstructionView implements HasViews, OnViewChangedListener {

    /**
     * Set to true before inflating, so a second onFinishInflate call skips inflation and view
     * binding and goes straight to the parent.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Holds the listener that init_ registers, and is fired once, right after the layout is
     * inflated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each constructor calls init_ after super, so the listener is in place before onFinishInflate
     * can fire the notifier.
     */
    public MapNavigationNextInstructionView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationNextInstructionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationNextInstructionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root adds the layout's children directly into this
            // FrameLayout.
            FrameLayout.inflate(getContext(), R.layout.view_map_navigation_next_instruction, this);
            // Must come after inflate, because onViewChanged looks the children up by id and would
            // get null if the layout were not yet inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier swaps in this view's notifier as the current static one and returns the
        // previous one. registerOnViewChangedListener adds to whichever notifier is current, and
        // the previous notifier is then restored so registrations made elsewhere are not
        // redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's hierarchy, and returns null for an id that is not in the
        // inflated layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before init() is called, so init sees the bound views rather
        // than null.
        layNavigationInstructionNext = hasViews.internalFindViewById(R.id.layNavigationInstructionNext);
        imgNextInstruction = hasViews.internalFindViewById(R.id.imgNextInstruction);
        init();
    }

    @Override
    public void hideLoader() {
        // Compares the calling thread with the main looper's thread, so a call from a worker
        // thread takes the posted path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            // Runs the parent call later on the main thread, with an empty id and a 0 ms delay, so
            // this method returns before the parent's work has happened.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationNextInstructionView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationResumed(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationNextInstructionView_.super.onNavigationResumed(event);
                }
            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationNextInstructionView_.super.onNavigationStateUpdated(event);
                }
            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateForceUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationNextInstructionView_.super.onNavigationStateForceUpdated(event);
                }
            }, 0L);
        }
    }

    /**
     * This is not a bus handler, but callers on any thread still have the instruction update
     * applied on the main thread.
     */
    @Override
    public void updateNextInstruction(final NavigationProgress state) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateNextInstruction(state);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationNextInstructionView_.super.updateNextInstruction(state);
                }
            }, 0L);
        }
    }
}
