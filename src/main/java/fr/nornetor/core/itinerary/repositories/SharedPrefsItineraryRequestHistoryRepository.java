/*
 * Keeps a short list of recent itinerary requests as one JSON list in preferences under KEY. add
 * reads the whole list and puts the new request at index 0. It then drops entries from the end
 * until at most MAX_SIZE remain, and writes the whole list back.
 */
package fr.nornetor.core.itinerary.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.utils.prefs.StaticNativeSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last MAX_SIZE itinerary requests, newest first, as JSON in the app's preferences.
 */
public class SharedPrefsItineraryRequestHistoryRepository implements ItineraryRequestHistoryRepository {

    public static final String KEY = "itinerary_request_history";

    public static final int MAX_SIZE = 5;

    public Context context;

    public SharedPrefsItineraryRequestHistoryRepository(Context context) {
        this.context = context;
    }

    @Override
    public void add(ItineraryRequest itineraryRequest) {
        @SuppressWarnings("unchecked")
        List<ItineraryRequest> history = (List<ItineraryRequest>) StaticNativeSharedPreferences.getObject(context, KEY,
                new TypeToken<List<ItineraryRequest>>() {}.getType());
        // When nothing is stored yet, the history starts as an empty list.
        if (history == null) {
            history = new ArrayList<>();
        }
        history.add(0, itineraryRequest);
        // For example, five stored requests plus the new one make six; the loop removes the last,
        // which is the oldest, leaving five. Duplicates are not merged, so the same request added
        // twice takes two places.
        while (history.size() > MAX_SIZE) {
            history.remove(history.size() - 1);
        }
        StaticNativeSharedPreferences.editObject(context, KEY, history);
    }
}
