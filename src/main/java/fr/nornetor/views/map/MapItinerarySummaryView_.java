/*
 * Subclass of MapItinerarySummaryView that inflates view_map_itinerary_summary into itself, binds
 * the waypoint summary and profile list children, wires the cancel button to cancelItinerary and
 * then calls init. showLoader, hideLoader and display always run on the main thread.
 * setItineraries is moved onto BackgroundExecutor, so the repository lookup runs off the main
 * thread, and the display call it ends with is posted back to the main thread. The constructor
 * registers the view with its own notifier, and onFinishInflate fires it once.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.nornetor.core.itinerary.Itinerary;
import fr.macs.tourism.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItinerarySummaryView_
    extends MapItinerarySummaryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the inflation and binding in onFinishInflate to a single pass.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItinerarySummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the summary layout's children directly under this view.
            FrameLayout.inflate(getContext(), R.layout.view_map_itinerary_summary, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one so
        // views built around it are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts need the layout's views to have these types; a missing id leaves the field
        // null, which display and reset check for.
        viewWaypointsSummary = ((MapItineraryWaypointsSummaryView) hasViews.internalFindViewById(R.id.viewWaypointsSummary));
        viewItinerarySummaryProfiles = ((MapItinerarySummaryProfileListView) hasViews.internalFindViewById(R.id.viewItinerarySummaryProfiles));
        {
            // The cancel button is not kept in a field; a listener is set on it only when the
            // layout has it.
            View view = hasViews.internalFindViewById(R.id.btnCancelItinerary);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapItinerarySummaryView_.this.cancelItinerary();
                    }

                });
            }
        }
        // Calls init, and so display, which returns without change if setItineraries has not yet
        // stored a selection.
        init();
    }

    @Override
    public void showLoader() {
        // Off the main thread the call is queued with zero delay, so the loader appears after this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItinerarySummaryView_.super.showLoader();
                }

            }, 0);
        }
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItinerarySummaryView_.super.hideLoader();
                }

            }, 0);
        }
    }

    @Override
    public void display() {
        // display touches child views, so calls from the background task in setItineraries are
        // posted here rather than run on the worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItinerarySummaryView_.super.display();
                }

            }, 0);
        }
    }

    @Override
    public void setItineraries(final List<Itinerary> itineraries, final Itinerary selectedItinerary) {
        // Runs the parent method asynchronously, so setItineraries returns before the fields are
        // set; code reading selectedItinerary right after the call can still see the old value.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MapItinerarySummaryView_.super.setItineraries(itineraries, selectedItinerary);
                } catch (Throwable e) {
                    // Any Throwable from the parent call is handed to the default uncaught
                    // exception handler instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
