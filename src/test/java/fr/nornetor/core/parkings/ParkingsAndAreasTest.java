/*
 * Refreshes bike parkings and geographic areas from the backend server into their DBFlow
 * repositories, through the managers wired as the app wires them. Each refresh is asynchronous,
 * and the test waits for it on a latch. After the parking refresh, loading one parking's details
 * replaces its condensed entry in the repository; the area refresh is then checked for its code
 * and centre.
 */
package fr.nornetor.core.parkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.managers.SimpleGeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.DBFlowGeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClientRetrofit;
import fr.nornetor.core.parkings.managers.SimpleBikeParkingManager;
import fr.nornetor.core.parkings.repositories.DBFlowBikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.parkings.webservices.BikeParkingClientRetrofit;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parking and area managers refresh their data from the stand-in server into the repositories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingsAndAreasTest {

    /**
     * Supplies the context, preferences, event bus, Retrofit instance and server that every
     * repository and client here shares.
     */
    private StationsBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, so repositories and server start empty.
        backend = new StationsBackend();
    }

    @After
    public void tearDown() {
        // Shuts the backend down after each test.
        backend.close();
    }

    @Test
    public void parkingsComeCondensedThenInDetailAndAreasWithTheirCentre() throws Exception {
        DBFlowBikeParkingRepository parkings = new DBFlowBikeParkingRepository(backend.context, backend.prefs);
        // The client writes what it loads into the same repository the manager reads from.
        BikeParkingClient client = new BikeParkingClientRetrofit(backend.context, backend.bus, backend.retrofit, parkings);
        SimpleBikeParkingManager parkingManager = new SimpleBikeParkingManager(backend.context, backend.prefs, client, parkings);
        refresh(parkingManager);
        // The manager counts as ready once its refresh has completed.
        assertTrue(parkingManager.isReady());
        // The refresh stores parking 2 in condensed form only.
        assertTrue(parkings.get(2).isCondensed());

        // As MapMainFragment does for a parking the repository holds only condensed.
        BikeParking details = client.loadDetails(2L);
        // The details mark this parking as a station.
        assertTrue(details.isStation());
        // Loading the details writes the full parking into the repository, replacing the condensed
        // entry.
        assertFalse(parkings.get(2).isCondensed());

        DBFlowGeoAggloRepository areas = new DBFlowGeoAggloRepository(backend.context);
        refresh(new SimpleGeoAggloManager(backend.context, backend.prefs,
                new GeoAggloClientRetrofit(backend.context, backend.bus, backend.retrofit, areas), areas));
        List<GeoAgglo> all = areas.all();
        // The first area the server gives is "paris", with its centre read into a location.
        assertEquals("paris", all.get(0).code);
        assertEquals(48.8566, all.get(0).center.getLatitude(), 1e-6);
    }

    /**
     * Runs one refresh and blocks until its completion callback counts the latch down.
     */
    private static void refresh(RefreshableDataManager manager) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        manager.refresh(done::countDown);
        // await returns false after 10 s without the callback, which fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
