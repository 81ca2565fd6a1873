/*
 * Checks that the search history survives in preferences, by writing through one repository and
 * reading through a second one built on the same context. Addresses come back newest first, once
 * each, up to a fixed count. Stations come back once each. The prefs helper wraps the preferences
 * in a dynamic proxy that passes getObject and editObject to StaticNativeSharedPreferences and
 * throws on any other method, so the test fails if the history needs a call that the proxy does
 * not forward.
 */
package fr.nornetor.core.search.repositories;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.prefs.StaticNativeSharedPreferences;

import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The search history keeps the last choices newest first, each once, up to its size, in the
 * preferences (read back by a new repository).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsSearchHistoryRepositoryTest {

    @Test
    public void keepsNewestFirstOnceAndUpToItsSize() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistoryRepository history = new SharedPrefsSearchHistoryRepository(context, prefs(context));

        // Seven distinct addresses, 0 to 6, each with its own latitude (i = 4 gives 46.19).
        for (int i = 0; i < 7; i++) {
            history.addGeoAddress(new GeoAddress("address " + i, 46.15 + i / 100d, -1.15));
        }
        // Chosen again: moves to the top instead of being kept twice.
        history.addGeoAddress(new GeoAddress("address 4", 46.15 + 4 / 100d, -1.15));
        history.addBikeStation(station(12L, "Gare"));
        history.addBikeStation(station(13L, "Port"));
        // Station 12 is added again after 13, so newest first it comes back ahead of 13, giving
        // 12, 13 rather than 12, 13, 12.
        history.addBikeStation(station(12L, "Gare"));

        // A new repository with a fresh proxy holds nothing in memory, so what it returns can only
        // come from the stored preferences.
        SearchHistoryRepository reopened = new SharedPrefsSearchHistoryRepository(context, prefs(context));
        // Address 4 was re-added last and moves to the front; the rest follow newest first. The
        // expected list stops at five entries, so 1 and 0 fall off the end.
        assertEquals(List.of("address 4", "address 6", "address 5", "address 3", "address 2"),
                addresses(reopened.getGeoAddressesHistory()));
        List<String> stationIds = new ArrayList<>();
        for (GeoAddress geoAddress : reopened.getBikeStationsHistory()) {
            stationIds.add(geoAddress.idBikeStation);
        }
        // The long ids 12 and 13 come back as the strings held in idBikeStation.
        assertEquals(List.of("12", "13"), stationIds);
    }

    /**
     * Only id and label vary between stations; the coordinates are the same for every station.
     */
    private static BikeStation station(long id, String label) {
        BikeStation station = new BikeStation();
        station.id = id;
        station.label = label;
        station.latitude = 46.16;
        station.longitude = -1.15;
        return station;
    }

    private static List<String> addresses(List<GeoAddress> geoAddresses) {
        List<String> addresses = new ArrayList<>();
        for (GeoAddress geoAddress : geoAddresses) {
            addresses.add(geoAddress.getAddress());
        }
        return addresses;
    }

    /**
     * The app's preferences as the history uses them (objects kept as JSON); the project's own
     * implementation is not in the build yet.
     */
    private static SharedPreferencesRepository prefs(Context context) {
        // Any method other than the two below throws UnsupportedOperationException, naming the
        // method.
        return (SharedPreferencesRepository) Proxy.newProxyInstance(SharedPreferencesRepository.class.getClassLoader(),
                new Class<?>[]{SharedPreferencesRepository.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getObject":
                            // args[1] is the Type passed to getObject, which the static helper
                            // uses to read the stored JSON back into an object.
                            return StaticNativeSharedPreferences.getObject(context, (String) args[0], (Type) args[1]);
                        case "editObject":
                            StaticNativeSharedPreferences.editObject(context, (String) args[0], args[1]);
                            // No value is given back for a write.
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
