/*
 * Extends MapNavigationFullscreenView to inflate its layout, bind its child views and click
 * handlers, and run its bus event handlers on the main thread. Each constructor calls init_, which
 * registers this view as a listener on its own notifier. onFinishInflate then inflates the layout
 * and fires that notifier, which calls onViewChanged to assign fields, attach listeners and
 * finally call the inherited init(). Every event override checks the calling thread: on the main
 * thread it calls the superclass directly, otherwise it posts the same call to the UI thread with
 * no delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenView_
        extends MapNavigationFullscreenView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so it happens at most once: if onFinishInflate is reached again, it skips
     * straight to the superclass call instead of adding a second copy of the layout.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier holding the listener registered in init_; calling notifyViewChanged on
     * it is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so any re-entry during inflation also skips the block.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as parent, so the children are attached here and
            // findViewById in internalFindViewById can reach them.
            inflate(getContext(), R.layout.view_map_navigation_fullscreen, this);
            // Must follow the inflate call; if it ran earlier, every lookup in onViewChanged would
            // return null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static current notifier is shared, so this swaps in this instance's notifier,
        // registers on it, then restores the previous one so other views using the shared slot are
        // not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id; the listeners below are attached
        // only to views that were found.
        viewOffTrack = hasViews.internalFindViewById(R.id.viewOffTrack);
        viewReachedDestination = hasViews.internalFindViewById(R.id.viewReachedDestination);
        viewFullscreenTextual = ((MapNavigationFullscreenTextualView) hasViews.internalFindViewById(R.id.viewFullscreenTextual));
        viewFullscreenCompass = ((MapNavigationFullscreenCompassView) hasViews.internalFindViewById(R.id.viewFullscreenCompass));
        viewNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.internalFindViewById(R.id.viewNavigationVoiceGuide));
        btnSwitch = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btnSwitch));
        imgNavigationFullscreenSwitch = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationFullscreenSwitch));
        if (btnSwitch != null) {
            btnSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.switchFullscreenMode();
                }
            });
        }
        if (viewOffTrack != null) {
            viewOffTrack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.recalculate();
                }
            });
        }
        if (imgNavigationFullscreenSwitch != null) {
            imgNavigationFullscreenSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenView_.this.backToMap();
                }
            });
        }
        // Runs only after every field is bound, so the inherited setup can use the child views.
        init();
    }

    @Override
    public void hideLoader() {
        // Compares the current thread with the main looper's thread; off the main thread the call
        // is queued, so it runs after this method has already returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        // The event parameter is final so the posted Runnable can capture it and pass the same
        // object to the superclass handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.onNavigationStarted(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Progress updates from a background thread are each queued separately, and they run in
        // the order they were posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.onNavigationStateUpdated(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationReachedDestination(final OnNavigationReachedArrivalEvent event) {
        // Same dispatch rule as above: arrival is handled synchronously only when already on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationReachedDestination(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.onNavigationReachedDestination(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationOffTrack(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.onNavigationOffTrack(event);
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void switchNavigationDisplayMode(final SwitchNavigationDisplayModeEvent event) {
        // Display-mode switches follow the same rule, so view changes always happen on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.switchNavigationDisplayMode(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenView_.super.switchNavigationDisplayMode(event);
                }
            }, 0);
        }
    }
}
