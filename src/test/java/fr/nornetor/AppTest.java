package fr.nornetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

import fr.macs.tourism.R;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.core.remoteconfig.FirebaseRemoteConfigManager;
import fr.nornetor.core.usertraces.logs.SharedPreferenceUserTraceLogger;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;

/**
 * The manifest's application starts: BaseApplication builds the component from the modules and
 * App.init sets the SDK up with the key of the environment. The test attaches and starts its own
 * App, so that a start refused for want of a key can be seen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    @Config(application = Application.class)
    public void appStartsWithTheModulesSingletons() throws Exception {
        App app = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        boolean keyInEnvironment = System.getenv().entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith("NORNETOR_API_KEY") && !e.getValue().isEmpty());
        if (!keyInEnvironment) {
            // Without a key NornetorSdk.setup refuses, and with it the start.
            Throwable refusal = assertThrows(Throwable.class, app::onCreate);
            while (!(refusal instanceof IllegalArgumentException) && refusal.getCause() != null) {
                refusal = refusal.getCause();
            }
            assertTrue(refusal.getMessage(), refusal.getMessage().contains("API key is invalid"));
            return;
        }

        app.onCreate();
        assertEquals(environmentKey(app.getString(R.string.zone_name)), NornetorSdk.getApiKey());
        assertTrue(app.accountManager instanceof SharedPrefsAccountManager);
        assertTrue(app.prefs instanceof NativeSharedPreferencesRepository);
        assertTrue(app.userTraceLogger instanceof SharedPreferenceUserTraceLogger);
        assertTrue(app.activityRecognitionManager instanceof SimpleActivityRecognitionManager);
        assertTrue(app.remoteConfigManager instanceof FirebaseRemoteConfigManager);
        assertNotNull(app.locationManager);

        // A second injection gets the same singletons.
        App other = new App();
        app.getDirectInjector().inject(other);
        assertSame(app.nativeConfig, other.nativeConfig);
        assertSame(app.analytics, other.analytics);
        assertSame(app.prefs, other.prefs);
        assertSame(app.locationManager, other.locationManager);
        assertSame(app.accountManager, other.accountManager);
        assertSame(app.activityRecognitionManager, other.activityRecognitionManager);
    }

    /**
     * The API key that native-utils reads: the zone's own variable, else the general one.
     */
    private static String environmentKey(String zoneName) {
        String zoneKey = System.getenv("NORNETOR_API_KEY_" + zoneName.toUpperCase().replaceAll("[^A-Z0-9]", "_"));
        return zoneKey != null && !zoneKey.isEmpty() ? zoneKey : System.getenv("NORNETOR_API_KEY");
    }
}
