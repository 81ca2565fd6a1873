/*
 * Runs NativeSharedPreferencesRepository.init three times on one Robolectric context, as three
 * launches. The first writes the defaults. The second keeps the user's choices but not an
 * out-of-range delay. The third follows a change of version: it clears base_data_loaded and marks
 * the current version as seen. The logger is a proxy that answers every call with null, and
 * Analytics is built on the same preferences.
 */
package fr.nornetor.core.utils.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import fr.macs.tourism.R;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeSharedPreferencesRepositoryTest {

    @Test
    public void theFirstLaunchWritesTheDefaultsAndAnUpdateKeepsTheUsersChoices() {
        Context context = RuntimeEnvironment.getApplication();
        NativeSharedPreferencesRepository prefs = new NativeSharedPreferencesRepository(context);
        // The logger only records the launches.
        prefs.setUserTraceLogger((UserTraceLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserTraceLogger.class}, (proxy, method, args) -> null));
        Analytics analytics = new Analytics(context, prefs);
        // The delay's key is read from resources; its default after the first init is 2.
        String delayKey = context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value);

        prefs.init(analytics);
        assertTrue(prefs.getBoolean("preferences_created"));
        assertTrue(prefs.getBoolean("show_parkings"));
        assertEquals(2, prefs.getInt(delayKey));

        // The user's choices stay over the next launches, an out-of-range value does not.
        prefs.editBoolean("show_parkings", false);
        // 900 does not survive the next init: the test expects 1, which is neither 900 nor the
        // default 2.
        prefs.editInt(delayKey, 900);
        prefs.init(analytics);
        assertFalse(prefs.getBoolean("show_parkings"));
        assertEquals(1, prefs.getInt(delayKey));

        // A new version asks for the base data again and keeps the choices.
        prefs.editBoolean("base_data_loaded", true);
        // Setting the current version's key to false makes init treat this launch as a new
        // version.
        prefs.editBoolean(AppUtils.getVersion(context), false);
        prefs.init(analytics);
        assertFalse(prefs.getBoolean("base_data_loaded"));
        assertFalse(prefs.getBoolean("show_parkings"));
        // init sets the version key back to true once it has handled the new version.
        assertTrue(prefs.getBoolean(AppUtils.getVersion(context)));
    }
}
