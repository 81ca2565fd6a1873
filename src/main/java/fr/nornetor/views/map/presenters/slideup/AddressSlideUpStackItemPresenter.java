/*
 * Presents the address slide-up panel of the map. On entering ADDRESS mode it shows the item's
 * address in the sliding view. Once the map is ready, it handles a favorite address differently
 * from a plain one: a favorite gets a zoom and its user-place details, and a plain address gets a
 * navigation and markers. On exit it resets the panel and clears both the details and the markers.
 * initFromView must run before enterInSlideUpMode, because entering uses viewSlidingAddress
 * without a null check.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingAddressView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class AddressSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingAddressView viewSlidingAddress;
    public MapCenterToLocationView viewCenterToLocation;

    public AddressSlideUpStackItemPresenter(Context appContext, Context uiContext,
                                            NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    /**
     * Runs from the base constructor, before this class's constructor body, to fill bus and
     * analytics; appContext must be the App instance or the cast throws.
     */
    @Override
    public void inject() {

        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {

        // Both views are looked up under the given root; a missing id leaves the field null, and
        // views() would then hold that null.
        viewSlidingAddress = view.findViewById(R.id.viewSlidingAddress);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Returns true only for the ADDRESS constant.
        return slideMode == SlidingMode.ADDRESS;
    }

    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingAddress, viewCenterToLocation);
    }

    @Override
    public void onResume(SlidingModeStack mSlidingModeStack) {
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem currentSlidingMode, SlidingModeStack slidingModeStack) {

        // Logged on every entry, before and apart from the deferred map work.
        analytics.view("AddressSlideUp");

        // The panel is filled at once; only the map work below waits for map readiness.
        viewSlidingAddress.setAddress(currentSlidingMode.address);

        // The lambda captures currentSlidingMode and reads its address only when the map is ready.
        mapView.addOnMapReadyListener(() -> {
            // Favorites are turned into a UserPlace so the user-place manager shows their details;
            // non-favorites get plain markers instead.
            if (currentSlidingMode.address.isFavorite()) {
                mapView.zoomToGeoAddress(currentSlidingMode.address);
                mapView.getUserPlaceManager().displayDetails(UserPlace.fromGeoAddress(currentSlidingMode.address));
            } else {
                mapView.navigateToGeoAddress(currentSlidingMode.address);
                mapView.displayMarkers(currentSlidingMode.address);
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        // The null check lets exit run even if initFromView never set the view.
        if (viewSlidingAddress != null) {
            viewSlidingAddress.reset();
        }
        // Both clears run whatever the favorite status was, since enter may have created either
        // details or markers.
        mapView.addOnMapReadyListener(() -> {
            mapView.getUserPlaceManager().clearDetails();
            mapView.clearMarkers();
        });
    }

    /**
     * Fixed flags for address mode: every layer is shown except rides and ride sets, with FAB and
     * toolbar but no bottom navigation bar.
     */
    @Override
    public boolean shouldDisplayPoiOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slideMode) {
        return true;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
        return false;
    }
}
