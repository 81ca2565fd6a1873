/*
 * Bundles what the stations tests need: a StandInServer on stubs/server/data.json, the
 * nornetor_server_data preference pointing at it, DBFlow initialised with the app's two databases,
 * and a Retrofit adapter over that URL. Closing it closes the server and destroys FlowManager, and
 * as a Closeable it fits try-with-resources. signedIn stores a user and a token in a new
 * SharedPrefsAccountManager. await turns a NornetorCallback call into a blocking result.
 */
package fr.nornetor.core;

import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.common.repositories.dbflow.DbFlowDatabaseHolder;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;
import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import server.StandInServer;

/**
 * What the stations tests share: the stand-in server on the shared seed, the preferences pointing
 * the data URL at it, the DBFlow databases opened as BaseApplication opens them, and the Retrofit
 * adapter built as WebServicesModule.createRetrofit builds it, with GsonWebservices' Gson.
 */
public class StationsBackend implements Closeable {

    public final Context context = RuntimeEnvironment.getApplication();
    public final SharedPreferencesRepository prefs = new NativeSharedPreferencesRepository(context);
    /**
     * The singleton is taken as it is, without being reset, so the bus may be one shared with
     * earlier tests in this JVM.
     */
    public final AppBus bus = AppBusOtto.getInstance();
    public final StandInServer server;
    public final Retrofit retrofit;

    public StationsBackend() throws IOException {
        server = StandInServer.start(new File("stubs/server/data.json"));
        // The preference is written before the builder below reads it back as the base URL.
        prefs.editString("nornetor_server_data", server.getUrl());
        FlowManager.init(FlowConfig.builder(context)
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowPrecachedDatabase.class).databaseName("NornetorPrecachedDatabaseV105020").build())
                .addDatabaseConfig(DatabaseConfig.builder(DbFlowUserRelatedDatabase.class).databaseName("NornetorUserRelatedDatabaseV15").build())
                .addDatabaseHolder(DbFlowDatabaseHolder.class)
                .openDatabasesOnInit(true)
                .build());
        // Callbacks run on a new single thread, so await's latch can be waited on from the test
        // thread.
        retrofit = new Retrofit.Builder()
                .baseUrl(prefs.getString("nornetor_server_data"))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create(GsonWebservices.getInstance()))
                .client(new OkHttpClient())
                .build();
    }

    /**
     * The account manager of ManagerModule, with that user signed in.
     */
    public AccountManager signedIn(String userId) {
        AccountManager accountManager = new SharedPrefsAccountManager(context, prefs);
        User user = new User();
        user.id = userId;
        // The token is "token-" plus the id; for example, signedIn("7") stores "token-7". No
        // matching server row is added here.
        accountManager.saveAuthorizationToken("token-" + userId);
        accountManager.saveUser(user);
        return accountManager;
    }

    /**
     * Runs an asynchronous call and gives its result; a failure fails the test.
     */
    public static <T> T await(Consumer<NornetorCallback<T>> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<ClientFailure> failure = new AtomicReference<>();
        // One count is released by whichever callback comes first, success or failure.
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new NornetorCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
                done.countDown();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                failure.set(clientFailure);
                done.countDown();
            }
        });
        // Ten seconds without any callback fails the test with "no answer".
        if (!done.await(10, TimeUnit.SECONDS)) {
            fail("no answer");
        }
        if (failure.get() != null) {
            // The failure is reported through its toString, so the failing test shows the
            // ClientFailure.
            fail(failure.get().toString());
        }
        // On success this returns the value given to onSuccess, which may itself be null.
        return result.get();
    }

    @Override
    public void close() {
        // The server is closed first, then the DBFlow state set up in the constructor is
        // destroyed.
        server.close();
        FlowManager.destroy();
    }
}
