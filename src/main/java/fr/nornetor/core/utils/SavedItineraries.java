package fr.nornetor.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;

import java.util.ArrayList;
import java.util.List;

public class SavedItineraries {
    /**
     * Never returns null. Gson returns null for empty input, and that gives an empty list. Items
     * that fail are reported and skipped, so the list can be shorter than the array. Malformed
     * top-level JSON is not caught here.
     */
    public static List<SavedItinerary> fromJson(String json) {
        final Gson gson = new Gson();
        final List<SavedItinerary> savedItineraries = new ArrayList<>();
        // deserialize each item one by one, because there is no point in failing
        // calculating the whole list, if only one is not OK
        final JsonElement[] jsonElements = gson.fromJson(json, JsonElement[].class);
        if (jsonElements != null) {
            for (final JsonElement jsonElement : jsonElements) {
                try {
                    // Each element is turned back into a JSON string because the payload parser
                    // takes a String.
                    final SavedItinerary savedItinerary = SavedItineraryPayload.fromJson(jsonElement.toString());
                    savedItineraries.add(savedItinerary);
                } catch (final Exception ex) {
                    ExceptionsHandler.handle(ex);
                }
            }
        } else {
            Logs.warn(SavedItineraries.class, "No saved itineraries");
        }
        return savedItineraries;
    }
}
