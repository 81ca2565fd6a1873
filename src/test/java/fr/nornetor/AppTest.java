package fr.nornetor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;


/**
 * The app's start goes through BaseApplication (databases, modules and component) to App.init,
 * where NornetorSdk.setup refuses a missing API key, as it should: CI has none. The test attaches
 * and starts its own App, so that the refused start leaves no half-started application behind.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    @Config(application = Application.class)
    public void startWithoutAKeyIsRefusedBySdkSetup() throws Exception {
        boolean keyInEnvironment = System.getenv().entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith("NORNETOR_API_KEY") && !e.getValue().isEmpty());
        assumeFalse("a key is set: nothing to refuse", keyInEnvironment);
        App app = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());

        Throwable refusal = assertThrows(Throwable.class, app::onCreate);
        while (!(refusal instanceof IllegalArgumentException) && refusal.getCause() != null) {
            refusal = refusal.getCause();
        }
        assertTrue(refusal.getMessage(), refusal.getMessage().contains("API key is invalid"));
        // BaseApplication got as far as the component, built from the five modules.
        assertNotNull(app.getDirectInjector());
    }
}
