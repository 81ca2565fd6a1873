package fr.nornetor.views.map;

import static fr.nornetor.views.map.PrecachedDataTest.mapOf;
import static fr.nornetor.views.map.PrecachedDataTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.time.Duration;
import java.util.List;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;
import fr.nornetor.views.settings.SettingsMapFragment;
import fr.nornetor.views.settings.SettingsMapFragment_;

/**
 * The cards of the map's items that the server completes: a report fetched for the map, which a
 * new user confirms, and parkings once the map data has been reloaded from the server, which lists
 * them condensed.
 */
public class MapCardsTest extends AppHost {

    @Test
    public void aReportOpensItsCardAndANewUsersConfirmationReachesTheServer() {
        MainActivity_ activity = startLauncher();
        findText(activity.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(5));
        // Reports are a layer that the user switches on.
        activity.findViewById(R.id.imgLayers).performClick();
        MaterialDialog layers = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((LayersCheckbox) layers.findViewById(R.id.ckbReports)).ckbLayer.performClick();
        layers.getActionButton(DialogAction.POSITIVE).performClick();
        MapboxMapView map = mapOf(activity);
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.859, 2.354), 15.5));
        settle(Duration.ofSeconds(5));

        tap(this, map, LayerPriority.REPORT_MARKERS, "1");
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Roadwork", "Lane closed for works", "Source: City works office")));

        // Confirming takes an account: the user registers on the way.
        activity.findViewById(R.id.imgVoteUp).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(Duration.ofSeconds(2));
        List<Fragment> screens = activity.getSupportFragmentManager().getFragments();
        View registration = screens.get(screens.size() - 1).getView();
        ((EditText) registration.findViewById(R.id.edtEmail)).setText("new.rider@example.org");
        ((EditText) registration.findViewById(R.id.edtPassword)).setText("Pedal-2024!");
        registration.findViewById(R.id.ckbAllowCGU).performClick();
        registration.findViewById(R.id.ckbAllowPrivacyPolicy).performClick();
        registration.findViewById(R.id.btnValidate).performClick();
        settle(Duration.ofSeconds(5));

        JsonObject confirmation = null;
        for (JsonElement review : server.data.all("reviews")) {
            if (review.getAsJsonObject().get("report").getAsLong() == 1 && !"seed-user".equals(review.getAsJsonObject().get("user").getAsString())) {
                confirmation = review.getAsJsonObject();
            }
        }
        assertEquals(5, confirmation.get("rating").getAsInt());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txtVoteUpNumber)).getText().toString());
    }

    @Test
    public void parkingCardsShowTheirDetailsAfterTheMapDataIsReloaded() {
        MainActivity_ activity = startLauncher();
        findText(activity.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(5));
        // Settings > Map, shown as the settings screen shows it; its reload row is hidden
        // (SettingsMapFragment.init) but keeps its listener, which a tap on the row runs.
        activity.bus.post(new ShowFragmentEvent(SettingsMapFragment_.builder().build()));
        settle(Duration.ofSeconds(2));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsMapFragment) {
                ((SettingsMapFragment) fragment).prefsMapReloadData.performClick();
            }
        }
        settle(Duration.ofSeconds(2));
        // The app replaces its activity, whose start reloads the map data from the server.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        launcher.pause().stop().destroy();
        activity = start(restart);
        MapboxMapView map = mapOf(activity);
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.857, 2.352), 15));
        settle(Duration.ofSeconds(5));

        tap(this, map, LayerPriority.PARKING_MARKERS, "1");
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Capacity : 12 spaces", "Sheltered")));
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        tap(this, map, LayerPriority.PARKING_MARKERS, "2");
        shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Capacity : 40 spaces", "Paid bike parking")));
    }
}
