/*
 * AndroidAnnotations subclass of MapItineraryLoopGenerationSummaryView that binds its child views
 * and adjusts threading. The first time inflation finishes, it inflates the layout and its
 * notifier calls onViewChanged. That method looks up the waypoints summary, slider, text and
 * refresh image, wires the refresh click, and then runs init, so init runs only after the lookups.
 * setGeneratedLoop runs the base method on a background thread, and the display call it makes
 * reaches the main thread through the overridden display, as do hideLoader calls.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import fr.nornetor.core.itinerary.Itinerary;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryLoopGenerationSummaryView_
    extends MapItineraryLoopGenerationSummaryView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    /**
     * Notifier owned by this view; init_ registers the view with it so that notifyViewChanged
     * reaches onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItineraryLoopGenerationSummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_itinerary_loop_generation_summary, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views absent from the layout come back null; only the refresh image is null-checked
        // here.
        viewWaypointsSummary = ((MapItineraryWaypointsSummaryView) hasViews.internalFindViewById(R.id.viewWaypointsSummary));
        sldLoopDetails = ((Slider) hasViews.internalFindViewById(R.id.sldLoopDetails));
        txtLoopDetails = ((TextView) hasViews.internalFindViewById(R.id.txtLoopDetails));
        imgRefresh = ((ImageView) hasViews.internalFindViewById(R.id.imgRefresh));
        if (imgRefresh!= null) {
            imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapItineraryLoopGenerationSummaryView_.this.refresh();
                }
            });
        }
        // Must follow the lookups, because init dereferences the slider and the waypoints view.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapItineraryLoopGenerationSummaryView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void display() {
        // Needed because setGeneratedLoop calls display from a background thread; off the main
        // thread the work is posted with zero delay and this call returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapItineraryLoopGenerationSummaryView_.super.display();
            }
        }, 0L);
    }

    @Override
    public void setGeneratedLoop(final Itinerary itinerary) {
        // The itinerary is stored off the main thread, so the field may change after this call
        // returns; rendering still reaches the UI thread through display.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MapItineraryLoopGenerationSummaryView_.super.setGeneratedLoop(itinerary);
                } catch (Throwable e) {
                    // Failures are passed to the default uncaught exception handler instead of
                    // disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
