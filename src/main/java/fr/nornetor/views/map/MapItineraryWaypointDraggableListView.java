/*
 * Frame layout holding a reorderable RecyclerView of route waypoints, edited as departure, steps
 * and arrival. The list lives in a MapItineraryDraggableWaypointsListViewModel tied to the
 * activity, so it outlasts this view, and init seeds it from givenWaypoints only when it is null.
 * Tapping a step or the add button shows a SearchFragment through the bus; the chosen address
 * returns through onSearchSelectGeoAddress, which replaces the step whose index was stored in the
 * view model or appends a new one. Adapter changes reach the Listener through onDataChanged.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.adapters.EditItemTouchHelperCallback;
import fr.nornetor.views.itinerary.adapters.OnStartDragListener;
import fr.nornetor.views.map.adapters.WaypointsSummaryAdapter;
import fr.nornetor.views.map.viewmodels.MapItineraryDraggableWaypointsListViewModel;
import fr.nornetor.views.search.SearchFragment;
import fr.nornetor.views.search.SearchFragment_;
import fr.nornetor.views.search.SearchListener;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class MapItineraryWaypointDraggableListView
        extends BaseFrameLayout
        implements OnStartDragListener, SearchListener, WaypointsSummaryAdapter.StepsAdapterListener {


    /**
     * Must be set before init, which configures it without a null check.
     */
    public RecyclerView lstWaypoints;


    /**
     * Assigned in init; setWaypoints and reset read it.
     */
    public MapItineraryDraggableWaypointsListViewModel viewModel;

    /**
     * Used only to seed the view model when its list is still null.
     */
    public ArrayList<Waypoint> givenWaypoints;

    /**
     * Both are rebuilt on every refreshList call.
     */
    public WaypointsSummaryAdapter lstWaypointsAdapter;
    public ItemTouchHelper itemTouchHelper;

    public Listener listener;


    public MapItineraryWaypointDraggableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {

        // uiContext must be an AppCompatActivity or the cast fails; every view in the same
        // activity gets the same view model instance.
        viewModel = ViewModelProviders.of((AppCompatActivity) uiContext).get(MapItineraryDraggableWaypointsListViewModel.class);
        // Keeps an existing list, so a list already held by the view model is not replaced by
        // givenWaypoints.
        if (viewModel.waypoints == null) {
            viewModel.waypoints = givenWaypoints;
        }

        lstWaypoints.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.uiContext);
        lstWaypoints.setLayoutManager(layoutManager);


        refreshList();
    }


    public void refreshList() {


        // The adapter gets the view model's list itself, and this view both as drag starter and as
        // step listener.
        lstWaypointsAdapter = new WaypointsSummaryAdapter(uiContext,
                viewModel.waypoints,
                this,
                this);

        ItemTouchHelper.Callback callback =
                new EditItemTouchHelperCallback(lstWaypointsAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);

        // Attaching the touch helper gives drag-to-reorder; EditItemTouchHelperCallback reports
        // moves to the adapter.
        itemTouchHelper.attachToRecyclerView(lstWaypoints);
        lstWaypoints.setAdapter(lstWaypointsAdapter);
    }


    public interface Listener {

        void onWaypointsUpdated(ArrayList<Waypoint> waypoints);

    }

    public void updateWaypoint(int numWaypoint) {
        String placeHolder;

        // Picks the search hint from the position: with three waypoints, 0 gives the departure
        // hint, 2 the arrival hint and 1 the step hint; with a single waypoint, 0 matches the
        // first test and gets the departure hint.
        if (numWaypoint == 0) {
            placeHolder = appContext.getString(R.string.itinerary_search_hint_selectDeparture);
        } else if (numWaypoint == viewModel.waypoints.size() - 1) {
            placeHolder = appContext.getString(R.string.itinerary_search_hint_selectArrival);
        } else {
            placeHolder = appContext.getString(R.string.itinerary_search_hint_selectStep);
        }

        // Stored in the view model so the index is still there when the search result arrives; its
        // non-null value makes onSearchSelectGeoAddress replace rather than add.
        viewModel.numWaypointToUpdateAfterSearch = numWaypoint;

        SearchFragment fragment = SearchFragment_.builder()
                .allowSelectionOnMap(true)
                .allowSelectionFlyover(false)
                .allowCurrentLocationSelection(true)
                .searchHint(placeHolder)
                .searchSource(SearchFragment.SearchSource.MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__UPDATE).build();

        fragment.setListener(this);

        bus.post(new ShowFragmentEvent(fragment));
    }


    public void addWaypoint() {


        // Leaves numWaypointToUpdateAfterSearch as it is, so the result is appended only because
        // every handled result resets the index to null.
        SearchFragment addFragment = SearchFragment_.builder()
                .allowSelectionOnMap(true)
                .allowSelectionFlyover(false)
                .allowCurrentLocationSelection(true)
                .searchHint(appContext.getString(R.string.itinerary_search_hint_selectStep))
                .searchSource(SearchFragment.SearchSource.MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__ADD).build();

        addFragment.setListener(this);

        bus.post(new ShowFragmentEvent(addFragment));

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter when a drag handle is touched, starting the drag on that row.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onSearchGoToGeoAddress(GeoAddress geoAddress) {
        // Going to an address is handled the same as selecting it.
        onSearchSelectGeoAddress(geoAddress);

    }

    @Override
    public void onSearchBikeStationSelected(BikeStation bikeStation) {
    }


    @Override
    public void onSearchSelectGeoAddress(GeoAddress geoAddress) {


        String log = "Num item to update : " + viewModel.numWaypointToUpdateAfterSearch;

        // Builds the waypoint from the address title and its coordinates.
        Waypoint selectedWaypoint = new Waypoint(geoAddress.getTitle(appContext), geoAddress.latitude, geoAddress.longitude);


        // A stored index replaces that step; null appends a new waypoint.
        if (viewModel.numWaypointToUpdateAfterSearch != null) {
            lstWaypointsAdapter.updateStep(viewModel.numWaypointToUpdateAfterSearch, selectedWaypoint);
        } else {
            lstWaypointsAdapter.addWaypoint(selectedWaypoint);
        }
        // Cleared after every result so the next search appends unless updateWaypoint stores a new
        // index.
        viewModel.numWaypointToUpdateAfterSearch = null;

    }

    @Override
    public void onSearchRideSelected(Ride ride) {

    }

    public List<Waypoint> getWaypoints() {
        return lstWaypointsAdapter.getWaypoints();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Sets both the given list and the view model's list; pushes them into an existing adapter, or
     * on first use builds the list through init.
     */
    public void setWaypoints(ArrayList<Waypoint> waypoints) {
        this.givenWaypoints = waypoints;
        this.viewModel.waypoints = waypoints;

        if (lstWaypointsAdapter != null) {
            lstWaypointsAdapter.setWaypoints(waypoints);
        } else {
            init();
        }
    }

    public void reset() {
        // Clears the list and the pending index only when a list is present.
        if (viewModel.waypoints != null) {
            viewModel.waypoints = null;
            viewModel.numWaypointToUpdateAfterSearch = null;
        }
    }

    @Override
    public void onStepClicked(int position, Waypoint Waypoint) {
        updateWaypoint(position);
    }

    @Override
    public void onAddStep() {
        // Demande l'ajout d'un nouveau point de passage pour l'itinéraire
        addWaypoint();
    }

    @Override
    public void onDataChanged() {
        // The cast needs the adapter's list to be an ArrayList; nothing is sent when no listener
        // is set.
        if (listener != null)
            listener.onWaypointsUpdated((ArrayList<Waypoint>) getWaypoints());
    }
}
