package fr.nornetor.views.search;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.rides.Ride;

/**
 * Receives what the user picked on a search screen.
 */
public interface SearchListener {

    void onSearchSelectGeoAddress(GeoAddress geoAddress);

    void onSearchGoToGeoAddress(GeoAddress geoAddress);

    void onSearchRideSelected(Ride ride);

    void onSearchBikeStationSelected(BikeStation bikeStation);
}
