/*
 * Builds a SavedItinerary from one JSON text by reading it twice with the shared Gson instance.
 * The first pass keeps only type, description and computedRouteId; the second reads the same text
 * as an Itinerary for the route data.
 */
package fr.nornetor.core.itinerary.webservices.payloads;

import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;

public class SavedItineraryPayload {

	public SavedItineraryType type;
	public String description;
	public String computedRouteId;


	/**
	 * Data are crammed in the itinerary. We extract 'type', 'description' and 'computedRouteId'
	 * and build a SavedItinerary.
	 */
	public static SavedItinerary fromJson(String json) {
		SavedItineraryPayload payload = GsonWebservices.getInstance().fromJson(json, SavedItineraryPayload.class);
		// Gson ignores fields it does not map, so the same JSON fills both objects without
		// conflict.
		Itinerary itinerary = GsonWebservices.getInstance().fromJson(json, Itinerary.class);

		SavedItinerary savedItinerary = new SavedItinerary();
		savedItinerary.id = itinerary.id;
		savedItinerary.computedRoutedId = payload.computedRouteId;
		savedItinerary.start = itinerary.getDeparture();
		savedItinerary.end = itinerary.getArrival();
		savedItinerary.description = payload.description;
		// The JSON must contain a distances object, or reading total throws a
		// NullPointerException.
		savedItinerary.distance = itinerary.distances.total;
		savedItinerary.duration = itinerary.duration;
		savedItinerary.type = payload.type;
		// Keeps the full raw JSON so the whole itinerary can be rebuilt later.
		savedItinerary.itinerary_json = json;
		return savedItinerary;
	}
}
