/*
 * Follows a first start from the launcher intent. The splash is the top fragment at first, and
 * after a few seconds the onboarding's "Later" button leaves the map home. Each bottom navigation
 * item is then opened and left with back, which must bring back the map and reselect its item.
 * top() takes the last fragment of the support fragment manager as the screen on top. It reads the
 * activity field, so each test sets that field first and refreshes it after a recreate.
 */
package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.map.MapMainFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.stats.StatsFragment;

/**
 * A first start: the splash over the map, then the onboarding, whose "Later" leaves the map home;
 * each item of the bottom navigation opens its screen, and back returns to the map.
 */
public class StartFromAppTest extends AppHost {

    /**
     * Must point at the current activity before top() is called.
     */
    MainActivity_ activity;

    @Test
    public void theSplashLeadsToTheMapAndTheBottomNavigationOpensEachScreen() {
        // Built here from the package's launch intent, keeping the controller in launcher, so the
        // splash can be checked before any settle.
        launcher = Robolectric.buildActivity(MainActivity_.class, app.getPackageManager().getLaunchIntentForPackage(PACKAGE)).setup();
        activity = launcher.get();
        assertTrue(top() instanceof SplashScreenFragment);
        // Five seconds let the splash give way to the onboarding that holds btnLater.
        settle(Duration.ofSeconds(5));
        activity.findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(3));
        assertTrue(top() instanceof MapMainFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.btvNavigationView);
        navigation.findViewById(R.id.itmNavigationTourism).performClick();
        settle(Duration.ofSeconds(3));
        assertTrue(activity.findViewById(R.id.viewSlidingRideHome).isShown());
        navigation.findViewById(R.id.itmNavigationMap).performClick();
        settle(Duration.ofSeconds(2));
        // Back on the map, the ride home panel must be GONE, not just invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.viewSlidingRideHome).getVisibility());

        // Community asks a visitor for an account first.
        int[] items = {R.id.itmNavigationCommunity, R.id.itmNavigationStats};
        // items and screens are parallel arrays: index i pairs a navigation item with the fragment
        // class expected on top.
        Class<?>[] screens = {MyAccountAuthenticationFragment.class, StatsFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.findViewById(items[i]).performClick();
            settle(Duration.ofSeconds(3));
            assertTrue(top().toString(), screens[i].isInstance(top()));
            activity.onBackPressed();
            settle(Duration.ofSeconds(2));
            assertTrue(top() instanceof MapMainFragment);
            // Back must also move the bottom navigation's selection back to the map item.
            assertEquals(R.id.itmNavigationMap, navigation.getSelectedItemId());
        }
    }

    @Test
    public void afterTheMapIsRecreatedTheBottomNavigationStillOpensTheStats() {
        startLauncher().findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(3));

        // recreate() destroys and rebuilds the activity, so the field is read again from the
        // controller.
        launcher.recreate();
        activity = launcher.get();
        settle(Duration.ofSeconds(3));
        assertTrue(top() instanceof MapMainFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.btvNavigationView);
        navigation.findViewById(R.id.itmNavigationStats).performClick();
        settle(Duration.ofSeconds(3));
        assertTrue(top().toString(), top() instanceof StatsFragment);
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        assertTrue(top() instanceof MapMainFragment);
    }

    Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last entry in getFragments() is taken as the screen on top; an empty list throws
        // IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }
}
