/*
 * Subclass of MapNavigationVoiceGuideView that inflates view_map_navigation_voice_guide into
 * itself, binds the voice-guide button and keeps its icon updates on the main thread. The
 * constructor registers the view with its own notifier. onFinishInflate inflates once and fires
 * that notifier, whose onViewChanged binds the button, wires its click to updateVoiceGuideSettings
 * and then calls init(). Because init() calls refreshButton, which is overridden here, the first
 * icon update goes through the same main-thread check as later refreshes from onResume or settings
 * events.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationVoiceGuideView_
    extends MapNavigationVoiceGuideView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is never inflated twice into the same frame.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationVoiceGuideView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationVoiceGuideView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Binding happens before super.onFinishInflate, so the button field is already set by the time
     * the superclass hook runs.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_navigation_voice_guide, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by swapping that notifier in as current, then
     * restores the previous notifier for other views.
     */
    public final void init_() {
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
        // The cast matches the superclass field type; a missing id yields null, and then no click
        // listener is attached.
        imgNavigationVoiceGuide = ((FloatingActionButton) hasViews.internalFindViewById(R.id.imgNavigationVoiceGuide));
        if (imgNavigationVoiceGuide!= null) {
            imgNavigationVoiceGuide.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationVoiceGuideView_.this.updateVoiceGuideSettings();
                }
            });
        }
        // Runs after binding so that refreshButton can find the button.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationVoiceGuideView_.super.hideLoader();
                }
            }
            , 0L);
        }
    }

    /**
     * Settings updates may arrive off the main thread, so this routes every icon change, including
     * the one from init(), through the main thread, posting with zero delay when needed.
     */
    @Override
    public void refreshButton() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshButton();

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationVoiceGuideView_.super.refreshButton();
                }
            }
            , 0L);
        }
    }

    /**
     * The superclass handler calls refreshButton, which repeats the thread check; by then the call
     * is on the main thread, so it runs directly.
     */
    @Subscribe
    @Override
    public void onNavigationSettingsUpdated(final NavigationSettingsUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationSettingsUpdated(event);

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationVoiceGuideView_.super.onNavigationSettingsUpdated(event);
                }
            }
            , 0L);
        }
    }

}
