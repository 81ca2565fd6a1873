/*
 * Runs the account, search, favourites, trip and settings jobs through taps on real views, dialogs
 * and menus. Each job then checks both what is shown and what the server data holds. Lookups
 * favour the view on top: shown(id) collects matches in the activity window, then in a showing
 * dialog, and keeps the last one. find(text) tries a showing dialog first and walks children from
 * last to first. openLink destroys the current launcher activity and starts a new one, so every
 * helper reads the activity field, which must always be the live activity.
 */
package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fr.macs.tourism.R;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.host.AppHost;

/**
 * The account, search, favourites, user trips and settings jobs as a user runs them from the launcher: taps
 * on the real views, the dialogs and menus the app opens, the settings link; each checks what the
 * screen shows and what the stand-in server stored.
 */
public class UserJobsFromAppTest extends AppHost {

    /**
     * Replaced by startLauncher and openLink; every view lookup goes through it.
     */
    MainActivity_ activity;

    @Test
    public void anAccountIsRegisteredEditedLeftAndDeleted() {
        activity = startLauncher();
        click(R.id.btnRegister);
        type(R.id.edtEmail, "ana@example.org");
        // "short" breaks the password rule, so the rule's message shows and no user with that
        // e-mail is stored.
        type(R.id.edtPassword, "short");
        ((CompoundButton) shown(R.id.ckbAllowCGU)).setChecked(true);
        ((CompoundButton) shown(R.id.ckbAllowPrivacyPolicy)).setChecked(true);
        click(R.id.btnValidate);
        assertTrue(texts().contains("At least 8 characters, with a lower case letter, an upper case letter and a digit"));
        assertNull(user("ana@example.org"));

        type(R.id.edtPassword, "Str0ng-Passw0rd");
        click(R.id.btnValidate);
        // A user who gets no e-mail is offered them.
        assertTrue(texts().contains("Get news and tips by email."));
        ((CompoundButton) shown(R.id.ckbEmailsNewsletter)).setChecked(true);
        click(R.id.btnValidate);
        // Ticking the newsletter box on the e-mail offer is stored in the user's options.
        assertTrue(user("ana@example.org").getAsJsonObject("options").get("receive_newsletters").getAsBoolean());

        openLink("https://example.org/user/preferences");
        clickText("My account");
        assertTrue(texts().containsAll(List.of("ana", "ana@example.org", "MEDIAN")));
        clickText("Username");
        type(R.id.edtInput, "Ana B");
        dialogButton(DialogAction.POSITIVE);
        assertTrue(texts().contains("Ana B"));
        assertEquals("Ana B", user("ana@example.org").get("username").getAsString());

        // The shadow triggers the options menu item as a tap on it would.
        shadowOf(activity).clickMenuItem(R.id.itmLogOut);
        dialogButton(DialogAction.POSITIVE);
        assertFalse(app.accountManager.isUserConnected());
        // Logging out must leave no token in the server data.
        assertEquals(0, server.data.all("tokens").size());

        // Logging in again, from the favourites: once with a wrong password.
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        click(R.id.layFavorite);
        click(R.id.txtAccountNeeded);
        clickText("Login");
        type(R.id.edtEmail, "ana@example.org");
        type(R.id.edtPassword, "Wrong-Passw0rd");
        click(R.id.btnValidate);
        // A wrong password is reported by a toast and leaves the user logged out.
        assertEquals("Wrong email or password.", toast());
        assertFalse(app.accountManager.isUserConnected());
        type(R.id.edtPassword, "Str0ng-Passw0rd");
        click(R.id.btnValidate);
        assertTrue(texts().containsAll(List.of("Places", "Routes")));

        openLink("https://example.org/user/preferences");
        clickText("My account");
        shadowOf(activity).clickMenuItem(R.id.itmRemoveAccount);
        // Confirms the removal, after which the server data has no user with that e-mail.
        dialogButton(DialogAction.POSITIVE);
        assertFalse(app.accountManager.isUserConnected());
        assertNull(user("ana@example.org"));
    }

    @Test
    public void twoSearchesOnePickedAndTheHistoryShownAgain() throws Exception {
        activity = startLauncher();
        click(R.id.btnLater);
        click(R.id.cdvToolbarMain);

        // Each search replaces the previous text; only the result of the second is picked.
        search("Jardin");
        assertTrue(texts().containsAll(List.of("1 result", "Jardin des Cerisiers", "45 Avenue des Cerisiers, Paris")));
        search("Gare");
        assertTrue(texts().containsAll(List.of("1 result", "Gare des Tilleuls", "12 Rue des Tilleuls, Paris")));
        pickFirst((ListView) shown(R.id.lstAddressAutocomplete));
        assertTrue(texts().contains("Gare des Tilleuls"));

        // Goes back screen by screen until the toolbar's search card shows again, however many
        // screens the pick opened.
        while (!activity.findViewById(R.id.cdvToolbarMain).isShown()) {
            activity.onBackPressed();
            settle(Duration.ofSeconds(2));
        }
        click(R.id.cdvToolbarMain);
        // The history lists the picked place as "title, address". The search that was not picked
        // must not appear in it.
        assertTrue(texts().contains("Gare des Tilleuls, 12 Rue des Tilleuls, Paris"));
        assertFalse(texts().toString().contains("Jardin"));
    }

    @Test
    public void homeAndWorkSetARouteSavedWithAWeatherAlertAndOneRemoved() throws Exception {
        // Permissions and position are set before the launcher starts, so the app finds a location
        // when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(48.8530, 2.3480);
        activity = startLauncher();
        click(R.id.btnLater);
        click(R.id.layFavorite);
        click(R.id.txtAccountNeeded);
        type(R.id.edtEmail, "ben@example.org");
        type(R.id.edtPassword, "Str0ng-Passw0rd");
        ((CompoundButton) shown(R.id.ckbAllowCGU)).setChecked(true);
        ((CompoundButton) shown(R.id.ckbAllowPrivacyPolicy)).setChecked(true);
        click(R.id.btnValidate);

        // Taps the background of the card that shows "Home", which opens the place choice on the
        // map.
        clickIn("Home", R.id.imgBackground);
        pickOnMap("Gare");
        clickIn("Work", R.id.imgBackground);
        pickOnMap("Halle");
        List<String> shown = texts();
        // The text right after the last "Home" label is the chosen place; lastIndexOf skips any
        // earlier "Home".
        assertEquals("Gare des Tilleuls, 12 Rue des Tilleuls, Paris", shown.get(shown.lastIndexOf("Home") + 1));
        assertEquals("Halle aux Vélos, 3 Quai des Brumes, Paris", shown.get(shown.lastIndexOf("Work") + 1));
        List<String> stored = new ArrayList<>();
        for (JsonElement place : server.data.all("user_places")) {
            stored.add(place.getAsJsonObject().get("type").getAsString() + " " + place.getAsJsonObject().get("title").getAsString());
        }
        // Stored places are compared as "TYPE title".
        assertTrue(stored.containsAll(List.of("HOME Gare des Tilleuls", "WORK Halle aux Vélos")));

        // A route to a searched place, saved with a weather alert at 7:30.
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        click(R.id.cdvToolbarMain);
        search("Jardin");
        pickFirst((ListView) shown(R.id.lstAddressAutocomplete));
        click(R.id.fab);
        clickText("Favourite");
        type(R.id.edtInput, "To the garden");
        dialogButton(DialogAction.POSITIVE);
        // The favourite's name dialog and the dialog after it are both confirmed.
        dialogButton(DialogAction.POSITIVE);
        click(R.id.fabAddWeatherAlert);
        // The latest dialog must be the time picker. 7 and 30 show as "7h30" and are stored as
        // "7:30".
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(7, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(Duration.ofSeconds(3));
        assertTrue(texts().containsAll(List.of("To the garden", "7h30")));
        assertEquals("7:30", server.data.all("weather_alerts").get(0).getAsJsonObject().get("departureTime").getAsString());

        // The route is listed with the favourites, then removed.
        while (!activity.findViewById(R.id.layFavorite).isShown()) {
            activity.onBackPressed();
            settle(Duration.ofSeconds(2));
        }
        click(R.id.layFavorite);
        clickText("Routes");
        assertTrue(texts().containsAll(List.of("To the garden", "Jardin des Cerisiers")));
        clickIn("To the garden", R.id.imgMenu);
        // The item menu opens as a popup whose content is a ListView.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        View remove = find(menu, "Remove from favourites");
        // Climbs to the list's direct child so getPositionForView can give its row.
        while (remove.getParent() != menu) {
            remove = (View) remove.getParent();
        }
        // The item click goes through the list with that row's position, as a tap on the menu
        // entry does.
        menu.performItemClick(remove, menu.getPositionForView(remove), 0);
        settle(Duration.ofSeconds(3));
        assertFalse(texts().contains("To the garden"));
        // Every saved route left must be of type RIDE.
        for (JsonElement route : server.data.all("saved_routes")) {
            assertEquals("RIDE", route.getAsJsonObject().get("type").getAsString());
        }
    }

    @Test
    public void aMapAndANavigationSettingChangedAndShownAgain() {
        activity = startLauncher();
        clickText("Later");
        openLink("https://example.org/user/preferences");
        // The bottom navigation also shows "Map", so the text is looked for in the top fragment
        // only.
        clickOnTop("Map");
        clickText("Bike-share stations");
        // The default true means a stored false is needed for this to pass.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_vls", true));
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        clickText("Navigation");
        clickText("Default display");
        clickText("Compass");
        // The null default makes this fail if the choice was never stored.
        assertEquals("COMPASS", PreferenceManager.getDefaultSharedPreferences(app).getString("navigation_default_display_mode", null));

        openLink("https://example.org/user/preferences");
        clickOnTop("Map");
        View row = find("Bike-share stations");
        // Climbs from the title to the row that holds the switch.
        while (row.findViewById(R.id.switchWidget) == null) {
            row = (View) row.getParent();
        }
        assertFalse(((Checkable) row.findViewById(R.id.switchWidget)).isChecked());
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
        clickText("Navigation");
        assertTrue(texts().contains("Compass"));
    }

    @Test
    public void aTripIsListedWithItsStepsAndAnnotations() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locate(48.8530, 2.3480);
        activity = startLauncher();
        // A trip that an earlier session stored and that was deleted on the server since.
        UserTrip deleted = new UserTrip();
        deleted.id = 99;
        deleted.title = "Old trip";
        deleted.save();
        // The seed's rider, whose trip was planned elsewhere, logs in from the onboarding.
        click(R.id.btnLogin);
        type(R.id.edtEmail, "rider@example.org");
        type(R.id.edtPassword, "Pedal-2024!");
        click(R.id.btnValidate);
        assertTrue(texts().contains("rider@example.org"));
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));

        ((BottomNavigationView) activity.findViewById(R.id.btvNavigationView)).setSelectedItemId(R.id.itmNavigationTourism);
        settle(Duration.ofSeconds(3));
        clickText("Trips");
        // The trip's title, length in days and distance come from the server's seed.
        assertTrue(texts().containsAll(List.of("Weekend out", "2 days", "60 km")));
        assertFalse(texts().contains("Old trip"));
        clickText("Weekend out");
        assertTrue(texts().containsAll(List.of("Weekend out", "Step 1/2", "Step 2/2", "Along the way", "Accommodation", "Riverside inn")));
        clickText("Riverside inn");
        // The annotation opens in a dialog whose shown texts are read directly.
        List<String> annotation = shownTexts(ShadowDialog.getLatestDialog());
        assertTrue(annotation.toString(), annotation.containsAll(List.of("Riverside inn", "Night stop.", "0100000000")));
    }

    /**
     * Opens the app from a link, as from an e-mail, after its last screen was left.
     */
    void openLink(String link) {
        // The current launcher activity is ended before the link starts a new one.
        launcher.pause().stop().destroy();
        // The explicit class sends the link straight to MainActivity_ instead of resolving it.
        activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity_.class));
    }

    /**
     * Types the text in the search and waits for the server's answers.
     */
    void search(String text) throws Exception {
        type(R.id.editAutocomplete, text);
        // The search waits for the typing to stop, then asks the server.
        Thread.sleep(600);
        // After the real-time sleep, settle gives the answers time to arrive.
        settle(Duration.ofSeconds(3));
    }

    /**
     * In the choice of an address on the map: searches the text, picks the first answer and
     * validates.
     */
    void pickOnMap(String text) throws Exception {
        ((EditText) activity.findViewById(R.id.search_src_text)).setText(text);
        Thread.sleep(600);
        settle(Duration.ofSeconds(3));
        // Picks the first address found, then validates the map choice.
        pickFirst((ListView) shown(R.id.lstResults));
        click(R.id.btnValidate);
    }

    void pickFirst(ListView answers) {
        // Builds row 0 from the adapter with no view to reuse and clicks it at position 0 with id
        // 0; an empty adapter fails here.
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        settle(Duration.ofSeconds(3));
    }

    void click(int id) {
        shown(id).performClick();
        settle(Duration.ofSeconds(3));
    }

    void type(int id, String text) {
        ((EditText) shown(id)).setText(text);
    }

    void dialogButton(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        settle(Duration.ofSeconds(3));
    }

    /**
     * Clicks the text, or the view around it that takes the click.
     */
    void clickText(String text) {
        clickAround(find(text));
    }

    /**
     * Clicks the text in the screen on top, where the bottom navigation holds the same.
     */
    void clickOnTop(String text) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searches only the last fragment's view.
        clickAround(find(fragments.get(fragments.size() - 1).getView(), text));
    }

    void clickAround(View view) {
        // Climbs from the view to its first clickable ancestor, or takes the view itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(Duration.ofSeconds(3));
    }

    /**
     * Clicks the view of that id in the row or card that shows the text.
     */
    void clickIn(String text, int id) {
        View[] card = new View[1];
        // The one-element array lets the lambda store the card it found. await retries until a
        // card appears, and the text is the failure message.
        assertTrue(text, await(() -> (card[0] = cardOf(text, id)) != null));
        card[0].findViewById(id).performClick();
        settle(Duration.ofSeconds(3));
    }

    /**
     * The row or card that shows the text and holds a view of that id, once the screen shows it.
     */
    View cardOf(String text, int id) {
        // Walks from the text view up through its View parents; findViewById checks the view
        // itself too. When the text is not found, the loop never runs and null is returned.
        for (View view = find(text); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The text on top: in the dialog shown, else in the activity's window.
     */
    View find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is searched only while it shows; an old, dismissed dialog is skipped.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        // Falls back to the activity window when the dialog lacks the text.
        return view != null ? view : find(activity.getWindow().getDecorView(), text);
    }

    List<String> texts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The activity's texts come first and a showing dialog's are appended.
        List<String> texts = shownTexts(activity);
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(shownTexts(dialog));
        }
        return texts;
    }

    static List<String> shownTexts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collectTexts(View view, List<String> texts) {
        // Only shown TextViews with non-empty text are collected.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The isShown check in the loop stops the walk at hidden views.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * The text of the last toast, which the app shows with its own layout.
     */
    String toast() {
        // The app's toast uses its own view, so the text is read from txtMessage.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtMessage)).getText().toString();
    }

    JsonObject user(String email) {
        for (JsonElement user : server.data.all("users")) {
            // Returns the first stored user whose e-mail matches, or null.
            if (email.equals(user.getAsJsonObject().get("email").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The last shown view with that id, the one on top.
     */
    View shown(int id) {
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        collect(activity.getWindow().getDecorView(), id, found);
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        // Dialog matches are collected after the activity's, so the last match is in the dialog
        // when one shows. No match throws IndexOutOfBoundsException.
        return found.get(found.size() - 1);
    }

    static void collect(View view, int id, List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /**
     * The last shown text view with that text, the one on top.
     */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Children are walked from last to first, and the last child is drawn on top. A plain View
        // starts at -1 and skips the loop, and a view's own text is checked only after its
        // children.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? view : null;
    }
}
