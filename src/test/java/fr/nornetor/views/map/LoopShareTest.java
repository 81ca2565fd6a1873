/*
 * Places a GPS fix, creates a loop from the Tourism tab, checks the loop screen's texts, then
 * checks the text handed to the share chooser. The private click climbs from a text to the nearest
 * ancestor with a click listener before tapping, and settles after each tap.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;

/**
 * A located user creates a loop from the Tourism tab: the loop screen is drawn (its duration
 * slider among it) and the loop is shared with the app's header, its name and link, and footer.
 */
public class LoopShareTest extends AppHost {

    @Test
    public void aLoopIsDrawnAndSharedWithItsNameAndLink() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A fresh fix with 5 m accuracy, stamped with the current time on both the wall clock and
        // the elapsed-realtime clock.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8502);
        here.setLongitude(2.3468);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(here);

        MainActivity_ activity = startLauncher();
        click(activity, "Later");
        // Switches tabs by setting the bottom navigation's selected item rather than by a click.
        activity.btvNavigationView.setSelectedItemId(R.id.itmNavigationTourism);
        settle(Duration.ofSeconds(2));
        click(activity, "Create a loop");

        // Writes an image of the screen to target/loop.png before its texts are checked.
        screenshot(activity, new File("target/loop.png"));
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("My location", "(12 km)", "Go")));

        click(activity, "Share");
        // The share goes through a chooser; the chooser's EXTRA_INTENT holds the share intent
        // whose EXTRA_TEXT is checked.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Shared from the Tourism app"));
        assertTrue(text, text.contains("A bike route: My location -> My location\nhttps://backend.example/computed-route/route-"));
        assertTrue(text, text.trim().endsWith("Happy riding!"));
    }

    private void click(MainActivity_ activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // findText may return a label inside the tappable row, so parents are climbed until one
        // has click listeners.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofSeconds(3));
    }
}
