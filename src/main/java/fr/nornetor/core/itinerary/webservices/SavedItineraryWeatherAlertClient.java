/*
 * Asynchronous operations on weather alerts: list the alerts of one saved itinerary by its id, and
 * create, update or delete a single alert. Each operation answers through a NornetorCallback typed
 * on what the server returns.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;

import java.util.List;

/**
 * The signed-in user's weather alerts on saved itineraries.
 */
public interface SavedItineraryWeatherAlertClient {

    void loadForItinerary(long savedItineraryId, NornetorCallback<List<SavedItineraryWeatherAlert>> callback);

    void create(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback);

    void update(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback);

    void remove(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback);
}
