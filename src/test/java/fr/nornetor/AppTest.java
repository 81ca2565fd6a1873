package fr.nornetor;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.nornetor.host.AppHost;

/**
 * App starts from the manifest with the stand-in server's key; the same start is refused by
 * NornetorSdk.setup when native-utils gives no key.
 */
public class AppTest extends AppHost {

    @Test
    public void aMissingKeyIsRefusedBySdkSetup() {
        app.nativeConfig.apiKey = null;

        Throwable refusal = assertThrows(IllegalArgumentException.class, app::init);
        assertTrue(refusal.getMessage(), refusal.getMessage().contains("API key is invalid"));
    }
}
