package fr.nornetor.core.search.repositories;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the last MAX_SIZE addresses and the last MAX_SIZE bike stations chosen in a search, newest
 * first, as JSON in the preferences. Choosing an entry again moves it to the top.
 */
public class SharedPrefsSearchHistoryRepository implements SearchHistoryRepository {

    public static final String KEY_GEO_ADDRESSES = "search_history_geo_addresses";

    public static final String KEY_BIKE_STATIONS = "search_history_bike_stations";

    public static final int MAX_SIZE = 5;

    private static final Type LIST_TYPE = new TypeToken<List<GeoAddress>>() {}.getType();

    public Context context;
    public SharedPreferencesRepository prefs;

    public SharedPrefsSearchHistoryRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public void addGeoAddress(GeoAddress geoAddress) {
        List<GeoAddress> history = read(KEY_GEO_ADDRESSES);
        history.remove(geoAddress);
        add(KEY_GEO_ADDRESSES, history, geoAddress);
    }

    /**
     * The station is kept as an address carrying its id; an earlier entry of the same station goes.
     */
    @Override
    public void addBikeStation(BikeStation bikeStation) {
        GeoAddress geoAddress = bikeStation.toGeoAddress();
        List<GeoAddress> history = read(KEY_BIKE_STATIONS);
        history.removeIf(entry -> Objects.equals(entry.idBikeStation, geoAddress.idBikeStation));
        add(KEY_BIKE_STATIONS, history, geoAddress);
    }

    @Override
    public List<GeoAddress> getGeoAddressesHistory() {
        return read(KEY_GEO_ADDRESSES);
    }

    @Override
    public List<GeoAddress> getBikeStationsHistory() {
        return read(KEY_BIKE_STATIONS);
    }

    private void add(String key, List<GeoAddress> history, GeoAddress geoAddress) {
        history.add(0, geoAddress);
        while (history.size() > MAX_SIZE) {
            history.remove(history.size() - 1);
        }
        prefs.editObject(key, history);
    }

    @SuppressWarnings("unchecked")
    private List<GeoAddress> read(String key) {
        List<GeoAddress> history = (List<GeoAddress>) prefs.getObject(key, LIST_TYPE);
        return history != null ? history : new ArrayList<>();
    }
}
