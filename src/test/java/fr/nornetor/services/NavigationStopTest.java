package fr.nornetor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;

/**
 * A navigation to a place, started from the map home as a rider starts it (search, the
 * itineraries, Go), then stopped from the map's Stop or from the Stop action of the directions
 * notification: the navigation service stops and its notifications go.
 */
public class NavigationStopTest extends AppHost {

    // From the seeded place "Halle aux Vélos" to "Gare des Tilleuls".
    static final double[][] RIDE = {{48.8502, 2.3468}, {48.8505, 2.3471}, {48.8508, 2.3474}};

    MainActivity_ activity;

    @Before
    public void navigateToAPlace() {
        // The device: location allowed, on and accurate, the rider at the departure, the app
        // allowed to run in the background.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(PACKAGE, true);
        rideTo(RIDE[0]);

        activity = startLauncher();
        activity.findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(2));
        shown(R.id.cdvToolbarMain).performClick();
        settle(Duration.ofSeconds(1));
        ((TextView) shown(R.id.editAutocomplete)).setText("Tilleuls");
        ListView results = (ListView) shownOnceSettled(R.id.lstAddressAutocomplete);
        results.performItemClick(null, 0, results.getItemIdAtPosition(0));
        settle(Duration.ofSeconds(2));
        shown(R.id.fab).performClick();
        settle(Duration.ofSeconds(3));
        shown(R.id.btnNavigation).performClick();
        settle(Duration.ofSeconds(1));
        // Without an account, the trip is not recorded.
        dialogButton(R.string.permission_action_doNotRecord).performClick();
        settle(Duration.ofSeconds(3));
        assertNotNull(NavigationGuideService.instance);
    }

    @Test
    public void stopFromTheMap() {
        shown(R.id.btnStopNavigation).performClick();
        settle(Duration.ofSeconds(1));
        dialogButton(R.string.common_action_yes).performClick();
        settle(Duration.ofSeconds(2));

        assertStopped();
        // The map is back at the itineraries to the place.
        assertNotNull(shown(R.id.btnNavigation));
    }

    @Test
    public void stopFromTheNotification() throws Exception {
        // Riding on, the directions notification comes, with its Stop action.
        rideTo(RIDE[1]);
        rideTo(RIDE[2]);
        notificationAction(app.getString(R.string.navigation_action_stop)).actionIntent.send();
        settle(Duration.ofSeconds(2));

        assertStopped();
    }

    void assertStopped() {
        assertNull(NavigationGuideService.instance);
        assertFalse(runningServices.containsKey(NavigationGuideService_.class));
        assertEquals(0, shadowOf(notificationManager()).getAllNotifications().size());
    }

    void rideTo(double[] point) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point[0]);
        location.setLongitude(point[1]);
        location.setAccuracy(5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settle(Duration.ofSeconds(1));
    }

    NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Notification.Action notificationAction(String title) {
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                if (title.contentEquals(action.title)) {
                    return action;
                }
            }
        }
        throw new AssertionError("No notification action " + title);
    }

    /**
     * The button with that text of the dialogs shown, the latest first.
     */
    View dialogButton(int text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MaterialDialog && dialogs.get(i).isShowing()) {
                for (DialogAction action : DialogAction.values()) {
                    View button = ((MaterialDialog) dialogs.get(i)).getActionButton(action);
                    if (button != null && button.isShown() && app.getString(text).contentEquals(((TextView) button).getText())) {
                        return button;
                    }
                }
            }
        }
        throw new AssertionError("No dialog button " + app.getString(text));
    }

    /**
     * The view with that id once the window shows it (the search waits for the typing to pause, on
     * a timer of its own).
     */
    View shownOnceSettled(int id) {
        for (int i = 0; i < 20 && shown(activity.getWindow().getDecorView(), id) == null; i++) {
            settle(Duration.ofMillis(500));
        }
        return shown(id);
    }

    /**
     * The view with that id that the window shows.
     */
    View shown(int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        if (view == null) {
            fail("Not shown: " + app.getResources().getResourceEntryName(id));
        }
        return view;
    }

    static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
