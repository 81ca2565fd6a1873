package fr.nornetor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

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
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.stats.webservices.StatsClientRetrofit;
import fr.nornetor.core.stats.webservices.adapters.UserTraceStatDataItemGsonAdapter;
import fr.nornetor.core.stats.webservices.adapters.UserTraceStatGsonAdapter;
import fr.nornetor.core.user.User;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertraces.webservices.UserTraceClientRetrofit;
import fr.nornetor.core.usertraces.webservices.adapters.UserTraceGsonAdapter;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import server.StandInServer;

/**
 * The rides, user places, user traces and stats jobs, with the clients and managers built as
 * WebServicesModule, ManagerModule and RepositoryModule build them, for a signed-in user, against
 * the stand-in server seeded from stubs/server/data.json.
 * <p>
 * Until GsonWebservices and CommonRequestInterceptor are in the build, the HTTP stack registers
 * these domains' adapters as GsonWebservices does and adds the Authorization header as the
 * interceptor does. The trace logger is a silent one until SharedPreferenceUserTraceLogger is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RidesDomainTest {

    public StandInServer server;
    public OkHttpClient okHttpClient;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;
    public SharedPreferencesRepository prefs;
    public AppBus bus;
    public AccountManager accountManager;
    public UserTraceLogger userTraceLogger;
    public Retrofit restAdapter;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(new File("stubs/server/data.json"));
        context = RuntimeEnvironment.getApplication();
        prefs = new AccountDomainTest.Prefs(context);
        prefs.editString("nornetor_server_data", server.getUrl());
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
        token.addProperty("id", "rides-test-token");
        token.addProperty("user", "1");
        server.data.put("tokens", token);
        accountManager = new SharedPrefsAccountManager(context, prefs);
        User signedIn = new User();
        signedIn.id = "1";
        accountManager.saveUser(signedIn);
        accountManager.saveAuthorizationToken("Token rides-test-token");

        okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            String authorization = accountManager.getAuthorizationToken();
            return chain.proceed(authorization == null ? chain.request() : chain.request().newBuilder().addHeader("Authorization", authorization).build());
        }).build();
        restAdapter = new Retrofit.Builder()
                .baseUrl(prefs.getString("nornetor_server_data"))
                .callbackExecutor(executor)
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .client(okHttpClient)
                .build();
    }

    @After
    public void tearDown() throws Exception {
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        server.close();
    }

    @Test
    public void sentTracesAreListedAndSummedForThePeriod() throws Exception {
        UserTraceClient userTraceClient = new UserTraceClientRetrofit(context, bus, userTraceLogger, restAdapter, accountManager);
        StatsClient statsClient = new StatsClientRetrofit(context, bus, restAdapter, accountManager);

        DateTime now = new DateTime();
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
        assertEquals(3, stored.size());
        assertEquals(morning.sessionId, stored.get(0).get("session_id").getAsString());
        assertEquals(morning.distance, stored.get(0).get("distance").getAsLong());
        assertEquals(3, stored.get(0).getAsJsonObject("geometry").getAsJsonArray("coordinates").size());

        UserTraceStat year = AccountDomainTest.await(callback -> statsClient.getUserTraceStat(ApiStatPeriod.CURRENT_YEAR, callback));
        assertEquals(2, year.nbUserTraces);
        assertEquals(morning.distance + evening.distance, year.distance);
        assertEquals(morning.duration + evening.duration, year.duration);
        long perDay = 0;
        for (UserTraceStatDataItem item : year.items) {
            perDay += item.distance;
        }
        assertEquals(year.distance, perDay);
    }

    /**
     * A trace built, as the live tracker builds it, from locations one minute apart.
     */
    public static UserTrace trace(DateTime start, double... latitudesAndLongitudes) {
        List<LocationEvent> events = new ArrayList<>();
        for (int i = 0; i < latitudesAndLongitudes.length / 2; i++) {
            LocationEvent event = new LocationEvent("session-" + start.getMillis(),
                    new GeoPoint(latitudesAndLongitudes[2 * i], latitudesAndLongitudes[2 * i + 1]), 0);
            event.created = start.plusMinutes(i);
            events.add(event);
        }
        return new UserTrace("session-" + start.getMillis(), events, UserTraceRecordSource.MANUAL);
    }

    /**
     * These domains' adapters, registered as GsonWebservices registers them.
     */
    public static Gson gson() {
        return new GsonBuilder().serializeNulls()
                .registerTypeAdapter(UserTrace.class, UserTraceGsonAdapter.getInstance())
                .registerTypeAdapter(UserTraceStat.class, UserTraceStatGsonAdapter.getInstance())
                .registerTypeAdapter(UserTraceStatDataItem.class, UserTraceStatDataItemGsonAdapter.getInstance())
                .create();
    }
}
