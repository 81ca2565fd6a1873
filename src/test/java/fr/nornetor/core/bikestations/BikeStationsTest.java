/*
 * Loads bike providers and stations into the DBFlow repositories through the Retrofit clients,
 * then adds, reloads and removes a favourite station as different signed-in users. Each test gets
 * its own StationsBackend, which supplies the context, preferences, bus and Retrofit instance and
 * is closed afterwards; favourite calls run as whichever user signedIn last set.
 */
package fr.nornetor.core.bikestations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.DbFlowBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.BikeStationClientRetrofit;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClientRetrofit;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bike stations against the stand-in server, with the repositories and clients built as the
 * modules build them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BikeStationsTest {

    private StationsBackend backend;
    private DbFlowBikeStationRepository stations;

    @Before
    public void setUp() throws Exception {
        backend = new StationsBackend();
        // Built per test and handed to every client the test creates, so stations a client loads
        // are what get and search then read.
        stations = new DbFlowBikeStationRepository(backend.context, backend.prefs);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void stationsAreStoredAndFoundWithoutTheirAccents() throws Exception {
        DbFlowBikeStationProviderRepository providers = new DbFlowBikeStationProviderRepository(backend.context);
        BikeStationClient client = new BikeStationClientRetrofit(backend.context, backend.bus, backend.retrofit, stations, providers);

        // As SimpleBikeStationManager.loadFromServer: providers first, then stations.
        StationsBackend.await(client::loadProviders);
        StationsBackend.await(client::loadStations);
        // Station 1's bike count and provider come from the seed data.
        BikeStation station = stations.get(1);
        assertEquals(8, station.availableBikes);
        assertEquals("Vélo Libre", providers.getById(station.providerId).bssName);
        // The label is searchable without its accents.
        assertEquals(3, (long) stations.search("etangs", false).get(0).id);
    }

    @Test
    public void aFavouriteIsAddedThenRemovedForItsUserOnly() throws Exception {
        // Stations are loaded first so that stations.get(2) finds the station the favourite is
        // built from.
        StationsBackend.await(new BikeStationClientRetrofit(backend.context, backend.bus, backend.retrofit, stations,
                new DbFlowBikeStationProviderRepository(backend.context))::loadStations);
        DBFlowUserBikeStationRepository favourites = new DBFlowUserBikeStationRepository(backend.context, backend.prefs);
        // The client keeps this manager for the rest of the test.
        AccountManager accountManager = backend.signedIn("u1");
        UserBikeStationClient client = new UserBikeStationClientRetrofit(backend.context, backend.bus, backend.retrofit, accountManager, favourites);

        StationsBackend.<UserBikeStation>await(callback -> client.addUserBikeStation(new UserBikeStation(stations.get(2)), callback));
        assertTrue(favourites.isFavorite(2));
        // The server keeps it for u1: a reload replaces the stored list with it.
        assertEquals(1, StationsBackend.<List<UserBikeStation>>await(client::loadUserBikeStations).size());
        assertTrue(favourites.isFavorite(2));

        // Another user has no favourite, and the reload takes u1's away from this device.
        backend.signedIn("u2");
        assertTrue(StationsBackend.<List<UserBikeStation>>await(client::loadUserBikeStations).isEmpty());
        assertFalse(favourites.isFavorite(2));

        backend.signedIn("u1");
        // Reloading as u1 puts station 2 back on the device before it is removed.
        StationsBackend.await(client::loadUserBikeStations);
        StationsBackend.<UserBikeStation>await(callback -> client.removeUserBikeStation(new UserBikeStation(stations.get(2)), callback));
        assertFalse(favourites.isFavorite(2));
        // The empty reload shows the removal reached the server, not only the local repository.
        assertTrue(StationsBackend.<List<UserBikeStation>>await(client::loadUserBikeStations).isEmpty());
    }
}
