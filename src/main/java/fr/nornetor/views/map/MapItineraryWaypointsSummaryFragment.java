/*
 * Lets the user reorder an itinerary request's waypoints in a draggable list, then either drop the
 * change or write it back and report it to a listener. onCreate keeps the builder passed in
 * through setItineraryRequest in an activity-scoped view model, so a recreated fragment can get it
 * back. init() gives the list a copy of the builder's waypoints, so the list must already be
 * bound. cancel() and validate() both clear the stored builder and post a PopFragmentEvent. Only
 * validate() writes the list's order into the builder and passes the builder to the listener.
 */
package fr.nornetor.views.map;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.map.viewmodels.MapItineraryWaypointsSummaryFragmentViewModel;
import fr.nornetor.views.search.SearchListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapItineraryWaypointsSummaryFragment extends BaseFragment implements ActionBarOverlayed, NoActionBar, SearchListener {

    // region INJECTED VARIABLES
    @Inject
    public Analytics analytics;

    // endregion

    // region VARIABLES
    public MapItineraryWaypointsSummaryFragmentViewModel viewModel;

    /**
     * Receives the edited builder after validate(); when null, the edit is still written into the
     * builder but no one is notified.
     */
    public MapItineraryWaypointsSummaryView.Listener listener;

    /**
     * Held by reference, so the waypoints written in validate() change the same builder object the
     * caller passed in.
     */
    public ItineraryRequest.Builder givenItineraryRequestBuilder = null;

    // endregion


    // region VIEWS GETTERS
    public MapItineraryWaypointDraggableListView lstDraggableWaypoints;

    // endregion

    // region LIFECYCLE

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ensure correct view model
        viewModel = ViewModelProviders.of(getLifecycleActivity()).get(MapItineraryWaypointsSummaryFragmentViewModel.class);

        // Store/Restore given builder
        if (givenItineraryRequestBuilder != null) {
            // A builder supplied before onCreate wins and is saved. Otherwise one saved by an
            // earlier instance is restored. If neither exists the field stays null, and init()
            // needs it to be non-null.
            viewModel.itineraryRequestBuilder = givenItineraryRequestBuilder;
        } else {
            givenItineraryRequestBuilder = viewModel.itineraryRequestBuilder;
        }
    }

    /**
     * Runs once the views are bound. The list gets a copy of the waypoints, so reordering does not
     * touch the builder until validate().
     */
    public void init() {

        // Analytics
        analytics.view("ItineraryWaypoints");

        // Update waypoints
        lstDraggableWaypoints.setWaypoints(new ArrayList<>(givenItineraryRequestBuilder.getWaypoints()));
    }

    // endregion

    // region IMPLEMENTATION
    public void cancel() {
        // Reset itinerary request builder
        reset();

        // Hide fragment
        bus.post(new PopFragmentEvent());
    }

    public void validate() {
        // Update waypoints
        List<Waypoint> updatedWaypoints = lstDraggableWaypoints.getWaypoints();
        // The builder's waypoints are set to the order currently shown in the list, for example
        // [A,B,C] dragged to [B,A,C].
        givenItineraryRequestBuilder.waypoints(updatedWaypoints);

        // Reset itinerary request builder
        reset();

        // Hide fragment and notify listener
        bus.post(new PopFragmentEvent(() -> {
            // Runs from the callback handed to PopFragmentEvent. It still has
            // givenItineraryRequestBuilder because reset() only clears the view model's reference,
            // not this field.
            if (listener != null) {
                listener.onWaypointsUpdated(givenItineraryRequestBuilder);
            }
        }));
    }
    // endregion


    // region SETTERS
    public void reset() {
        // Reset view model
        if (viewModel != null) {
            // Cleared so a later instance's onCreate does not restore this builder.
            viewModel.itineraryRequestBuilder = null;
        }

        // Reset waypoints view
        if (lstDraggableWaypoints != null) {
            // Null-checked because the list reference is dropped when the view is destroyed.
            lstDraggableWaypoints.reset();
        }
    }

    public void setListener(MapItineraryWaypointsSummaryView.Listener listener) {
        this.listener = listener;
    }

    public void setItineraryRequest(ItineraryRequest.Builder builder) {
        // A null builder is ignored, leaving any previously given builder in place.
        if (builder != null) {
            givenItineraryRequestBuilder = builder;
        }
    }
    // endregion


    // region SearchListener implementation
    @Override
    public void onSearchSelectGeoAddress(GeoAddress selectedSearch) {
        // Search results go to the list only while its view exists; otherwise they are dropped.
        if (lstDraggableWaypoints != null) {
            lstDraggableWaypoints.onSearchSelectGeoAddress(selectedSearch);
        }
    }

    @Override
    public void onSearchGoToGeoAddress(GeoAddress selectedSearch) {
        if (lstDraggableWaypoints != null) {
            lstDraggableWaypoints.onSearchGoToGeoAddress(selectedSearch);
        }
    }

    @Override
    public void onSearchRideSelected(Ride selectedRide) {
        if (lstDraggableWaypoints != null) {
            lstDraggableWaypoints.onSearchRideSelected(selectedRide);
        }
    }

    @Override
    public void onSearchBikeStationSelected(BikeStation selectedBikeStation) {
        if (lstDraggableWaypoints != null) {
            lstDraggableWaypoints.onSearchBikeStationSelected(selectedBikeStation);
        }
    }
    // endregion
}
