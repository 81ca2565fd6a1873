/*
 * Drives the itinerary slide-up panel on the map. It binds the panel's subviews and, on entry,
 * takes the main itineraries and the selected one from the sliding-mode stack item. It then pushes
 * that selection into the summary, sliding, weather and edit views and onto the map. Later
 * selection changes arrive as an OnItinerarySelectedEvent through an Otto subscription, which
 * resolves the itinerary by object or by id against the stored list and reuses the same display
 * path. The itineraries and selectedItinerary fields hold the state shared by entry, event
 * handling and resume, and map drawing is deferred until the map is ready.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.ItinerarySectionBikeDetails;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.RateAppUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapItineraryEditView;
import fr.nornetor.views.map.MapItineraryPreviewView;
import fr.nornetor.views.map.MapItinerarySummaryView;
import fr.nornetor.views.map.MapMainSlidingItineraryView;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.OnItinerarySelectedEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ItinerarySelectionSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {
    @Inject
    public SavedItineraryRepository savedItineraryRepository;
    @Inject
    public SavedItineraryManager savedItineraryManager;
    @Inject
    public ToastManager toastManager;
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public RemoteConfigManager remoteConfigManager;

    public MapItineraryPreviewView viewItineraryPreview;
    public MapItinerarySummaryView viewItinerarySummary;
    public MapMainSlidingItineraryView viewSlidingItinerary;
    public MapWeatherView viewWeather;
    public MapCenterToLocationView viewCenterToLocation;
    public MapItineraryEditView viewItineraryEdit;
    /**
     * Main itineraries of the current stack item, set in enterInSlideUpMode and onResume and
     * searched when an event carries only an id; while it is still null, id lookups find nothing.
     */
    public List<Itinerary> itineraries;
    /**
     * Last chosen itinerary; an event that matches nothing leaves it unchanged.
     */
    public Itinerary selectedItinerary = null;

    public ItinerarySelectionSlideUpStackItemPresenter(
            @NonNull Context appContext,
            @NonNull Context uiContext,
            @NonNull NornetorMapView mapView,
            @NonNull MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(@NonNull View view) {
        // Binds the subviews by id; this must run before views(), enterInSlideUpMode or any
        // selection event, since those use these fields directly.
        viewSlidingItinerary = view.findViewById(R.id.viewSlidingItinerary);
        viewItinerarySummary = view.findViewById(R.id.viewItinerarySummary);
        viewItineraryPreview = view.findViewById(R.id.viewItineraryPreview);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewItineraryEdit = view.findViewById(R.id.viewItineraryEdit);
        viewWeather = view.findViewById(R.id.viewWeather);
    }

    @NonNull
    @Override
    public List<View> views() {
        // A new ArrayList wraps the fixed-size Arrays.asList result so that the weather view can
        // be appended.
        List<View> list = new ArrayList<>(Arrays.asList(viewSlidingItinerary, viewItinerarySummary, viewItineraryPreview, viewCenterToLocation, viewItineraryEdit));
        // The weather view is included only when the feature is available or the developer
        // preference is set.
        if (AppFeature.WEATHER.isAvailable(appContext) || prefs.getBoolean("is_developer")) {
            list.add(viewWeather);
        }
        return list;
    }

    @Override
    public boolean isSlidingMode(@NonNull SlidingMode slideMode) {
        return slideMode == SlidingMode.ITINERARY;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("ItinerarySlideUp");
        RateAppUtils.shouldShowRateApp(prefs, remoteConfigManager);

        // Stores the stack item's list and selection first, so a later selection event looks ids
        // up in the same list that is shown now.
        List<Itinerary> itineraries = newSlidingModeStack.mainItineraries;
        this.itineraries = itineraries;
        this.selectedItinerary = newSlidingModeStack.selectedItinerary;

        viewItinerarySummary.setItineraries(itineraries, newSlidingModeStack.selectedItinerary);
        viewItinerarySummary.setViewModel(viewModel.viewMapItineraryWaypointsSummaryViewModel);

        showItineraryAndSelection(itineraries, newSlidingModeStack.selectedItinerary);
    }


    @Subscribe
    public void showItinerariesSelection(OnItinerarySelectedEvent event) {
        try {
            Itinerary newSelectionItinerary = null;
            // An itinerary object on the event takes precedence over its id, and the id is used
            // only when it is non-empty and a list is stored. Example: an id of "b" with the list
            // [a, b, c] selects b through contentEquals, and the scan stops there.
            if (event.itinerary != null) {
                newSelectionItinerary = event.itinerary;
            } else if (event.itineraryId != null && !event.itineraryId.isEmpty() && this.itineraries != null) {
                for (Itinerary itinerary : this.itineraries) {
                    if (itinerary.id.contentEquals(event.itineraryId)) {
                        newSelectionItinerary = itinerary;
                        break;
                    }
                }
            }
            // Keep the previous selection when no matching itinerary was found
            if (newSelectionItinerary != null) {
                selectedItinerary = newSelectionItinerary;
            }
            viewItineraryEdit.setSelectedItinerary(selectedItinerary);
            // Redraws with the stored list even when the selection did not change, so the views
            // and the map are refreshed either way.
            showItineraryAndSelection(this.itineraries, selectedItinerary);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Pushes the given selection into the stack item and every itinerary view, collects
     * shared-bike station ids, then queues the map drawing and zoom. It returns before touching
     * any view when the stack holds no ITINERARY item.
     */
    public void showItineraryAndSelection(List<Itinerary> itineraries, Itinerary itinerary) {
        String pending = "itinerary: +" + itinerary;

        SlidingModeStackItem slidingModeStackItem = viewModel.slidingModeStack.getSlidingModeStackItem(SlidingMode.ITINERARY);
        if (slidingModeStackItem == null) {
            return;
        }
        // Records the selection on the stack item itself, not only in this presenter.
        slidingModeStackItem.selectedItinerary = itinerary;

        viewItinerarySummary.setItineraries(itineraries, itinerary);

        viewSlidingItinerary.setItinerary(itinerary);
        viewWeather.setItinerary(itinerary);
        viewItineraryEdit.setSelectedItinerary(itinerary);

        /* BIKE STATIONS */
        ArrayList<Long> mainBikeStationIds = new IdList();
        // For each bike section of type SHARED, adds the near stations and then the selected
        // station, first at pick-up and then at drop-off. Example: from.near [3, 4], from.selected
        // 5, to.near null and to.selected 9 give [3, 4, 5, 9]. Other bike types add nothing.
        for (ItinerarySection section : itinerary.sections) {
            if (section.isBike()) {
                ItinerarySectionBikeDetails bikeDetails = section.bikeDetails;
                // Add station pick up and drop off
                if (bikeDetails.bikeType.equals("SHARED")) {
                    if (bikeDetails.bikeStations.from != null) {
                        if (bikeDetails.bikeStations.from.near != null) {
                            for (long near : bikeDetails.bikeStations.from.near) {
                                mainBikeStationIds.add(near);
                            }
                        }
                        // The selected station is added even when the near list is null.
                        mainBikeStationIds.add(bikeDetails.bikeStations.from.selected);
                    }

                    if (bikeDetails.bikeStations.to != null) {
                        if (bikeDetails.bikeStations.to.near != null) {
                            for (long near : bikeDetails.bikeStations.to.near) {
                                mainBikeStationIds.add(near);
                            }
                        }
                        mainBikeStationIds.add(bikeDetails.bikeStations.to.selected);
                    }
                }
            }
        }

        // The listener captures the arguments, so the map draws the list and selection passed in
        // now, even if the map becomes ready later.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Draws all itineraries and marks the one whose id matches the selection.
                mapView.getItineraryManager().display(itineraries, itinerary.id);

                // The itinerary's bounds are widened by expandToUpperScreen before the map zooms
                // to them.
                Bounds bounds = BoundsExtensionsKt.expandToUpperScreen(itinerary.bounds);
                mapView.zoomToArea(bounds);
            }
        });
    }


    /**
     * Map layers in this mode are bike parking and reports on, and geo agglomerations, POIs,
     * rides, ride sets and bike stations off; the bottom bar, FAB and toolbar are all hidden.
     */
    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(@NonNull SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(@NonNull SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public void exitFromSlideUpMode(@NonNull SlidingModeStack slidingModeStack) {
        // Itinerary drawings stay on the map while navigation is still in the stack; otherwise the
        // route, its details and its instruction are cleared once the map is ready.
        if (!slidingModeStack.hasNavigation()) {
            mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
                @Override
                public void onMapReady() {
                    mapView.getItineraryManager().clear();
                    mapView.getItineraryManager().clearDetails();
                    mapView.getItineraryManager().clearItineraryInstruction();
                }
            });
        }
        // The null check covers an exit before initFromView bound the views, and the views are
        // reset only when no itinerary item remains in the stack.
        if (viewSlidingItinerary != null && !slidingModeStack.hasItinerary()) {
            viewSlidingItinerary.reset();
            viewItinerarySummary.reset();
        }
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        // Only the list is refreshed from the current item on resume, and selectedItinerary keeps
        // its last value.
        if (slidingModeStack.currentIsItinerary()) {
            this.itineraries = slidingModeStack.current().mainItineraries;
        }
    }
}
