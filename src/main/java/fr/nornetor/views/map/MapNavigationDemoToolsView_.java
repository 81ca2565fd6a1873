/*
 * Extends the demo tools view with view binding and thread routing. Each constructor registers
 * this view on its own OnViewChangedNotifier. onFinishInflate inflates the button layout into the
 * view and fires that notifier. onViewChanged then looks up the buttons, wires their clicks to
 * start, stop, pause, resume, faster, slower and hide, and only then calls init().
 * setFakePosition, hideLoader and the three navigation handlers are overridden to run on the main
 * thread. This covers setFakePosition calls from the replay task's worker thread and bus events
 * posted from other threads.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationDemoToolsView_ extends MapNavigationDemoToolsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationDemoToolsView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationDemoToolsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationDemoToolsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated before notifying, so the lookups in onViewChanged find the
            // child buttons.
            FrameLayout.inflate(getContext(), R.layout.view_map_navigation_tools, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier just long enough to register the listener on it, then
        // restores the previous one. Registration goes only to this view's notifier, and any other
        // code using the static current notifier gets it back unchanged.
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
        // Each lookup yields null when the inflated layout has no view with that id, which is why
        // every listener below is attached only to a non-null view.
        fabNavigationToolsStart = hasViews.internalFindViewById(R.id.fabNavigationToolsStart);
        fabNavigationToolsResume = hasViews.internalFindViewById(R.id.fabNavigationToolsResume);
        fabNavigationToolsPause = hasViews.internalFindViewById(R.id.fabNavigationToolsPause);
        fabNavigationToolsStop = hasViews.internalFindViewById(R.id.fabNavigationToolsStop);
        fabNavigationToolsGoOffTrack = hasViews.internalFindViewById(R.id.fabNavigationToolsGoOffTrack);
        fabNavigationToolsRecalculate = hasViews.internalFindViewById(R.id.fabNavigationToolsRecalculate);
        // The speed and hide buttons are kept only as locals, because nothing but their click
        // handlers uses them.
        View view = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedFaster);
        View view_ = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedSlower);
        View view__ = hasViews.internalFindViewById(R.id.fabNavigationToolsHide);
        if (fabNavigationToolsStart!= null) {
            fabNavigationToolsStart.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.start();
                }

            }
            );
        }
        if (fabNavigationToolsStop!= null) {
            fabNavigationToolsStop.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.stop();
                }

            }
            );
        }
        if (fabNavigationToolsPause!= null) {
            fabNavigationToolsPause.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.pause();
                }

            }
            );
        }
        if (fabNavigationToolsResume!= null) {
            fabNavigationToolsResume.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.resume();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.faster();
                }

            }
            );
        }
        if (view_!= null) {
            view_.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.slower();
                }

            }
            );
        }
        if (view__!= null) {
            view__.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationDemoToolsView_.this.hide();
                }

            }
            );
        }
        // Runs last so that init() sees the button fields already bound.
        init();
    }

    @Override
    public void hideLoader() {
        // Same main-thread check as setFakePosition: the parent method runs directly on the main
        // thread, and is posted there with no delay otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationDemoToolsView_.super.hideLoader();
                }

            }, 0L);
        }
    }

    @Override
    public void setFakePosition(final double lat, final double lng) {
        // The replay loop calls this from its worker thread. The call is posted to the main
        // thread, so geoLocationManager.fakeLocation always runs there. The worker does not wait
        // for it and goes straight to its sleep.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFakePosition(lat, lng);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationDemoToolsView_.super.setFakePosition(lat, lng);
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationStarted(final OnNavigationStartedEvent event) {
        // Bus events can arrive on any thread; posting to the main thread keeps the stop()/start()
        // button changes on it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationDemoToolsView_.super.onNavigationStarted(event);
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationContinueOnNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same routing as onNavigationStarted, so the restart on a new itinerary also runs on
            // the main thread.
            super.onNavigationContinueOnNextItinerary(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationDemoToolsView_.super.onNavigationContinueOnNextItinerary(event);
                }

            }, 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same routing, so stop() and its button changes run on the main thread.
            super.onNavigationStopped(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapNavigationDemoToolsView_.super.onNavigationStopped(event);
                }

            }, 0L);
        }
    }

}
