/*
 * Wires the waypoint summary fragment to its layout. It inflates
 * frg_map_itinerary_waypoints_summary when the superclass supplies no view, binds the draggable
 * list and the cancel and validate buttons, and then runs baseAfterView() and init(). onCreate
 * installs this instance's notifier while init_ registers the fragment as its listener.
 * onViewCreated fires that notifier, which calls onViewChanged. onDestroyView drops view
 * references so the parent's null checks skip the list, and FragmentBuilder_ creates instances
 * carrying the builder's arguments.
 */
package fr.nornetor.views.map;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.core.utils.Dialogs;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryWaypointsSummaryFragment_
    extends MapItineraryWaypointsSummaryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. It is null before that and after onDestroyView, which
     * makes internalFindViewById return null.
     */
    public View contentView_;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped for the whole of init_ and super.onCreate so that
        // registerOnViewChangedListener targets this instance, and is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the superclass returns no view. attachToRoot is
            // false because the fragment's host adds the returned view to the container.
            contentView_ = inflater.inflate(R.layout.frg_map_itinerary_waypoints_summary, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the list lets the parent's null checks skip calls between onDestroyView and the
        // next view creation.
        lstDraggableWaypoints = null;
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged each time a view is created, so the list and buttons are bound again
        // after the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstDraggableWaypoints = (MapItineraryWaypointDraggableListView) hasViews.internalFindViewById(R.id.lstDraggableWaypoints);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        View view_btnValidate = hasViews.internalFindViewById(R.id.btnValidate);
        // A button missing from the layout is simply left unwired.
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View view) {
                    MapItineraryWaypointsSummaryFragment_.this.cancel();
                }

            }
            );
        }
        if (view_btnValidate!= null) {
            view_btnValidate.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View view) {
                    MapItineraryWaypointsSummaryFragment_.this.validate();
                }

            }
            );
        }
        // Order matters: views are bound first, then baseAfterView(), then init(), which reads
        // lstDraggableWaypoints.
        baseAfterView();
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        // On the main thread the waiter is shown at once; otherwise the call is posted. In both
        // cases it is shown only if an activity is attached when it actually runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if ((getLifecycleActivity()!= null)) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if ((getLifecycleActivity()!= null)) {
                        MapItineraryWaypointsSummaryFragment_.super.showWaiter(cancelListener);
                    }
                }

            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MapItineraryWaypointsSummaryFragment>
    {


        @Override
        public MapItineraryWaypointsSummaryFragment build() {
            MapItineraryWaypointsSummaryFragment_ fragment_ = new MapItineraryWaypointsSummaryFragment_();
            // The arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
