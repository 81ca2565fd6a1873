/*
 * Presents the idle map state when no sliding panel is open (mode NONE). initFromView binds the
 * overlays, and views() chooses which of them the host shows. Entering only switches the weather
 * view to forecast, and leaving needs no teardown. The display answers keep the toolbar, the
 * bottom bar and every map layer except rides and ride sets, and hide the FAB.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import fr.nornetor.App;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapLiveTrackerView;
import fr.nornetor.views.map.MapMainSlidingNoneView;
import fr.nornetor.views.map.MapReportView;
import fr.nornetor.views.map.MapToolsView;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class NoneSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {


    @Inject
    public SharedPreferencesRepository prefs;

    /**
     * These views stay null until initFromView runs, and enterInSlideUpMode and onResume assume
     * they are bound.
     */
    public MapMainSlidingNoneView viewSlidingNone;
    public MapReportView viewMapReports;
    public MapLiveTrackerView viewActivityTracker;
    public MapCenterToLocationView viewCenterToLocation;
    public MapWeatherView viewWeather;
    public MapToolsView layMapTools;

    public NoneSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingNone = view.findViewById(R.id.viewSlidingNone);
        viewMapReports = view.findViewById(R.id.viewMapReports);
        viewActivityTracker = view.findViewById(R.id.viewActivityTracker);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        layMapTools = view.findViewById(R.id.layMapTools);
        viewWeather = view.findViewById(R.id.viewWeather);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.NONE;
    }

    @Override
    public List<View> views() {
        // The fixed-size list is copied into an ArrayList so the optional views below can be
        // added.
        List<View> views = new ArrayList<>(Arrays.asList(
                new ViewGroup[]{viewSlidingNone, viewMapReports, viewActivityTracker, viewCenterToLocation}));
        // The developer flag alone is enough to show weather, even when the weather feature is
        // unavailable.
        if(AppFeature.WEATHER.isAvailable(appContext) || prefs.getBoolean("is_developer")) {
            views.add(viewWeather);
        }
        // The map tools panel is offered only to developers.
        if (prefs.getBoolean("is_developer")) {
            views.add(layMapTools);
        }
        return views;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        // Entering always puts the weather view in forecast mode; this requires viewWeather to be
        // bound already.
        viewWeather.setAsForecast();
    }

    /**
     * Nothing set up on entry needs undoing, so exit is empty.
     */
    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

    }


    /**
     * Unlike the navigation presenter, this forwards resume to the tracker without checking the
     * stack's current mode.
     */
    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        viewActivityTracker.onResume();
    }

    /**
     * The idle map keeps the bottom bar and toolbar, hides the FAB and shows every map layer
     * except rides and ride sets.
     */
    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode mode) {
        return true;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode mode) {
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
