/*
 * Runs rides, ride sets, favourite itineraries, favourite rides, user traces and stats through
 * their Retrofit clients and DBFlow repositories, against a StandInServer started from
 * stubs/server/data.json for each test. setUp signs user 1 in twice: on the server, with a users
 * row and a tokens row, and in the account manager. It then builds one OkHttpClient and one
 * Retrofit adapter, which LiveTrackerTest also reuses through the public fields. Tests that touch
 * DBFlow call openDatabases first. tearDown destroys FlowManager, stops the callback executor and
 * closes the server, in that order. refresh here and AccountDomainTest.await turn callback calls
 * into blocking ones.
 */
package fr.nornetor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.nornetor.core.account.AccountDomainTest;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.itinerary.managers.SimpleSavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.DbFlowSavedItineraryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClientRetrofit;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.managers.SimpleRideManager;
import fr.nornetor.core.rides.managers.SimpleRideSetManager;
import fr.nornetor.core.rides.managers.SimpleUserRideManager;
import fr.nornetor.core.rides.repositories.DBFlowRideRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideSetRepository;
import fr.nornetor.core.rides.repositories.DBFlowRideThemeRepository;
import fr.nornetor.core.rides.repositories.DBFlowUserRideRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideClientRetrofit;
import fr.nornetor.core.rides.webservices.RideSetClientRetrofit;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.rides.webservices.UserRideClientRetrofit;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.stats.webservices.StatsClientRetrofit;
import fr.nornetor.core.user.User;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClientRetrofit;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.search.RideSearchFilter;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import server.StandInServer;

/**
 * The rides, favourite itineraries, user traces and stats jobs, with the clients and managers built as
 * WebServicesModule, ManagerModule and RepositoryModule build them, for a signed-in user, against
 * the stand-in server seeded from stubs/server/data.json.
 * <p>
 * Until CommonRequestInterceptor is in the build, the HTTP stack adds the Authorization header as
 * the interceptor does. The trace logger is a silent one until SharedPreferenceUserTraceLogger is
 * in, and the reverse geocoding finds nothing until NornetorReverseGeocodingClient is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RidesDomainTest {

    public StandInServer server;
    public OkHttpClient okHttpClient;
    /**
     * Retrofit delivers callbacks on this thread instead of the main looper, so they run while the
     * test thread blocks on a latch.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;
    public SharedPreferencesRepository prefs;
    public AppBus bus;
    public AccountManager accountManager;
    /**
     * The default logger answers null to every method. LiveTrackerTest replaces it with a real
     * logger after setUp.
     */
    public UserTraceLogger userTraceLogger;
    public Retrofit restAdapter;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(new File("stubs/server/data.json"));
        context = RuntimeEnvironment.getApplication();
        prefs = new NativeSharedPreferencesRepository(context);
        // The Retrofit base URL below is read back from this key, so the key must be written
        // first.
        prefs.editString("nornetor_server_data", server.getUrl());
        // Clearing the singleton makes getInstance build a new bus for this test.
        AppBusOtto.instance = null;
        bus = AppBusOtto.getInstance();
        userTraceLogger = (UserTraceLogger) Proxy.newProxyInstance(UserTraceLogger.class.getClassLoader(),
                new Class<?>[]{UserTraceLogger.class}, (proxy, method, args) -> null);

        // The seed's places and trips belong to user 1: sign it in with a token of its own.
        JsonObject user = new JsonObject();
        user.addProperty("id", "1");
        user.addProperty("email", "rider@example.org");
        server.data.put("users", user);
        JsonObject token = new JsonObject();
        // The token row ties the id rides-test-token to user 1. The account manager stores the
        // same id behind a "Token " prefix, and that full string is what the interceptor sends.
        token.addProperty("id", "rides-test-token");
        token.addProperty("user", "1");
        server.data.put("tokens", token);
        accountManager = new SharedPrefsAccountManager(context, prefs);
        User signedIn = new User();
        signedIn.id = "1";
        accountManager.saveUser(signedIn);
        accountManager.saveAuthorizationToken("Token rides-test-token");

        // The token is read on every request, not once. After unsetUser, the following calls
        // therefore go out without the header, which is how the UNAUTHORIZED case in the
        // favourites test is reached.
        okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            String authorization = accountManager.getAuthorizationToken();
            return chain.proceed(authorization == null ? chain.request() : chain.request().newBuilder().addHeader("Authorization", authorization).build());
        }).build();
        restAdapter = new Retrofit.Builder()
                .baseUrl(prefs.getString("nornetor_server_data"))
                .callbackExecutor(executor)
                .addConverterFactory(GsonConverterFactory.create(GsonWebservices.getInstance()))
                .client(okHttpClient)
                .build();
    }

    @After
    public void tearDown() throws Exception {
        // This drops the DBFlow state that openDatabases set up, so the next test's init starts
        // anew.
        FlowManager.destroy();
        executor.shutdown();
        // Callbacks still queued get up to 5 s before the server goes away.
        executor.awaitTermination(5, TimeUnit.SECONDS);
        server.close();
    }

    @Test
    public void sentTracesAreListedAndSummedForThePeriod() throws Exception {
        UserTraceClient userTraceClient = new UserTraceClientRetrofit(context, bus, userTraceLogger, restAdapter, accountManager);
        StatsClient statsClient = new StatsClientRetrofit(context, bus, restAdapter, accountManager);

        DateTime now = new DateTime();
        // Points are one minute apart, so morning (three points) spans 2 minutes and evening (two
        // points) spans 1. lastYear is a year and two days back, so it always falls in the
        // previous year.
        UserTrace morning = trace(now.minusMinutes(30), 48.8530, 2.3490, 48.8560, 2.3520, 48.8600, 2.3560);
        UserTrace evening = trace(now.minusMinutes(10), 48.8700, 2.3400, 48.8650, 2.3450);
        UserTrace lastYear = trace(now.minusYears(1).minusDays(2), 48.8400, 2.3600, 48.8450, 2.3650);
        assertTrue(userTraceClient.send(morning));
        assertTrue(userTraceClient.send(evening));
        assertTrue(userTraceClient.send(lastYear));
        // A trace the server cannot date is refused, and send says so.
        assertFalse(userTraceClient.send(new UserTrace()));

        List<JsonObject> stored = new ArrayList<>();
        server.data.all("user_traces").forEach(item -> stored.add(item.getAsJsonObject()));
        // Only three rows are stored; the undated trace added none.
        assertEquals(3, stored.size());
        // Rows come back in send order, so index 0 is morning.
        assertEquals(morning.sessionId, stored.get(0).get("session_id").getAsString());
        assertEquals(morning.distance, stored.get(0).get("distance").getAsLong());
        // The geometry has three coordinates, one per latitude–longitude pair given to trace.
        assertEquals(3, stored.get(0).getAsJsonObject("geometry").getAsJsonArray("coordinates").size());

        // CURRENT_YEAR counts morning and evening but not lastYear, giving 2 traces and the sums
        // of those two.
        UserTraceStat year = AccountDomainTest.await(callback -> statsClient.getUserTraceStat(ApiStatPeriod.CURRENT_YEAR, callback));
        assertEquals(2, year.nbUserTraces);
        assertEquals(morning.distance + evening.distance, year.distance);
        assertEquals(morning.duration + evening.duration, year.duration);
        // The per-day items must add up to the year's total distance.
        long perDay = 0;
        for (UserTraceStatDataItem item : year.items) {
            perDay += item.distance;
        }
        assertEquals(year.distance, perDay);
    }

    @Test
    public void rideSetsAndRidesAreLoadedWithTheirStepsAndRoutes() throws Exception {
        openDatabases();
        RideRepository rideRepository = new DBFlowRideRepository(context, prefs);
        DBFlowRideThemeRepository rideThemeRepository = new DBFlowRideThemeRepository(context, prefs);
        RideSetRepository rideSetRepository = new DBFlowRideSetRepository(context, prefs);
        SavedItineraryRepository savedItineraryRepository = new DbFlowSavedItineraryRepository(context);
        SavedItineraryClient savedItineraryClient = savedItineraryClient(savedItineraryRepository);
        SimpleRideManager rideManager = new SimpleRideManager(context, prefs,
                new RideClientRetrofit(context, bus, restAdapter, rideRepository, rideThemeRepository, savedItineraryClient),
                rideRepository, rideThemeRepository, savedItineraryClient);
        SimpleRideSetManager rideSetManager = new SimpleRideSetManager(context, prefs,
                new RideSetClientRetrofit(context, bus, restAdapter, rideSetRepository), rideSetRepository);

        // Each refresh blocks until its manager calls back, so both repositories are filled before
        // the checks.
        refresh(rideManager);
        refresh(rideSetManager);
        assertTrue(rideManager.isReady() && rideSetManager.isReady());

        assertEquals(2, rideRepository.get(101).steps.size());
        RideSet rideSet = rideSetRepository.get(201);
        assertFalse(rideSet.isCondensed());
        // In set 201, ride 102 follows ride 101 in the A-to-B direction.
        assertEquals(102, rideSet.getNextRideIdAtoB(101));
        assertEquals(Arrays.asList(101L, 102L), rideSetRepository.getRideIds(rideSet));
        assertEquals(2, rideSetRepository.getRideSetStepsCount(201));
        assertEquals(201, rideSetRepository.getFromRideId("102").get(0).id);
        // The set nearest this point comes back condensed, whereas get(201) above gave the full
        // set.
        assertTrue(rideSetRepository.orderByLocation(new GeoPoint(48.853, 2.349)).get(0).isCondensed());

        // The rides' routes come in the background, as saved itineraries of type RIDE.
        for (int i = 0; i < 50 && !savedItineraryRepository.exist("route-102-b"); i++) {
            // This polls for up to 50 × 100 ms = 5 s and stops as soon as the last route,
            // route-102-b, is stored.
            Thread.sleep(100);
        }
        SavedItinerary route = savedItineraryRepository.get(rideRepository.get(101).route_atob);
        assertEquals(SavedItineraryType.RIDE, route.type);
        assertEquals(4, route.getItinerary().waypoints.size());
        // route-101-a is found, but without itinerary_json.
        assertNull(savedItineraryRepository.get("route-101-a", true).itinerary_json);
        // Routes of type RIDE do not count as favourites.
        assertFalse(savedItineraryRepository.hasFavorites());
    }

    @Test
    public void favoriteItinerariesAreSavedRenamedListedAndRemoved() throws Exception {
        openDatabases();
        SavedItineraryRepository repository = new DbFlowSavedItineraryRepository(context);
        SavedItineraryClient client = savedItineraryClient(repository);
        // The seed's route-102-a, given the id computed-1, is put under computedroutes so that
        // save can refer to it by that id.
        JsonObject computed = server.data.get("saved_routes", "route-102-a");
        computed.addProperty("id", "computed-1");
        server.data.put("computedroutes", computed);

        List<Waypoint> waypoints = Arrays.asList(new Waypoint("North garden", 48.87, 2.34), new Waypoint("South garden", 48.84, 2.36));
        // The saved itinerary is of type USER, and the first waypoint's title becomes its start
        // title.
        SavedItinerary saved = AccountDomainTest.<SavedItinerary>await(callback -> client.save("computed-1", "Gardens", waypoints, callback));
        assertEquals(SavedItineraryType.USER, saved.type);
        assertEquals("North garden", repository.get(saved.id).start.title);
        AccountDomainTest.<SavedItinerary>await(callback -> client.updateDescription(saved.id, saved.computedRoutedId, "Gardens, slowly", callback));

        // Another device's view: nothing stored, the manager's refresh brings the favorites.
        repository.delete(saved.id);
        // The refresh reloads the favourites from the server into the emptied repository,
        // including the description changed above.
        refresh(new SimpleSavedItineraryManager(context, prefs, accountManager, client, repository));
        assertEquals("Gardens, slowly", repository.getAllFavorites().get(0).description);

        AccountDomainTest.<SavedItinerary>await(callback -> client.remove(saved, callback));
        assertFalse(repository.hasFavorites());
        // The server's list of the user's itineraries is empty as well.
        assertEquals(0, AccountDomainTest.<List<SavedItinerary>>await(client::loadUserRelated).size());

        accountManager.unsetUser();
        // With the user unset, the interceptor sends no Authorization header, and save fails with
        // UNAUTHORIZED.
        ClientFailure failure = AccountDomainTest.<SavedItinerary>awaitFailure(callback -> client.save("computed-1", "Again", waypoints, callback));
        assertEquals(ClientFailure.Type.UNAUTHORIZED, failure.type);
    }

    @Test
    public void ridesAreSearchedFoundNearbyAndLoadedInFull() throws Exception {
        openDatabases();
        RideRepository rideRepository = new DBFlowRideRepository(context, prefs);
        SavedItineraryRepository savedItineraryRepository = new DbFlowSavedItineraryRepository(context);
        RideClient rideClient = new RideClientRetrofit(context, bus, restAdapter, rideRepository,
                new DBFlowRideThemeRepository(context, prefs), savedItineraryClient(savedItineraryRepository));

        RideSearchFilter filter = new RideSearchFilter();
        filter.title = "park";
        // Only ride 102 matches the title "park".
        assertEquals(Arrays.asList(102L), ids(rideClient.autocompleteRides(filter)));
        // From (48.87, 2.34), ride 102 is listed ahead of ride 101.
        assertEquals(Arrays.asList(102L, 101L), ids(rideClient.getNearbyRides(new GeoPoint(48.87, 2.34))));

        // An unknown id returns null rather than failing.
        assertNull(rideClient.loadDetails(999L));
        assertEquals("Park to park", rideClient.loadDetails(102L).title);
        // loadDetails also stores the ride with its two steps in the local repository.
        assertEquals(2, rideRepository.get(102).steps.size());
        for (int i = 0; i < 50 && !savedItineraryRepository.exist("route-102-b"); i++) {
            Thread.sleep(100);
        }
        assertNotNull(savedItineraryRepository.get("route-102-b").getItinerary());
    }

    @Test
    public void favoriteRidesAreAddedRemovedAndReadBack() throws Exception {
        openDatabases();
        UserRideRepository repository = new DBFlowUserRideRepository(context, prefs);
        UserRideClient client = new UserRideClientRetrofit(context, bus, restAdapter, accountManager, repository);
        Ride along = new Ride();
        along.id = 101;
        Ride parks = new Ride();
        parks.id = 102;
        AccountDomainTest.<UserRide>await(callback -> client.addUserRide(new UserRide(along), callback));
        AccountDomainTest.<UserRide>await(callback -> client.addUserRide(new UserRide(parks), callback));
        // Two adds and one remove leave ride 102 as the only favourite on the server.
        AccountDomainTest.<UserRide>await(callback -> client.removeUserRide(new UserRide(along), callback));
        assertFalse(repository.isFavorite(101));

        // An empty list is saved locally before the refresh, so the single favourite found
        // afterwards comes from the server's answer.
        repository.save(new ArrayList<>(), null);
        refresh(new SimpleUserRideManager(context, prefs, accountManager, client, repository));
        assertEquals(1, repository.all().size());
        assertTrue(repository.isFavorite(102));
    }

    public static List<Long> ids(List<Ride> rides) {
        // The list order is kept, so tests can assert the order in which rides are returned.
        List<Long> ids = new ArrayList<>();
        for (Ride ride : rides) {
            ids.add(ride.id);
        }
        return ids;
    }

    /**
     * The saved itinerary client as WebServicesModule builds it, with a reverse geocoding that
     * finds no address.
     */
    public SavedItineraryClient savedItineraryClient(SavedItineraryRepository repository) {
        // Every method of this proxy returns null, so no address is ever found.
        ReverseGeocodingClient reverseGeocodingClient = (ReverseGeocodingClient) Proxy.newProxyInstance(ReverseGeocodingClient.class.getClassLoader(),
                new Class<?>[]{ReverseGeocodingClient.class}, (proxy, method, args) -> null);
        return new SavedItineraryClientRetrofit(context, bus, restAdapter, accountManager, repository, reverseGeocodingClient);
    }

    public static void refresh(RefreshableDataManager manager) throws InterruptedException {
        // The latch waits for the single callback passed to refresh. If none comes within 10 s,
        // the test fails with "no answer" instead of hanging.
        CountDownLatch done = new CountDownLatch(1);
        manager.refresh(done::countDown);
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
    }

    public void openDatabases() {
        // This uses the same database names as the app, and openDatabasesOnInit opens both
        // databases now instead of at the first query.
        FlowManager.init(FlowConfig.builder(context)
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowPrecachedDatabase.class).databaseName("NornetorPrecachedDatabaseV105020").build())
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowUserRelatedDatabase.class).databaseName("NornetorUserRelatedDatabaseV15").build())
                .addDatabaseHolder(DbFlowDatabaseHolder.class)
                .openDatabasesOnInit(true)
                .build());
    }

    /**
     * A trace built, as the live tracker builds it, from locations one minute apart.
     */
    public static UserTrace trace(DateTime start, double... latitudesAndLongitudes) {
        List<LocationEvent> events = new ArrayList<>();
        // Values are read as latitude, longitude pairs, and integer division drops an odd trailing
        // value; for example, five values give two events.
        for (int i = 0; i < latitudesAndLongitudes.length / 2; i++) {
            LocationEvent event = new LocationEvent("session-" + start.getMillis(),
                    new GeoPoint(latitudesAndLongitudes[2 * i], latitudesAndLongitudes[2 * i + 1]), 0);
            // Event i is created at start + i minutes, so n points span n − 1 minutes.
            event.created = start.plusMinutes(i);
            events.add(event);
        }
        // The session id is derived from start's milliseconds, so traces with different starts get
        // different ids.
        return new UserTrace("session-" + start.getMillis(), events, UserTraceRecordSource.MANUAL);
    }
}
