/*
 * Drives registration, login, user options and parameters, community groups, remote config and A-B
 * tests end to end through the real client and manager classes, over HTTP to a server that
 * StandInServer starts from the seed file before each test. setUp wires one preferences
 * repository, one bus, one AccountManager and one Retrofit instance into every client, so a token
 * saved by registration is what later requests carry. Tests block on calls through await or
 * awaitFailure, and tearDown waits for stray calls before stopping the executor and the server.
 */
package fr.nornetor.core.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.nornetor.core.abtesting.AbTest;
import fr.nornetor.core.abtesting.AbTestCode;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.repositories.SharedPrefsAbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.abtesting.webservices.AbTestingClientRetrofit;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.AuthenticationClientRetrofit;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.account.webservices.RegistrationClientRetrofit;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.community.managers.InMemoryCommunityGroupManager;
import fr.nornetor.core.community.utils.UserCommunityGroupUtils;
import fr.nornetor.core.community.webservices.CommunityGroupClientRetrofit;
import fr.nornetor.core.community.webservices.UserCommunityGroupClientRetrofit;
import fr.nornetor.core.remoteconfig.FirebaseRemoteConfigManager;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.managers.SharedPrefsUserOptionsManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.utils.UserOptionsUtils;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.user.webservices.UserClientRetrofit;
import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;


import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import server.StandInServer;

/**
 * The account, user, A-B testing, community and remote-config jobs, with the managers and clients
 * built as ManagerModule, RepositoryModule and WebServicesModule build them, against the stand-in
 * server seeded from stubs/server/data.json.
 * <p>
 * The HTTP stack adds the account's Authorization header as CommonRequestInterceptor does, without
 * the SDK's API key, which App's start alone sets (and which CI has not).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDomainTest {

    public StandInServer server;
    public OkHttpClient okHttpClient;
    /**
     * Retrofit runs the callbacks of enqueued calls on this single thread; tearDown shuts it down
     * only after in-flight calls have ended.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;
    public SharedPreferencesRepository prefs;
    public AppBus bus;
    /**
     * Shared by every client and read by the interceptor on each request, so a token saved by
     * registration or dropped by logout applies to all later calls.
     */
    public AccountManager accountManager;
    public AbTestingRepository abTestingRepository;
    public AbTestingClient abTestingClient;
    public RegistrationClient registrationClient;
    public AuthenticationClient authenticationClient;
    public UserClient userClient;
    public UserOptionsManager userOptionsManager;
    public CommunityManager communityManager;

    @Before
    public void setUp() throws Exception {
        // A new server is started for each test from the same seed file, and closed last in
        // tearDown.
        server = StandInServer.start(new File("stubs/server/data.json"));
        context = RuntimeEnvironment.getApplication();
        prefs = new NativeSharedPreferencesRepository(context);
        // The Retrofit base URL is read back from this key below, so it must be written before the
        // builder runs.
        prefs.editString("nornetor_server_data", server.getUrl());
        // As the preferences' first start does
        UserOptionsUtils.setDefaults(context, prefs);
        // Clearing the singleton makes getInstance build a new bus for this test rather than reuse
        // the previous test's one.
        AppBusOtto.instance = null;
        bus = AppBusOtto.getInstance();
        bus.register(this);

        accountManager = new SharedPrefsAccountManager(context, prefs);
        // The token is read on every request, not once when the client is built; a null token
        // leaves the request untouched, otherwise the raw token is added as the Authorization
        // header.
        okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            String token = accountManager.getAuthorizationToken();
            return chain.proceed(token == null ? chain.request() : chain.request().newBuilder().addHeader("Authorization", token).build());
        }).build();
        // The converter uses the webservices' shared Gson instance, so JSON goes through the same
        // adapters the app uses.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(prefs.getString("nornetor_server_data"))
                .callbackExecutor(executor)
                .addConverterFactory(GsonConverterFactory.create(GsonWebservices.getInstance()))
                .client(okHttpClient)
                .build();

        // Built in dependency order: the A-B testing client needs the repository, registration and
        // authentication need that client, and the options manager needs the user client.
        abTestingRepository = new SharedPrefsAbTestingRepository(context, prefs);
        abTestingClient = new AbTestingClientRetrofit(context, accountManager, restAdapter, abTestingRepository);
        registrationClient = new RegistrationClientRetrofit(context, bus, restAdapter, accountManager, abTestingClient);
        authenticationClient = new AuthenticationClientRetrofit(context, bus, restAdapter, accountManager, abTestingClient);
        userClient = new UserClientRetrofit(context, prefs, bus, restAdapter, accountManager);
        userOptionsManager = new SharedPrefsUserOptionsManager(context, prefs, accountManager, userClient);
        communityManager = new InMemoryCommunityGroupManager(new CommunityGroupClientRetrofit(context, bus, restAdapter),
                new UserCommunityGroupClientRetrofit(context, bus, restAdapter, accountManager));
    }

    @After
    public void tearDown() throws Exception {
        // Calls the clients made on their own (e.g. binding A-B tests) end first.
        for (int i = 0; i < 100 && okHttpClient.dispatcher().runningCallsCount() > 0; i++) {
            // At most 100 polls of 50 ms, so about 5 seconds are spent waiting for calls the
            // clients started on their own.
            Thread.sleep(50);
        }
        // Shut down only after those calls end, so their callbacks still find the executor
        // accepting work; awaitTermination then gives queued callbacks up to 5 seconds.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        bus.unregister(this);
        server.close();
    }

    @Test
    public void wrongPasswordAndEmptyEmailAreRefused() throws Exception {
        // The explicit type argument fixes T as User, since the discarded result gives inference
        // nothing to go on.
        AccountDomainTest.<User>await(callback -> registrationClient.registerWithNornetor("ben@example.org", "Pedal-2024!", callback));
        // Logging out first means the attempts below start from a disconnected account.
        await(authenticationClient::logout);

        // The password differs from the registered one only in the case of its first letter.
        ClientFailure wrongPassword = AccountDomainTest.<User>awaitFailure(callback -> authenticationClient.loginWithNornetor("ben@example.org", "pedal-2024!", callback));
        assertEquals(ClientFailure.Type.BAD_REQUEST, wrongPassword.getType());
        ClientFailure emptyEmail = AccountDomainTest.<User>awaitFailure(callback -> registrationClient.registerWithNornetor("", "Pedal-2024!", callback));
        assertEquals(ClientFailure.Type.BAD_REQUEST, emptyEmail.getType());
        // The email is the one registered above, so the server answers CONFLICT.
        ClientFailure taken = AccountDomainTest.<User>awaitFailure(callback -> registrationClient.registerWithNornetor("ben@example.org", "Other-2024!", callback));
        assertEquals(ClientFailure.Type.CONFLICT, taken.getType());
        // None of the three failures leaves the account connected.
        assertFalse(accountManager.isUserConnected());
    }

    @Test
    public void optionsAreUpdatedAndReadBack() throws Exception {
        User user = await(callback -> registrationClient.registerWithNornetor("chloe@example.org", "Pedal-2024!", callback));

        UserOptions options = userOptionsManager.getUserOptions();
        options.vibrations = false;
        options.receiveNewsletters = true;
        userOptionsManager.saveUserOptions(options);
        // The saved options reach the account's user asynchronously; this polls up to 100 times at
        // 50 ms for the newsletter flag before parameters are sent.
        for (int i = 0; i < 100 && !accountManager.getUser().getOptions().receiveNewsletters; i++) {
            Thread.sleep(50);
        }

        UserParameters parameters = accountManager.getUser().getParameters().cloneParameters();
        parameters.setLanguage("fr");
        AccountDomainTest.<UserParameters>await(callback -> userClient.updateUserParameters(accountManager.getUser(), parameters, callback));

        // Fetching the account back from the server shows both the options and the language were
        // stored remotely, while the last two asserts check the local manager.
        User fetched = await(callback -> userClient.getUserAccount(user.getId(), callback));
        assertFalse(fetched.getOptions().vibrations);
        assertTrue(fetched.getOptions().receiveNewsletters);
        assertEquals("fr", fetched.getParameters().getLanguage());
        assertFalse(userOptionsManager.getUserOptions().vibrations);
        assertTrue(userOptionsManager.getUserOptions().receiveNewsletters);
    }

    @Test
    public void communityGroupJoinedChallengesAndRanksListedLeft() throws Exception {
        AccountDomainTest.<User>await(callback -> registrationClient.registerWithNornetor("dan@example.org", "Pedal-2024!", callback));
        CommunityGroupList groups = await(communityManager::getCommunityGroups);
        // Indexes follow the seeded group order: the first group takes a plain join, the second
        // asks for an invitation code.
        CommunityGroup riverside = groups.get(0);
        CommunityGroup campus = groups.get(1);

        // A null code is the plain join, and the server marks the membership as joined manually.
        UserCommunityGroup membership = await(callback -> communityManager.joinCommunityGroup(riverside, null, callback));
        assertTrue(membership.joinedManually);
        UserCommunityGroupList userGroups = await(communityManager::getUserCommunityGroups);
        assertTrue(UserCommunityGroupUtils.hasUserJoinCommunityGroupManually(riverside, userGroups));
        // The count is compared with the one listed before the join, so it must be one higher.
        assertEquals(riverside.totalMembers + 1, userGroups.get(0).group.totalMembers);

        membership.automaticallyJoinChallenges = false;
        // The flag is changed on the returned membership and sent back; the next read shows the
        // server kept it.
        AccountDomainTest.<UserCommunityGroup>await(callback -> communityManager.updateCommunityGroup(riverside, membership, callback));
        assertFalse(await(communityManager::getUserCommunityGroups).get(0).automaticallyJoinChallenges);

        CommunityGroupChallengeList challenges = await(callback -> communityManager.getChallenges(riverside, callback));
        assertEquals(2, challenges.size());
        CommunityGroupChallenge running = challenges.get(0);
        assertTrue(running.isValid() && running.isRunning());
        assertEquals(36, running.progressValueAsPercent());
        CommunityGroupChallengeRankList ranks = await(callback -> communityManager.getChallengeRanks(running, callback));
        assertEquals("marie", ranks.get(0).username);
        assertEquals(3, ranks.size());

        AccountDomainTest.<ResponseBody>await(callback -> communityManager.leaveCommunityGroup(riverside, callback));
        assertTrue(await(communityManager::getUserCommunityGroups).isEmpty());

        // A group on invitation only refuses a join without its code.
        ClientFailure refused = AccountDomainTest.<UserCommunityGroup>awaitFailure(callback -> communityManager.joinCommunityGroup(campus, null, callback));
        assertEquals(ClientFailure.Type.FORBIDDEN, refused.getType());
        // await throws on any failure, so this join passing is the check that the code opens the
        // group.
        AccountDomainTest.<UserCommunityGroup>await(callback -> communityManager.joinCommunityGroup(campus, "CAMPUS", callback));
    }

    @Test
    public void remoteConfigDefaultsAndSplashAbTests() throws Exception {
        // Resetting the singleton makes getInstance build a manager with this test's prefs,
        // analytics and bus.
        FirebaseRemoteConfigManager.instance = null;
        RemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.getInstance(prefs, new Analytics(context, prefs), bus);
        // Checked before init, so these are the manager's default values.
        assertTrue(remoteConfig.getBoolean(RemoteConfigManager.Key.WEATHER_AUTOMATIC_FETCH));
        assertFalse(remoteConfig.getBoolean(RemoteConfigManager.Key.MAPBOX_DISPLAY_ATTRIBUTION));
        // Set to true so that the assertion after init shows init overwrote it.
        prefs.editBoolean("tiles_display_ride_from_tileserver", true);
        remoteConfig.init(context);
        // Idling the main looper runs the tasks init posted to it; without this the preference
        // would still read true.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("tiles_display_ride_from_tileserver"));
        assertTrue(remoteConfig.getBoolean(RemoteConfigManager.Key.LIVE_TRACKER_ENABLE_PAUSE));

        // What the splash screen asks on a first launch: the seed puts every device in the slide-up
        // test and none in the reports one.
        await(abTestingClient::getPreRegistrationAbTests);
        // The pre-registration call stores the device's tests in the repository, which these flags
        // read.
        assertTrue(abTestingRepository.isAbTesting(AbTestCode.ANDROID_SLIDE_UP));
        assertFalse(abTestingRepository.isAbTesting(AbTestCode.ANDROID_SHOW_REPORTS_ON_ROUTE));

        // Registering binds the device's tests to the new account.
        User user = await(callback -> registrationClient.registerWithNornetor("eva@example.org", "Pedal-2024!", callback));
        for (AbTest abTest : abTestingRepository.getAbTests()) {
            JsonElement owner = null;
            // Polls the server's assignment record up to 100 times at 50 ms until its user is set,
            // with no further sleep once found.
            for (int i = 0; i < 100 && owner == null; i++) {
                owner = server.data.get("abtest_assignments", abTest.id.toString()).get("user");
                Thread.sleep(owner == null ? 50 : 0);
            }
            assertEquals(user.getId(), owner.getAsString());
        }
    }

    /**
     * The result the call hands its callback; fails on a failure.
     */
    public static <T> T await(Consumer<NornetorCallback<T>> call) throws Exception {
        // A ClientFailure outcome becomes an AssertionError naming it.
        Object outcome = outcome(call);
        if (outcome instanceof ClientFailure) {
            throw new AssertionError("failed: " + outcome);
        }
        @SuppressWarnings("unchecked") T result = (T) outcome;
        return result;
    }

    /**
     * Mirror of await: returns the failure, and throws an AssertionError naming the result if the
     * call succeeded.
     */
    public static <T> ClientFailure awaitFailure(Consumer<NornetorCallback<T>> call) throws Exception {
        Object outcome = outcome(call);
        if (!(outcome instanceof ClientFailure)) {
            throw new AssertionError("succeeded: " + outcome);
        }
        return (ClientFailure) outcome;
    }

    public static <T> Object outcome(Consumer<NornetorCallback<T>> call) throws Exception {
        // Either callback path completes the same future; a second completion would be ignored.
        CompletableFuture<Object> future = new CompletableFuture<>();
        call.accept(new NornetorCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // A null success result is stored as the empty string, so await never hands back
                // null.
                future.complete(result == null ? "" : result);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                future.complete(clientFailure);
            }
        });
        // A callback that never fires ends in a TimeoutException after 10 seconds, which fails the
        // test.
        return future.get(10, TimeUnit.SECONDS);
    }
}
