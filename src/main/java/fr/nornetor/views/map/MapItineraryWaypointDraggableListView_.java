/*
 * Wraps the draggable waypoint list so that its layout is inflated into itself once, its
 * RecyclerView is bound and init() runs once that view exists, and hideLoader and refreshList
 * always run on the main thread. The constructor registers this object as a listener on its own
 * notifier. onFinishInflate then inflates the layout and fires that notifier, which calls
 * onViewChanged to bind lstWaypoints before init().
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryWaypointDraggableListView_
    extends MapItineraryWaypointDraggableListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again; once true,
     * later calls only reach the superclass.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItineraryWaypointDraggableListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_itinerary_draggable_waypoints, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static current notifier is swapped so the registration below lands on this
        // instance's notifier, then the previous one is put back so other views keep theirs.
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
        // lstWaypoints must be assigned before init(), because init() runs right after and works
        // on the list.
        lstWaypoints = (RecyclerView) hasViews.internalFindViewById(R.id.lstWaypoints);
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call runs at once; from any other thread it is posted through
        // UiThreadExecutor with no delay, so the caller returns before the loader is hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItineraryWaypointDraggableListView_.super.hideLoader();
                }

            }, 0L);
        }
    }

    @Override
    public void refreshList() {
        // Same thread rule as hideLoader: runs directly on the main thread, otherwise posted and
        // run later on it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshList();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapItineraryWaypointDraggableListView_.super.refreshList();
                }

            }, 0L);
        }
    }

}
