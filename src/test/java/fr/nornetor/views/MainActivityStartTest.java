package fr.nornetor.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.nornetor.views.map.MapMainFragment;

/**
 * The app starts from App and its launcher activity: the map is the root screen and the splash
 * screen shows over it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherActivityShowsTheSplashScreenOverTheMap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getFragmentOfType(MapMainFragment.class));
        assertTrue(activity.fragments.getFirst() instanceof MapMainFragment);
        assertTrue(activity.fragments.getLast() instanceof SplashScreenFragment);
    }
}
