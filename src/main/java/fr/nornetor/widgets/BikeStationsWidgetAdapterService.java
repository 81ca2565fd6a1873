/*
 * Builds the widget's list factory each time one is requested. It injects itself, collects
 * stations from the local repositories and passes them, with the location and an obsolescence
 * flag, to BikeStationsWidgetViewsFactory. The list holds favourites first, then nearby stations.
 * The location passed on is null whenever it was not read.
 */
package fr.nornetor.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Feeds the bike stations widget's list: the user's favourite stations when signed in, then the
 * other stations within 500 m of the known location, as stored on the device (the update receiver
 * refreshes their availabilities first).
 */
public class BikeStationsWidgetAdapterService extends RemoteViewsService {

    @Inject public AccountManager accountManager;
    @Inject public BikeStationRepository bikeStationRepository;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public UserBikeStationRepository userBikeStationRepository;

    /**
     * Injects on each call, before any field is read; the fields are null until then.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        List<BikeStation> bikeStations = new ArrayList<>();
        // Signed-out users get no favourites, only nearby stations.
        if (accountManager.isUserConnected()) {
            // Ids are gathered first so that all favourites come from a single repository lookup.
            IdList bikeStationIds = new IdList();
            for (UserBikeStation userBikeStation : userBikeStationRepository.all()) {
                bikeStationIds.add(userBikeStation.idBikeStation);
            }
            bikeStations.addAll(bikeStationRepository.get(bikeStationIds));
        }
        GeoPoint userLocation = null;
        // The location is read only when GPS is on and a fix is known; otherwise userLocation
        // stays null and no nearby stations are added.
        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation()) {
            userLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
            for (BikeStation bikeStation : bikeStationRepository.inBounds(Bounds.fromGeoPoint(userLocation, 500))) {
                // A favourite nearby is listed once, among the favourites.
                if (!bikeStations.contains(bikeStation)) {
                    // The contains check above relies on BikeStation equality.
                    bikeStations.add(bikeStation);
                }
            }
        }

        // Set by the intent's sender; when absent, the data is treated as current.
        boolean isDataObsolete = intent.getBooleanExtra("extra_is_data_obsolete", false);
        return new BikeStationsWidgetViewsFactory(getApplicationContext(), userLocation, userBikeStationRepository, isDataObsolete, bikeStations);
    }
}
