/*
 * Shows a single point of interest when the stack item being entered is in POI mode. On entry it
 * swaps a condensed POI for the full record from the repository and hands it to the sliding panel.
 * Once the map is ready it highlights the POI and moves the camera to it. Exit resets the panel
 * and clears the highlight. views() adds the trip-steps preview only while the view model's stack
 * holds a user trip.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingPoiView;
import fr.nornetor.views.map.MapUserTripStepsPreviewView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PoiSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    /**
     * Only used to expand a condensed POI into its full record on entry.
     */
    @Inject
    public PoiRepository poiRepository;


    public MapMainSlidingPoiView viewSlidingPoi;
    public MapCenterToLocationView viewCenterToLocation;
    public MapUserTripStepsPreviewView viewUserTripStepsPreview;




    public PoiSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingPoi = view.findViewById(R.id.viewSlidingPoi);
        viewUserTripStepsPreview = view.findViewById(R.id.viewUserTripStepsPreview);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slidingMode) {
        return slidingMode == SlidingMode.POI;
    }

    @Override
    public List<View> views() {

        // The base views are bound as BaseFrameLayout, and the list is copied into an ArrayList so
        // the preview can be appended.
        List<View> views = new ArrayList<>(Arrays.asList(
                    new BaseFrameLayout[]{viewSlidingPoi, viewCenterToLocation}));
        // The preview depends on the view model's whole stack, not on the item being entered.
        if(viewModel.slidingModeStack.hasUserTrip()) {
            views.add(viewUserTripStepsPreview);
        }

        return views;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("PoiSlideUp");
        // The full record replaces the POI on the stack item itself, so the map listener below and
        // later readers of the item see the expanded POI.
        if(newSlidingModeStack.poi.isCondensed()) {
            newSlidingModeStack.poi = poiRepository.get(newSlidingModeStack.poi.id);
        }
        viewSlidingPoi.setPoi(newSlidingModeStack.poi);

        // Highlighting and camera movement are deferred until the map is ready.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getPoiManager().displayDetails(newSlidingModeStack.poi);
                // Zoom 15 is the threshold: at 16 the map navigates to the POI's address, while at
                // 12 it zooms to it.
                if (mapView.getCurrentZoomLevel() >= 15) {
                    mapView.navigateToGeoAddress(newSlidingModeStack.poi.toGeoAddress());
                } else {
                    mapView.zoomToGeoAddress(newSlidingModeStack.poi.toGeoAddress());
                }
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // The panel is reset only if it was bound, but the map highlight cleanup is queued in
        // every case.
        if(viewSlidingPoi!=null) {
            viewSlidingPoi.reset();
        }
        mapView.addOnMapReadyListener( new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getPoiManager().clearDetails();
            }
        });
    }

    /**
     * Nothing needs restoring when the POI mode resumes.
     */
    @Override
    public void onResume(SlidingModeStack slidingModeStack) {

    }
    /**
     * The POI view shows the toolbar and FAB, hides the bottom bar and keeps every map layer
     * except rides and ride sets.
     */
    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode mode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode mode) {
        return true;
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
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

}
