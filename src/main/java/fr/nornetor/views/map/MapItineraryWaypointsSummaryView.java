/*
 * Header that shows the first and last waypoints of an itinerary request and offers invert, add
 * and per-end edit actions. setItinerary or setItineraryRequest stores a builder and redraws.
 * Edits open a SearchFragment whose result comes back through the SearchListener methods, which
 * rebuild the waypoint list, store it in the builder and pass the builder to the listener. The
 * index being edited is kept in the view model between opening the search and getting its result;
 * null means append. With more than two waypoints, selectDeparture and selectArrival open
 * MapItineraryWaypointsSummaryFragment instead, sharing the same builder and listener.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.viewmodels.MapItineraryWaypointsSummaryViewModel;
import fr.nornetor.views.search.SearchFragment;
import fr.nornetor.views.search.SearchFragment_;
import fr.nornetor.views.search.SearchListener;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MapItineraryWaypointsSummaryView extends BaseFrameLayout implements SearchListener {

    // region INJECTED VARIABLES
    @Inject
    public Analytics analytics;

    @Inject
    public ItineraryClient itineraryCalculator;

    // endregion

    // region VIEWS GETTERS
    public ImageView imgInvert;
    public Group grpDots;
    public View viewItineraryWaypointsSummaryShadow;
    public ImageView imgAdd;
    public TextView txtFrom;
    public TextView txtTo;

    // endregion

    // region VARIABLES
    public ItineraryRequest.Builder itineraryRequestBuilder;

    /**
     * Notified after an invert or a search result; also handed to the waypoints fragment so it
     * reports to the same place.
     */
    public Listener listener;

    /**
     * Must be set through setViewModel before any edit or add, because updateWaypoint and
     * addWaypoint write to it and the search callback reads it.
     */
    public MapItineraryWaypointsSummaryViewModel viewModel;

    /**
     * These flags are read only in updateVisibilities, so a change shows only at the next
     * display().
     */
    public boolean showShadow = false;

    public boolean allowAdd = true;

    public boolean allowInvert = true;

    /**
     * When true, the arrival text and the dots are hidden, and select actions edit a waypoint
     * directly instead of opening the full list.
     */
    public boolean onlyOne = false;

    // endregion

    // region CONSTRUCTOR
    public MapItineraryWaypointsSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // endregion

    // region VIEW MODEL
    public void setViewModel(MapItineraryWaypointsSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
    // endregion


    // region IMPLEMENTATION
    public interface Listener {
        void onWaypointsUpdated(ItineraryRequest.Builder data);
    }
    // endregion

    // region VIEW EVENTS
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            display();
        }
    }
    // endregion

    // region DISPLAY
    public void display() {
        // imgAdd serves as the sign that views are bound. With fewer than two waypoints nothing is
        // updated and the old texts stay.
        if (imgAdd != null) {
            if (itineraryRequestBuilder != null && !itineraryRequestBuilder.getWaypoints().isEmpty() && itineraryRequestBuilder.getWaypoints().size() >= 2) {
                Waypoint from = itineraryRequestBuilder.getWaypoints().get(0);
                // The last waypoint is the arrival; for example, with four waypoints it is index
                // 3.
                Waypoint to = itineraryRequestBuilder.getWaypoints().get(itineraryRequestBuilder.getWaypoints().size() - 1);

                // Texts
                txtFrom.setText(getTitleForWaypoint(from));
                txtTo.setText(getTitleForWaypoint(to));

                // Colors
                txtFrom.setTextColor(ContextCompat.getColor(uiContext, WaypointExtensionsKt.isCurrentLocation(from, appContext) ? R.color.search_current_location : R.color.main_item_color));
                txtTo.setTextColor(ContextCompat.getColor(uiContext, WaypointExtensionsKt.isCurrentLocation(to, appContext) ? R.color.search_current_location : R.color.main_item_color));

                // Update visibilities
                updateVisibilities();
            }
        }
    }

    public void updateVisibilities() {
        if (imgAdd != null) {
            imgAdd.setVisibility(allowAdd ? VISIBLE : INVISIBLE);
            // INVISIBLE keeps the room for the add and invert icons, while GONE on txtTo collapses
            // it.
            imgInvert.setVisibility(allowInvert ? VISIBLE : INVISIBLE);
            txtTo.setVisibility(onlyOne ? GONE : VISIBLE);

            // The dots show only for three or more waypoints when onlyOne is false: three gives
            // VISIBLE, two gives GONE.
            grpDots.setVisibility(itineraryRequestBuilder != null && itineraryRequestBuilder.getWaypoints() != null &&
                itineraryRequestBuilder.getWaypoints().size() > 2 && !onlyOne ? VISIBLE : GONE);
            viewItineraryWaypointsSummaryShadow.setVisibility(showShadow ? VISIBLE : GONE);
        }
    }

    public String getTitleForWaypoint(Waypoint waypoint) {
        // A null waypoint or an empty title falls back to the unknown-address string.
        if (waypoint != null && !Strings.isNullOrEmpty(waypoint.title)) {
            return waypoint.title;
        } else {
            return appContext.getString(R.string.common_unknownAddress);
        }
    }
    // endregion

    // region CLICK HANDLERS
    public void selectDeparture() {
        // Any exception, for example from a null builder, goes to ExceptionsHandler instead of
        // propagating out of the click.
        try {
            // For example, three waypoints open the full list, while two open a search that
            // replaces index 0.
            if (itineraryRequestBuilder.getWaypoints().size() > 2 && !onlyOne) {
                displayWaypointsFragment();
            } else {
                updateWaypoint(0);
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void selectArrival() {
        try {
            if (itineraryRequestBuilder.getWaypoints().size() > 2 && !onlyOne) {
                displayWaypointsFragment();
            } else {
                // Index 1 is the arrival when there are exactly two waypoints.
                updateWaypoint(1);
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void updateWaypoint(final int numWaypoint) {
        // The hint depends on the index: 0 is departure, the last index is arrival, and any other
        // index is a step. With two waypoints, index 1 gets the arrival hint.
        String searchInfo = (numWaypoint == 0) ? appContext.getString(R.string.itinerary_search_hint_selectDeparture) :
            (numWaypoint == itineraryRequestBuilder.getWaypoints().size() - 1) ? appContext.getString(R.string.itinerary_search_hint_selectArrival) :
                appContext.getString(R.string.itinerary_search_hint_selectStep);
        SearchFragment searchFragment = SearchFragment_.builder()
            .allowSelectionOnMap(true)
            .allowSelectionFlyover(false)
            .allowCurrentLocationSelection(true)
            .searchHint(searchInfo)
            .searchSource(SearchFragment.SearchSource.MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__UPDATE)
            .build();
        searchFragment.setSearchType(SearchFragment.SearchType.ADDRESS_ONLY);
        searchFragment.setListener(this);
        // Stored before the search is shown so onSearchSelectGeoAddress knows which waypoint to
        // replace.
        viewModel.numWaypointToUpdateAfterSearch = numWaypoint;
        bus.post(new ShowFragmentEvent(searchFragment));
    }

    public void displayWaypointsFragment() {
        MapItineraryWaypointsSummaryFragment fragment = MapItineraryWaypointsSummaryFragment_.builder().build();
        // The fragment gets this same builder reference, so validating there changes the builder
        // held here.
        fragment.setItineraryRequest(itineraryRequestBuilder);
        fragment.setListener(listener);
        bus.post(new ShowFragmentEvent(fragment));
    }

    public void revertOrder() {
        if (itineraryRequestBuilder.getWaypoints() != null) {
            // Reverse waypoints order
            ArrayList<Waypoint> reversedWaypoints = new ArrayList<>(itineraryRequestBuilder.getWaypoints());
            Collections.reverse(reversedWaypoints);
            itineraryRequestBuilder.waypoints(reversedWaypoints);

            // Notify listener
            if (listener != null) {
                listener.onWaypointsUpdated(itineraryRequestBuilder);
            }
        }
    }

    public void addWaypoint() {
        SearchFragment favoriteSearchFragment = SearchFragment_.builder()
            .allowSelectionOnMap(true)
            .allowSelectionFlyover(false)
            .allowCurrentLocationSelection(true)
            .searchHint(appContext.getString(R.string.itinerary_search_hint_selectStep))
            .searchSource(SearchFragment.SearchSource.MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__ADD)
            .build();
        favoriteSearchFragment.setSearchType(SearchFragment.SearchType.ADDRESS_ONLY);
        favoriteSearchFragment.setListener(this);
        // Null tells the search callback to append the result rather than replace a waypoint.
        viewModel.numWaypointToUpdateAfterSearch = null;
        bus.post(new ShowFragmentEvent(favoriteSearchFragment));
    }

    public void cancelItinerary() {
        analytics.view("ItinerarySelectionCancel");
        bus.post(new CancelItineraryEvent());
    }
    // endregion

    // region SearchListener
    @Override
    public void onSearchSelectGeoAddress(GeoAddress selectedSearch) {
        if (itineraryRequestBuilder != null) {
            if (viewModel.numWaypointToUpdateAfterSearch != null) {
                List<Waypoint> updatedWaypoints = new ArrayList<>(itineraryRequestBuilder.getWaypoints());
                // The cast to int makes this call remove(int index) rather than remove(Object).
                // Removal and insertion at the same index replace in place: [A,B,C] with index 1
                // becomes [A,X,C].
                updatedWaypoints.remove((int) viewModel.numWaypointToUpdateAfterSearch);
                updatedWaypoints.add(viewModel.numWaypointToUpdateAfterSearch, new Waypoint(selectedSearch.getTitle(appContext), selectedSearch.latitude, selectedSearch.longitude));
                itineraryRequestBuilder.waypoints(updatedWaypoints);

                if (listener != null) {
                    listener.onWaypointsUpdated(itineraryRequestBuilder);
                }
            } else {
                List<Waypoint> updatedWaypoints = new ArrayList<>(itineraryRequestBuilder.getWaypoints());
                // Appended at the end, so the new point becomes the arrival: [A,B] becomes
                // [A,B,X]. Nothing is redrawn here either.
                updatedWaypoints.add(new Waypoint(selectedSearch.getTitle(appContext), selectedSearch.latitude, selectedSearch.longitude));
                itineraryRequestBuilder.waypoints(updatedWaypoints);

                if (listener != null) {
                    listener.onWaypointsUpdated(itineraryRequestBuilder);
                }
            }
        }
    }

    @Override
    public void onSearchGoToGeoAddress(GeoAddress selectedSearch) {
        // Both "go to" and "select" results update the waypoints the same way.
        this.onSearchSelectGeoAddress(selectedSearch);
    }

    @Override
    public void onSearchRideSelected(Ride selectedRide) {
        // Do nothing here.
    }

    @Override
    public void onSearchBikeStationSelected(BikeStation selectedBikeStation) {
        // Do nothing here.
    }
    // endregion

    // region SETTERS
    public void showShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAllowInvert(boolean allowInvert) {
        this.allowInvert = allowInvert;
    }

    public void setAllowAdd(boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public void reset() {
        // After a reset, display() does nothing, and the select actions fail inside their try and
        // reach ExceptionsHandler.
        itineraryRequestBuilder = null;
    }

    public void setItinerary(Itinerary itinerary) {
        if (itinerary != null) {
            // The waypoints are copied into a new list, and the transport modes, bike type and
            // bike profile are derived from the itinerary so that a recalculation keeps them.
            List<Waypoint> waypoints = new ArrayList<>(itinerary.waypoints);
            itineraryRequestBuilder = new ItineraryRequest.Builder()
                .waypoints(waypoints)
                .transportModes(ItineraryUtils.getTransportModes(itinerary))
                .bikeType(ItineraryUtils.getBikeType(itinerary))
                .bikeProfile(ItineraryUtils.getBikeProfile(itinerary));

            display();
        }
    }

    public void setItineraryRequest(ItineraryRequest.Builder builder) {
        // A null builder is ignored, so the current builder and the displayed texts stay.
        if (builder != null) {
            itineraryRequestBuilder = builder;
            display();
        }
    }
    // endregion
}
