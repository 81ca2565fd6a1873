/*
 * Drives the rides screens end to end from the launcher, through AppHost, finding views by their
 * visible text. Every test starts the launcher activity and dismisses the onboarding with "Later".
 * tourism() also marks the base data as needing a reload, then opens the Tourism tab until a
 * seeded ride shows. click, settleUntilShown and shown work as a chain: the text is polled for
 * until a visible view shows it. Then the nearest clickable ancestor of that view takes the click.
 */
package fr.nornetor.views;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.nornetor.host.AppHost;
import fr.macs.tourism.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rides as a new user reaches them from the launcher: a ride of a set opened from the Tourism list,
 * a ride search by its text alone, then with a length chosen, and the charger plugged in while the
 * map shows.
 */
public class RidesFromAppTest extends AppHost {

    @Test
    public void aRideOfASetOpensWithItsSetAndTheStepBeforeIt() {
        // Starts on the Tourism list with the base data reloaded, so "Park to park" is already
        // shown.
        MainActivity_ activity = tourism();

        // Opening the ride by its title should show its set, a stop and the elevation row
        // together.
        click(activity, "Park to park");

        List<String> texts = shownTexts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Park to park", "Water and gardens", "North garden", "Elevation gain")));
        TextView previousStep = activity.findViewById(R.id.txtRideSetsPreviousStep);
        // The previous-step label must be visible and read exactly "Step 1"; a hidden label with
        // the right text fails.
        assertTrue(previousStep.isShown() && previousStep.getText().toString().equals("Step 1"));
    }

    @Test
    public void aSearchByTextAloneFindsTheRide() {
        MainActivity_ activity = tourism();
        activity.findViewById(R.id.btnToolbarSearch).performClick();
        settle(Duration.ofSeconds(2));

        ((EditText) activity.findViewById(R.id.editAutocomplete)).setText("river");
        // Waits for the result count instead of a fixed time. settleUntilShown fails with the
        // visible texts if the count never appears within twenty tries.
        settleUntilShown(activity, "1 result");

        assertTrue(shownTexts(activity).toString(), shownTexts(activity).contains("Along the river\nOld bridge - Old bridge"));
    }

    @Test
    public void textCutBackToThreeLettersLeavesTheChosenLengthAlone() {
        MainActivity_ activity = tourism();
        activity.findViewById(R.id.btnToolbarSearch).performClick();
        settle(Duration.ofSeconds(2));
        click(activity, "All distances");
        // The length choices sit in the latest dialog, so that dialog's decor view is searched,
        // not the activity window.
        View length = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "From 10 at 20 km");
        // The matching TextView may not take clicks itself; its parents are climbed until one
        // does.
        while (!length.isClickable()) {
            length = (View) length.getParent();
        }
        length.performClick();
        settle(Duration.ofSeconds(2));

        ((EditText) activity.findViewById(R.id.editAutocomplete)).setText("river");
        settleUntilShown(activity, "1 result");
        ((EditText) activity.findViewById(R.id.editAutocomplete)).setText("riv");
        settleUntilShown(activity, "2 results");
    }

    @Test
    public void pluggingTheChargerInKeepsTheMap() {
        MainActivity_ activity = startLauncher();
        click(activity, "Later");

        // Sends the plug-in broadcast and a sticky battery change that reports charging on AC at
        // 50 out of 100. Because it is sticky, receivers registered after the send still get that
        // state.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        settle(Duration.ofSeconds(1));

        // Reads the activity's own field, then checks that the map screen is still shown.
        assertTrue(activity.deviceHasBeenChargingDuringSession);
        assertTrue(shownTexts(activity).contains("Map"));
    }

    /**
     * The Tourism tab after a start that reloads the base data from the server, as Settings, Map,
     * "Reload the map data" leaves the app.
     */
    private MainActivity_ tourism() {
        // commit() writes synchronously, so the flag is stored before the launcher starts and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("base_data_needs_reloading", true).commit();
        MainActivity_ activity = startLauncher();
        click(activity, "Later");
        ((BottomNavigationView) activity.findViewById(R.id.btvNavigationView)).setSelectedItemId(R.id.itmNavigationTourism);
        settleUntilShown(activity, "Park to park");
        return activity;
    }

    private void click(MainActivity_ activity, String text) {
        View view = settleUntilShown(activity, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofSeconds(2));
    }

    private View settleUntilShown(MainActivity_ activity, String text) {
        // At most twenty tries with one second settled between them, so about twenty seconds
        // before the AssertionError.
        for (int second = 0; second < 20; second++) {
            View view = shown(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            settle(Duration.ofSeconds(1));
        }
        throw new AssertionError(text + " is not shown: " + shownTexts(activity));
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose text equals
     * the given text exactly. A view that is not shown ends the walk of its whole subtree.
     */
    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The ViewGroup check sits in the loop condition, so a plain View visits no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
