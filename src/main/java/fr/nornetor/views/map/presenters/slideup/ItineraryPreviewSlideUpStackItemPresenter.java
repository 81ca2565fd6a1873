/*
 * Runs the slide-up mode that previews a selected itinerary. On entry, the stack item's itinerary
 * is handed to the instructions and weather views, and its preview is drawn once the map is ready.
 * Each ShowItineraryPreviewInstructionEvent from the bus moves the map to that instruction and
 * builds the path from the previous instruction. It zooms only for the first instruction after
 * entry and highlights the segment. isFirstInstruction is shared between entry and event handling.
 * Exit clears the preview and highlight from the map and resets the instructions view.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapItineraryPreviewInstructionsView;
import fr.nornetor.views.map.MapItineraryPreviewSummaryView;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.ShowItineraryPreviewInstructionEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ItineraryPreviewSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    // Inject
    @Inject public SharedPreferencesRepository prefs;
    @Inject public SavedItineraryManager savedItineraryManager;
    @Inject public SavedItineraryRepository savedItineraryRepository;

    // Views
    public MapItineraryPreviewSummaryView viewItineraryPreviewSummary;
    public MapItineraryPreviewInstructionsView viewItineraryPreviewInstructions;
    public MapCenterToLocationView viewCenterToLocation;
    public MapWeatherView viewWeather;

    // status
    public boolean isFirstInstruction;

    public ItineraryPreviewSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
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
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewItineraryPreviewSummary = view.findViewById(R.id.viewItineraryPreviewSummary);
        viewItineraryPreviewInstructions = view.findViewById(R.id.viewItineraryPreviewInstructions);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewWeather = view.findViewById(R.id.viewWeather);
    }

    @Override
    public List<View> views() {
        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and add would throw UnsupportedOperationException.
        List<View> viewsList = new ArrayList<>(Arrays.asList(
                viewItineraryPreviewSummary,
                viewItineraryPreviewInstructions,
                viewCenterToLocation
        ));

        // Weather view, when the feature is available or for developers
        if (AppFeature.WEATHER.isAvailable(appContext) || prefs.getBoolean("is_developer")) {
            viewsList.add(viewWeather);
        }

        return viewsList;
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.ITINERARY_PREVIEW;
    }

    @Override
    public void enterInSlideUpMode(final SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("ItineraryPreview");
        // Both views take the stack item's selectedItinerary directly; this method does not check
        // it for null.
        viewItineraryPreviewInstructions.setItinerary(newSlidingModeStack.selectedItinerary);
        viewWeather.setItinerary(newSlidingModeStack.selectedItinerary);

        // Display full itinerary on map
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getItineraryManager().displayPreview(newSlidingModeStack.selectedItinerary);
            }
        });

        isFirstInstruction = true;
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        // Nothing
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // Reset map view display
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Removes both the full preview and any highlighted instruction segment left by
                // showInstruction.
                mapView.getItineraryManager().clearPreview();
                mapView.getItineraryManager().clearItineraryInstruction();
            }
        });

        // The reset is skipped when the view was never bound.
        if (viewItineraryPreviewInstructions != null) {
            viewItineraryPreviewInstructions.reset();
        }
    }

    @Subscribe
    public void showInstruction(ShowItineraryPreviewInstructionEvent event) {
        // Events that arrive without a map or itinerary manager are ignored, so nothing is moved
        // or drawn.
        if (mapView == null || mapView.getItineraryManager() == null) {
            return;
        }

        GeoPoint instructionGeoPoint = event.instruction.getGeoPoint();
        mapView.navigateToGeoPoint(instructionGeoPoint);

        // Build the geometry between the previous instruction and this one
        if (event.geometry == null) {
            event.geometry = new GeoLineString();
            ItineraryInstruction previousInstruction = event.instruction.previous();
            if (previousInstruction != null) {
                for (int i = previousInstruction.indexInGeometry; i <= event.instruction.indexInGeometry; i++) {
                    event.geometry.add((GeoPoint) event.instruction.section.geometry.get(i));
                }
            }
        }

        if (isFirstInstruction) {
            // An empty segment falls back to bounds around the instruction point, built with the
            // value 300. Otherwise the bounds enclose the segment.
            Bounds bounds = event.geometry.isEmpty() ? Bounds.fromGeoPoint(event.instruction.getGeoPoint(), 300) : new Bounds(event.geometry);
            mapView.zoomToArea(bounds);
            isFirstInstruction = false;
        }

        // The instruction and its segment are highlighted on every event, whether or not a zoom
        // happened.
        mapView.getItineraryManager().displayItineraryInstruction(event.instruction, event.geometry);
    }
}
