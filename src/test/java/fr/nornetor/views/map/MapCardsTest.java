/*
 * Runs two scenarios on the map's cards, each starting the app and skipping onboarding with
 * "Later". The first switches on the reports layer, taps report 1 and confirms it while
 * registering. It then files a danger report with a camera photo and looks for both in the test
 * server's stored reviews and reports. The second reloads the map data from the map settings,
 * starts the replacement activity from the intent the app started, and taps two parking markers in
 * turn. Markers are located and tapped through PrecachedDataTest's mapOf and tap.
 */
package fr.nornetor.views.map;

import static fr.nornetor.views.map.PrecachedDataTest.mapOf;
import static fr.nornetor.views.map.PrecachedDataTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.OutputStream;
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
 * new user confirms before reporting a danger with a photo, and parkings once the map data has been reloaded from the server, which lists
 * them condensed.
 */
public class MapCardsTest extends AppHost {

    @Test
    public void aReportOpensItsCardAndANewUsersConfirmationAndOwnReportWithAPhotoReachTheServer() throws Exception {
        MainActivity_ activity = startLauncher();
        findText(activity.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(5));
        // Reports are a layer that the user switches on.
        activity.findViewById(R.id.imgLayers).performClick();
        // The layers dialog is the latest dialog; ticking the reports checkbox and confirming
        // switches that layer on.
        MaterialDialog layers = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((LayersCheckbox) layers.findViewById(R.id.ckbReports)).ckbLayer.performClick();
        layers.getActionButton(DialogAction.POSITIVE).performClick();
        MapboxMapView map = mapOf(activity);
        // Centres the camera on the report's area at zoom 15.5 before the marker is tapped.
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.859, 2.354), 15.5));
        settle(Duration.ofSeconds(5));

        tap(this, map, LayerPriority.REPORT_MARKERS, "1");
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Roadwork", "Lane closed for works", "Source: City works office")));

        // Confirming takes an account: the user registers on the way.
        activity.findViewById(R.id.imgVoteUp).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(Duration.ofSeconds(2));
        // After the vote's dialog is confirmed, the registration screen is the last fragment in
        // the manager's list.
        List<Fragment> screens = activity.getSupportFragmentManager().getFragments();
        View registration = screens.get(screens.size() - 1).getView();
        ((EditText) registration.findViewById(R.id.edtEmail)).setText("new.rider@example.org");
        ((EditText) registration.findViewById(R.id.edtPassword)).setText("Pedal-2024!");
        // The checkboxes are clicked rather than set, so their listeners run as a tap would run
        // them.
        registration.findViewById(R.id.ckbAllowCGU).performClick();
        registration.findViewById(R.id.ckbAllowPrivacyPolicy).performClick();
        registration.findViewById(R.id.btnValidate).performClick();
        settle(Duration.ofSeconds(5));

        JsonObject confirmation = null;
        for (JsonElement review : server.data.all("reviews")) {
            // Keeps the review of report 1 written by any user other than seed-user; if several
            // match, the last one wins.
            if (review.getAsJsonObject().get("report").getAsLong() == 1 && !"seed-user".equals(review.getAsJsonObject().get("user").getAsString())) {
                confirmation = review.getAsJsonObject();
            }
        }
        assertEquals(5, confirmation.get("rating").getAsInt());
        // Once the confirmation is stored, the card's up-vote counter must read 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.txtVoteUpNumber)).getText().toString());

        // The user reports a danger with a photo taken on the report screen: the camera writes the
        // picture into the file that the screen hands it.
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        // The phone is declared to have a camera before the report screen opens.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        activity.findViewById(R.id.layContribute).performClick();
        settle(Duration.ofSeconds(1));
        GridView types = ShadowDialog.getLatestDialog().findViewById(R.id.layReportTypes);
        // Finds the grid item containing the text Danger and clicks it, with its index as both
        // position and id.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (findText(types.getChildAt(i), "Danger") != null) {
                types.performItemClick(types.getChildAt(i), i, i);
            }
        }
        settle(Duration.ofSeconds(2));
        // The report form is again the last fragment.
        screens = activity.getSupportFragmentManager().getFragments();
        View report = screens.get(screens.size() - 1).getView();
        report.findViewById(R.id.layPhoto).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The camera request is caught as the next started activity; its EXTRA_OUTPUT Uri is the
        // file where the screen expects the picture.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream picture = activity.getContentResolver().openOutputStream(output)) {
            // Writes a 40×30 JPEG at quality 90 into that Uri, as the camera would.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        // The result is RESULT_OK with null data, so the screen must read the picture from the
        // file it handed out; a shown bitmap 40 pixels wide proves it did.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle(Duration.ofSeconds(1));
        assertEquals(40, ((BitmapDrawable) ((ImageView) report.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap().getWidth());
        ((EditText) report.findViewById(R.id.edtDescription)).setText("Gravel across the lane");
        report.findViewById(R.id.btnSend).performClick();
        settle(Duration.ofSeconds(5));

        JsonObject sent = null;
        for (JsonElement stored : server.data.all("reports")) {
            // Finds the stored report by its description, keeping the last match; that report must
            // have a photo field.
            if ("Gravel across the lane".equals(stored.getAsJsonObject().get("description").getAsString())) {
                sent = stored.getAsJsonObject();
            }
        }
        assertTrue(String.valueOf(sent), sent.has("photo"));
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
        // Finds the map settings fragment that the bus post showed, and taps its reload row.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsMapFragment) {
                ((SettingsMapFragment) fragment).prefsMapReloadData.performClick();
            }
        }
        settle(Duration.ofSeconds(2));
        // The app replaces its activity, whose start reloads the map data from the server.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The reload started a new activity, whose intent is taken above. The old activity is
        // paused, stopped and destroyed before the replacement starts from that intent.
        launcher.pause().stop().destroy();
        activity = start(restart);
        MapboxMapView map = mapOf(activity);
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.857, 2.352), 15));
        settle(Duration.ofSeconds(5));

        // Taps parking 1, then parking 2 after back closes the first card; each card must show its
        // own capacity and detail line.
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
