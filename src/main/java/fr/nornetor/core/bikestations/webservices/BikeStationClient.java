package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.webservices.NornetorCallback;

import java.util.List;

/**
 * Bike sharing providers, stations and availabilities from the server. What comes back is stored
 * in the repositories before the caller hears of it.
 */
public interface BikeStationClient {

    void loadProviders(NornetorCallback<List<BikeStationProvider>> callback);

    void loadStations(NornetorCallback<List<BikeStation>> callback);

    /**
     * Blocking: the availabilities of these stations, or null when the request fails.
     */
    List<BikeStationAvailability> getAvailabilities(IdList bikeStationIds);

    void getAvailabilities(List<BikeStation> bikeStations, NornetorCallback<List<BikeStationAvailability>> callback);

    /**
     * The station updated with its current availability.
     */
    void getAvailability(BikeStation bikeStation, NornetorCallback<BikeStation> callback);
}
