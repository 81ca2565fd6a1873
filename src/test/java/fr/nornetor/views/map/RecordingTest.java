package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;

/**
 * A rider signed up from the favourites records rides from the map: one too short to keep is
 * refused when it stops, a longer one is kept and the upload worker sends it to the server.
 */
public class RecordingTest extends AppHost {

    MainActivity_ activity;
    long time = System.currentTimeMillis();

    @After
    public void realTime() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aTooShortRideIsRefusedAndALongerOneIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(PACKAGE, true);
        locate(48.8530, 2.3480);
        activity = startLauncher();
        click(activity.findViewById(R.id.btnLater));
        click(shown(R.id.layFavorite));
        click(shown(R.id.txtAccountNeeded));
        ((EditText) shown(R.id.edtEmail)).setText("new.rider@example.org");
        ((EditText) shown(R.id.edtPassword)).setText("Str0ng-Passw0rd");
        ((CompoundButton) shown(R.id.ckbAllowCGU)).setChecked(true);
        ((CompoundButton) shown(R.id.ckbAllowPrivacyPolicy)).setChecked(true);
        click(shown(R.id.btnValidate));
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));

        click(shown(R.id.layRecord));
        ride(20, 48.8530, 2.3490, 48.8531, 2.3491);
        assertEquals("This trip is too short to be saved.", stopAndReadStats());
        assertTrue(server.data.all("user_traces").isEmpty());

        click(shown(R.id.layRecord));
        ride(30, 48.8530, 2.3490, 48.8540, 2.3500, 48.8550, 2.3510, 48.8560, 2.3520, 48.8570, 2.3530, 48.8580, 2.3540);
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).contains("Distance: 650m - Duration: 3min - Average speed: 15 km/h"));
        assertEquals("Your trip has been saved.", stopAndReadStats());
        settle(Duration.ofSeconds(3));
        JsonArray traces = server.data.all("user_traces");
        assertEquals(1, traces.size());
        JsonObject trace = traces.get(0).getAsJsonObject();
        assertEquals("MANUAL", trace.get("record_source").getAsString());
        assertEquals(150, trace.get("duration").getAsLong());
        assertEquals(666, trace.get("distance").getAsLong());
    }

    /**
     * The rider's fixes, one every so many seconds of the ride (the app reads the time of day from
     * Joda's clock).
     */
    void ride(int seconds, double... latitudesAndLongitudes) {
        for (int i = 0; i < latitudesAndLongitudes.length; i += 2) {
            time += seconds * 1000L;
            DateTimeUtils.setCurrentMillisFixed(time);
            locate(latitudesAndLongitudes[i], latitudesAndLongitudes[i + 1]);
            settle(Duration.ofSeconds(2));
        }
    }

    /**
     * Stops the recording from the map and closes the ride's stats, giving what they said of it.
     */
    String stopAndReadStats() {
        View stop = null;
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals("Stop recording")) {
                stop = view;
            }
        }
        click(stop);
        MaterialDialog stats = (MaterialDialog) ShadowDialog.getLatestDialog();
        String said = ((TextView) stats.getCustomView().findViewById(R.id.txtIncentive)).getText().toString();
        click(stats.getActionButton(DialogAction.NEGATIVE));
        return said;
    }

    void click(View view) {
        view.performClick();
        settle(Duration.ofSeconds(3));
    }

    /**
     * The last shown view with that id that a finger can touch, the one on top.
     */
    View shown(int id) {
        View found = null;
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            found = view.isShown() && view.getId() == id ? view : found;
        }
        return found;
    }
}
