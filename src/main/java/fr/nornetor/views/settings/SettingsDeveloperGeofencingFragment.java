/*
 * Shows the user's stored geofences on a map for developers. init sets the radius label, puts the
 * injected map view into layMap and calls setUpMap. setUpMap configures the map, centres it on the
 * user when a location is known, then calls loadGeoFences. loadGeoFences passes the fence points
 * to displayGeoFences, which waits for the map to be ready before drawing them. layMap and
 * txtGeoFenceRadius must be bound before init runs, because init uses both straight away.
 */
package fr.nornetor.views.settings;

import android.view.ViewGroup;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.map.NornetorMapView;

import java.util.List;

import javax.inject.Inject;

public class SettingsDeveloperGeofencingFragment extends BaseFragment implements Titlable {

    @Inject
    public NornetorMapView mapView;

    @Inject
    public GeoLocationManager locationManager;

    @Inject
    public GeofencingManager geofencingManager;

    public ViewGroup layMap;

    public TextView txtGeoFenceRadius;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init(){
        // The label is a fixed string and is not read from the geofencing manager.
        txtGeoFenceRadius.setText("Radius : 50m");
        mapView.init(getLifecycleActivity());
        // The map view fills layMap in both directions, so the layout gives layMap its size.
        layMap.addView(mapView.getView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setUpMap();
    }

    public void setUpMap() {
        // Source
        mapView.setMapMode(Internet.isAvailable(appContext)
                ? MapMode.Online
                : MapMode.Offline);

        // Facilities
        mapView.setShowFacilities(false);
        mapView.setShowCyclability(false);

        // Map view
        mapView.setUpMap();

        // Designate current location and set marker on it
        mapView.showUserLocation();

        // Zoom
        if(locationManager.hasGeoLocation()) {
            Bounds zoomTo = Bounds.fromGeoPoint(locationManager.getCurrentLocationAsGeoPoint(), 2000);
            // Zoom to bounds
            mapView.zoomToArea(zoomTo);
        }

        loadGeoFences();
    }

    public void loadGeoFences() {
        // The fences are read as points and drawn only as points, so the 50m shown in the label
        // plays no part here.
        final List<GeoPoint> userGeofences = geofencingManager.getUserGeofencesAsGeoPoints();
        displayGeoFences(userGeofences);
    }

    public void displayGeoFences(final List<GeoPoint> geoFences) {
        // Drawing is queued on the map-ready listener so the fences are not drawn before the map
        // can show them.
        mapView.addOnMapReadyListener(
                () -> mapView.getDevToolsManager().displayGeoFences(geoFences));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public String getTitle() {
        return "Developer geofences";
    }
}
