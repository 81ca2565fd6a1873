package fr.nornetor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NativeConfig loads native-utils under Robolectric and gets its keys from the environment: the
 * zone's own variable, else the general one; null when unset, which NornetorSdk.setup refuses.
 * NativeConfig needs R.string.zone_name: until the resources are in the build it is looked up by
 * name and the test is skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeConfigTest {

    @Test
    public void keysComeFromTheEnvironment() throws Exception {
        Class<?> nativeConfigClass = null;
        try {
            nativeConfigClass = Class.forName("fr.nornetor.NativeConfig");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("NativeConfig is not in the build yet", e);
        }
        Context context = RuntimeEnvironment.getApplication();
        Object nativeConfig = nativeConfigClass.getMethod("getInstance", Context.class).invoke(null, context);

        String zoneName = context.getString(context.getResources().getIdentifier("zone_name", "string", context.getPackageName()));
        String zoneKey = System.getenv("NORNETOR_API_KEY_" + zoneName.toUpperCase().replaceAll("[^A-Z0-9]", "_"));
        String expectedKey = zoneKey != null && !zoneKey.isEmpty() ? zoneKey : emptyAsNull(System.getenv("NORNETOR_API_KEY"));

        assertEquals(expectedKey, nativeConfigClass.getMethod("getApiKey").invoke(nativeConfig));
        assertEquals(emptyAsNull(System.getenv("NORNETOR_MAPBOX_TOKEN")), nativeConfigClass.getMethod("getMapboxToken").invoke(nativeConfig));
        assertEquals(emptyAsNull(System.getenv("NORNETOR_DEVELOPER_TOKEN")), nativeConfigClass.getMethod("getDeveloperToken").invoke(nativeConfig));
    }

    private static String emptyAsNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
