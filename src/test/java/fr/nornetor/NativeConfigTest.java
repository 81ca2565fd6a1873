package fr.nornetor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.macs.tourism.R;

/**
 * NativeConfig loads native-utils under Robolectric and gets its keys from the environment: the
 * zone's own variable, else the general one; null when unset, which NornetorSdk.setup refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeConfigTest {

    @Test
    public void keysComeFromTheEnvironment() {
        Context context = RuntimeEnvironment.getApplication();
        // A new process: an earlier test of this JVM may have made (and changed) the singleton.
        NativeConfig.instance = null;
        NativeConfig nativeConfig = NativeConfig.getInstance(context);

        String zoneName = context.getString(R.string.zone_name);
        String zoneKey = System.getenv("NORNETOR_API_KEY_" + zoneName.toUpperCase().replaceAll("[^A-Z0-9]", "_"));
        String expectedKey = zoneKey != null && !zoneKey.isEmpty() ? zoneKey : emptyAsNull(System.getenv("NORNETOR_API_KEY"));

        assertEquals(expectedKey, nativeConfig.getApiKey());
        assertEquals(emptyAsNull(System.getenv("NORNETOR_MAPBOX_TOKEN")), nativeConfig.getMapboxToken());
        assertEquals(emptyAsNull(System.getenv("NORNETOR_DEVELOPER_TOKEN")), nativeConfig.getDeveloperToken());
    }

    private static String emptyAsNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
