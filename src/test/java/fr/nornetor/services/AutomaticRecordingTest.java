/*
 * Drives recording by activity detection through the whole app on AppHost. detect() builds a Play
 * services ActivityRecognitionResult and sends it through the app's own PendingIntent, then
 * settles. Each test first calls openTheMap for permissions, position and launch, then turns
 * detection on and arms it with a boot broadcast. Position fixes move the fixed Joda clock 30 s
 * further each time, while settle only advances the looper by seconds. The @After method gives
 * Joda the system clock back.
 */
package fr.nornetor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.time.Duration;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;

/**
 * Recording by activity detection: the user turns detection on from its quick settings tile before
 * allowing activity recognition, and the phone's reboot arms it; then Play services' detections
 * reach the app: riding a bike starts a recording, standing still stops it after the set delay
 * (90 s by default) and the ride is kept.
 */
public class AutomaticRecordingTest extends AppHost {

    /**
     * Set by openTheMap; shownTexts and findText read its window.
     */
    MainActivity_ activity;
    /**
     * Starts at real time; each fix adds 30 s before fixing the Joda clock to it.
     */
    long time = System.currentTimeMillis();

    @After
    public void realTime() {
        // Without this, the clock fixed during a test would stay fixed for every later test in the
        // JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void afterABootRidingStartsARecordingAndStandingStillStopsIt() throws Exception {
        openTheMap();

        // Android binds the tile's service and hands it the tap.
        Robolectric.buildService(ActivityRecognitionQuickSettingsService.class).create().get().onClick();
        // Permission not granted and no boot yet, so this detection must not start a recording.
        detect(DetectedActivity.ON_BICYCLE, 90);
        assertFalse(shownTexts(activity).contains("Stop recording"));

        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The boot broadcast is what arms detection, and it only counts after the permission is
        // granted.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(Duration.ofSeconds(2));
        detect(DetectedActivity.ON_BICYCLE, 90);
        // runServices keys services by their intent's class, so the recording service shows up
        // here once the app starts it.
        assertTrue(runningServices.containsKey(LiveTrackerService_.class));
        for (int i = 0; i < 6; i++) {
            time += 30_000;
            // Six fixes 30 s apart give the recording 180 s of Joda time, while the looper only
            // moves 2 s per fix.
            DateTimeUtils.setCurrentMillisFixed(time);
            locate(48.8530 + i * 0.001, 2.3490 + i * 0.001);
            settle(Duration.ofSeconds(2));
        }
        assertTrue(shownTexts(activity).contains("Stop recording"));

        detect(DetectedActivity.STILL, 100);
        // Standing still does not stop the recording at once; it waits for the delay.
        assertTrue(shownTexts(activity).contains("Stop recording"));
        // 90 s is the default delay, so the recording ends within this settle.
        settle(Duration.ofSeconds(90));
        List<String> texts = shownTexts(activity);
        assertTrue(texts.toString(), texts.contains("Record") && !texts.contains("Stop recording"));
        assertFalse(runningServices.containsKey(LiveTrackerService_.class));
        // The latest dialog is the ride's statistics, whose distance field is read below.
        MaterialDialog stats = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("650", ((TextView) stats.getCustomView().findViewById(R.id.viewDistance).findViewById(R.id.txtValue)).getText().toString());
    }

    @Test
    public void stoppingWhileStandingStillAndRidingAgainKeepsTheNewRecording() throws Exception {
        // Three fixes, then stillness, then the user taps Stop 30 s into the 90 s delay.
        openTheMap();
        Robolectric.buildService(ActivityRecognitionQuickSettingsService.class).create().get().onClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(Duration.ofSeconds(2));
        detect(DetectedActivity.ON_BICYCLE, 90);
        for (int i = 0; i < 3; i++) {
            time += 30_000;
            DateTimeUtils.setCurrentMillisFixed(time);
            locate(48.8530 + i * 0.001, 2.3490 + i * 0.001);
            settle(Duration.ofSeconds(2));
        }
        detect(DetectedActivity.STILL, 100);
        settle(Duration.ofSeconds(30));

        findText(activity.getWindow().getDecorView(), "Stop recording").performClick();
        settle(Duration.ofSeconds(3));
        assertFalse(runningServices.containsKey(LiveTrackerService_.class));
        detect(DetectedActivity.ON_BICYCLE, 90);
        assertTrue(runningServices.containsKey(LiveTrackerService_.class));
        // After the 90 s that would end a stillness, the new recording is still running.
        settle(Duration.ofSeconds(90));
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).contains("Stop recording"));
        assertTrue(runningServices.containsKey(LiveTrackerService_.class));
    }

    /**
     * A detection as Play services delivers it: the result, serialized into the intent that the app
     * handed over with its request for activity updates.
     */
    void detect(int activityType, int confidence) throws Exception {
        Intent result = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityRecognitionResult(new DetectedActivity(activityType, confidence),
                System.currentTimeMillis(), SystemClock.elapsedRealtime()), result, "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
        ((SimpleActivityRecognitionManager) app.activityRecognitionManager).getPendingIntent().send(app, 0, result);
        // 3 s lets the app handle the detection and start or stop its services.
        settle(Duration.ofSeconds(3));
    }

    private void openTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Ignoring battery optimizations is set before launch, along with the permissions and
        // position, so the app starts with them already in place.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(PACKAGE, true);
        // The fix is given before the launcher starts, so the map has a position from its first
        // screen.
        locate(48.8530, 2.3480);
        activity = startLauncher();
        activity.findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(2));
    }
}
