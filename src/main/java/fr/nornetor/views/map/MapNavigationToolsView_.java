/*
 * Extends the navigation tools view so that its layout is inflated and bound on demand and its
 * overridden UI methods run on the main thread. Each constructor registers the view with its own
 * OnViewChangedNotifier. When inflation finishes, the layout is added as children and the notifier
 * calls onViewChanged. That method looks up the buttons, attaches a click listener to each one it
 * finds, and then calls init(). The overridden loader, fake-position and Otto event methods check
 * the current thread and either call the superclass directly or post the same call to the main
 * thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationToolsView_
    extends MapNavigationToolsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added only once; a second inflate would add a
     * duplicate set of children to this frame.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this view: init_ registers the view on it, and onFinishInflate fires it to
     * bind the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Every constructor runs init_ after the superclass constructor, so the listener is registered
     * before any inflation can finish.
     */
    public MapNavigationToolsView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationToolsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapNavigationToolsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Inflates view_map_navigation_tools into this frame and binds the views before the superclass
     * hook runs, so any superclass onFinishInflate logic already sees the bound fields.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_navigation_tools, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily swaps this view's notifier in as the current static notifier so that
     * registerOnViewChangedListener adds the listener to it, then restores the previous one;
     * without the restore, later registrations elsewhere would land on this view's notifier.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets the notifier find children through HasViews; findViewById returns null when the id is
     * not in the inflated layout, which is why onViewChanged null-checks each view.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Buttons declared as superclass fields keep their references, while the five buttons
        // needed only for clicks are held in locals.
        fabNavigationToolsStart = hasViews.internalFindViewById(R.id.fabNavigationToolsStart);
        fabNavigationToolsResume = hasViews.internalFindViewById(R.id.fabNavigationToolsResume);
        fabNavigationToolsPause = hasViews.internalFindViewById(R.id.fabNavigationToolsPause);
        fabNavigationToolsStop = hasViews.internalFindViewById(R.id.fabNavigationToolsStop);
        fabNavigationToolsGoOffTrack = hasViews.internalFindViewById(R.id.fabNavigationToolsGoOffTrack);
        fabNavigationToolsRecalculate = hasViews.internalFindViewById(R.id.fabNavigationToolsRecalculate);
        View viewFabNavigationToolsSpeedFaster = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedFaster);
        View viewFabNavigationToolsSpeedSlower = hasViews.internalFindViewById(R.id.fabNavigationToolsSpeedSlower);
        View viewFabNavigationToolsAccuracyLower = hasViews.internalFindViewById(R.id.fabNavigationToolsAccuracyLower);
        View viewFabNavigationToolsAccuracyHigher = hasViews.internalFindViewById(R.id.fabNavigationToolsAccuracyHigher);
        View viewFabNavigationToolsHide = hasViews.internalFindViewById(R.id.fabNavigationToolsHide);
        // Each listener is attached only when its view exists, so a layout lacking a button skips
        // it instead of throwing.
        if (fabNavigationToolsStart!= null) {
            fabNavigationToolsStart.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.start();
                }
            });
        }
        if (fabNavigationToolsStop!= null) {
            fabNavigationToolsStop.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.stop();
                }
            });
        }
        if (fabNavigationToolsPause!= null) {
            fabNavigationToolsPause.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.pause();
                }
            });
        }
        if (fabNavigationToolsResume!= null) {
            fabNavigationToolsResume.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.resume();
                }
            });
        }
        if (fabNavigationToolsRecalculate!= null) {
            fabNavigationToolsRecalculate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.recalculate();
                }
            });
        }
        if (fabNavigationToolsGoOffTrack!= null) {
            fabNavigationToolsGoOffTrack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.goOffTrack();
                }
            });
        }
        if (viewFabNavigationToolsSpeedFaster!= null) {
            viewFabNavigationToolsSpeedFaster.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.faster();
                }
            });
        }
        if (viewFabNavigationToolsSpeedSlower!= null) {
            viewFabNavigationToolsSpeedSlower.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.slower();
                }
            });
        }
        if (viewFabNavigationToolsAccuracyLower!= null) {
            viewFabNavigationToolsAccuracyLower.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.increaseAccuracy();
                }
            });
        }
        if (viewFabNavigationToolsAccuracyHigher!= null) {
            viewFabNavigationToolsAccuracyHigher.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.reduceAccuracy();
                }
            });
        }
        if (viewFabNavigationToolsHide!= null) {
            viewFabNavigationToolsHide.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationToolsView_.this.hide();
                }
            });
        }
        // Runs last, after every found view and listener is bound; any view absent from the layout
        // stays null.
        init();
    }

    /**
     * Runs the superclass method directly when already on the main thread; otherwise it posts the
     * call with zero delay, so an off-thread caller returns before the loader is actually hidden.
     */
    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationToolsView_.super.hideLoader();
                }
            }
            , 0L);
        }
    }

    /**
     * The parameters are final so the posted Runnable can capture them; off the main thread, the
     * coordinates are applied later rather than before this call returns.
     */
    @Override
    public void setFakePosition(final double latitude, final double longitude) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFakePosition(latitude, longitude);

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationToolsView_.super.setFakePosition(latitude, longitude);
                }
            }
            , 0L);
        }
    }

    /**
     * The event may be posted from any thread; this check moves the superclass handler onto the
     * main thread either way, capturing the event object unchanged for the deferred call.
     */
    @Subscribe
    @Override
    public void onNavigationRecalculated(final OnNavigationRecalculSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationRecalculated(event);

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationToolsView_.super.onNavigationRecalculated(event);
                }
            }
            , 0L);
        }
    }

    @Subscribe
    @Override
    public void onNavigationContinueOnNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationContinueOnNextItinerary(event);

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationToolsView_.super.onNavigationContinueOnNextItinerary(event);
                }
            }
            , 0L);
        }
    }

    /**
     * Same main-thread routing as the other handlers, so whatever the superclass does on stop
     * touches views only from the main thread.
     */
    @Subscribe
    @Override
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStopped(event);

        } else {
            UiThreadExecutor.runTask(""
            , new Runnable() {


                @Override
                public void run() {
                    MapNavigationToolsView_.super.onNavigationStopped(event);
                }
            }
            , 0L);
        }
    }

}
