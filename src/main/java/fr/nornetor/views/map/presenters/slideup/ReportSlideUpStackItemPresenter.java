/*
 * Drives the map screen while a single report is shown in the slide-up panel. On entry it hands
 * the stack item's report to the sliding report view. Once the map is ready, it has the report
 * manager show that report's details and moves the camera to the report's point. The display flags
 * turn on the toolbar, bike parking and report layers and turn everything else off. On exit it
 * resets the panel and, in another map-ready callback, clears the report details and hides the
 * ride set layer.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingReportView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class ReportSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingReportView viewSlidingReport;
    public MapCenterToLocationView viewCenterToLocation;

    public ReportSlideUpStackItemPresenter(
            Context appContext,
            Context uiContext,
            NornetorMapView mapView,
            MapMainFragmentViewModel mapMainFragmentViewModel
    ) {
        super(appContext, uiContext, mapView, mapMainFragmentViewModel);
    }


    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }


    @Override
    public void initFromView(View view) {

        // Both lookups must run before enterInSlideUpMode, which calls viewSlidingReport without a
        // null check; until then the fields stay null.
        viewSlidingReport = view.findViewById(R.id.viewSlidingReport);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }


    @Override
    public List<View> views() {
        // Arrays.asList returns a fixed-size list, and it holds null entries if views() is called
        // before initFromView.
        return Arrays.asList(viewSlidingReport, viewCenterToLocation);
    }


    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return (slideMode == SlidingMode.REPORT);
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
    }

    @Override
    public void enterInSlideUpMode(
            SlidingModeStackItem newSlidingModeStack,
            SlidingModeStack slidingModeStack) {

        analytics.view("ReportSlideUp");
        // The report comes from the pushed stack item, so the panel shows the same report that the
        // map callback below highlights and centers on.
        viewSlidingReport.setReport(newSlidingModeStack.report);

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getReportManager().displayDetails(newSlidingModeStack.report);

                // The zoom level picks the camera move: at 17 the map only pans to the point with
                // navigateToGeoPoint, while at 12 it calls zoomToGeoPoint instead; exactly 16
                // takes the pan branch.
                if (mapView.getCurrentZoomLevel() >= 16) {
                    mapView.navigateToGeoPoint(newSlidingModeStack.report.getPoint());
                } else {
                    mapView.zoomToGeoPoint(newSlidingModeStack.report.getPoint());
                }
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        // Guards an exit that happens before initFromView has filled the field.
        if (viewSlidingReport != null) {
            viewSlidingReport.reset();
        }

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getReportManager().clearDetails();
                mapView.getRideSetManager().hide();
            }
        });
    }

}
