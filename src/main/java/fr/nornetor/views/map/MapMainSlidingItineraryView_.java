/*
 * Binds the itinerary details panel to its layout and decides which thread each step runs on.
 * Construction registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_map_sliding_itinerary once and fires that notifier, and onViewChanged looks up the five
 * child views and calls init(). setItinerary(value, isLoop), and with it the repository lookup,
 * runs as a background task, while display() and hideLoader() move to the main thread when needed
 * and displayItineraryHasBeenSaved() is always posted there. The saved-itinerary read thus happens
 * off the UI thread, while the redraw lands on it.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.map.slideupviews.SlideUpThreeValuesView;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingItineraryView_
    extends MapMainSlidingItineraryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate neither inflates the layout twice nor
     * rebinds the views.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingItineraryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_itinerary, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static register call attaches to the current notifier, so this view's notifier is
        // swapped in for that call and the previous one is restored.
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
        // The ids are looked up in the layout just inflated; init() runs last so that display()
        // sees all five fields set.
        viewHeader = (SlideUpItineraryHeaderView) hasViews.internalFindViewById(R.id.viewHeader);
        viewElevations = (SlideUpElevationView) hasViews.internalFindViewById(R.id.viewElevations);
        viewElevationsStats = (SlideUpThreeValuesView) hasViews.internalFindViewById(R.id.viewElevationsStats);
        viewActions = (SlideUpActionListView) hasViews.internalFindViewById(R.id.viewActions);
        viewSecondaryInformations = (SlideUpSecondaryInformationListView) hasViews.internalFindViewById(R.id.viewSecondaryInformations);
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingItineraryView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Runs inline on the main thread; from a background caller, such as the setItinerary task,
        // it is posted to the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingItineraryView_.super.display();
                }
            }, 0L);
        }
    }

    @Override
    public void displayItineraryHasBeenSaved() {
        // Always posted, even from the main thread, so the prompt opens only after the current
        // call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingItineraryView_.super.displayItineraryHasBeenSaved();
            }
        }, 0L);
    }

    // Runs off the main thread; display() posts back to the UI thread
    @Override
    public void setItinerary(final Itinerary value, final boolean isLoop) {
        // Because the work is queued, itinerary and savedItinerary change after this call returns,
        // so a caller reading them at once may still see the old values.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MapMainSlidingItineraryView_.super.setItinerary(value, isLoop);
                } catch (Throwable e) {
                    // Any Throwable from the parent logic goes to the default uncaught-exception
                    // handler instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        };
        BackgroundExecutor.execute(task_);
    }

}
