package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.map.MapMainFragment;

/**
 * On a first start the splash asks the server which A-B tests the device is in (the seed puts every
 * device in ANDROID_SLIDE_UP and none in ANDROID_SHOW_REPORTS_ON_ROUTE), and the map follows
 * them: its home shows the main slide-up panel half open, where it is hidden otherwise.
 */
public class AbTestsTest extends AppHost {

    @Test
    public void theSplashLoadsTheAssignmentsAndTheMapFollowsThem() {
        MainActivity_ activity = startLauncher();
        activity.findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(3));

        Map<String, Boolean> assignments = new HashMap<>();
        for (JsonElement assignment : server.data.all("abtest_assignments")) {
            assignments.put(assignment.getAsJsonObject().get("code").getAsString(), assignment.getAsJsonObject().get("enabled").getAsBoolean());
        }
        assertEquals(Map.of("ANDROID_SLIDE_UP", true, "ANDROID_SHOW_REPORTS_ON_ROUTE", false), assignments);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapMainFragment) {
                assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, ((MapMainFragment) fragment).bottomSheetBehavior.getState());
            }
        }
        Rect onScreen = new Rect();
        assertTrue(activity.findViewById(R.id.layRecord).getGlobalVisibleRect(onScreen));
    }
}
