/*
 * Takes a new user through sign-up from the favourites, an itinerary search with an added stop,
 * and navigation along the route's first leg. Along the way it checks state in the map fragment's
 * view model, in the navigation service and in the posted notifications. pick types into the
 * search and takes its first answer. click taps the shown view for an id, and shown waits until
 * that id appears in the activity's window. All of them read the activity field, so startLauncher
 * must set it first; the phone's position moves through locate, with settle after each step.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.host.AppHost;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.services.NavigationGuideService_;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.views.MainActivity_;

/**
 * A new user, signed up from the favourites rather than the onboarding, computes an itinerary to a
 * place (its weather, summary and instructions show), adds a stop to it and navigates it: the route comes in one section per
 * leg, and at the end of the first one the navigation offers to go on to the next.
 */
public class ItineraryWithStopTest extends AppHost {

    /**
     * Assigned once at the start of the test; map(), weather(), pick, click and shown all read it.
     */
    MainActivity_ activity;

    @Test
    public void aNewUserNavigatesAnItineraryWithAStop() throws Exception {
        // The user allows what the navigation asks for; the phone is at the departure.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
        // Besides the granted permissions, the app's package is marked as ignoring battery
        // optimisations.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(PACKAGE, true);
        locate(48.8530, 2.3480);
        activity = startLauncher();
        click(R.id.btnLater);

        click(R.id.layFavorite);
        // From the favourites screen, the account-needed link opens the sign-up form filled in
        // below.
        click(R.id.txtAccountNeeded);
        ((EditText) shown(R.id.edtEmail)).setText("new.rider@example.org");
        ((EditText) shown(R.id.edtPassword)).setText("Str0ng-Passw0rd");
        ((CompoundButton) shown(R.id.ckbAllowCGU)).setChecked(true);
        ((CompoundButton) shown(R.id.ckbAllowPrivacyPolicy)).setChecked(true);
        click(R.id.btnValidate);
        // Right after validation, the new account's parameters carry the MEDIAN profile.
        assertEquals("MEDIAN", app.accountManager.getUser().getParameters().profile);
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));

        click(R.id.cdvToolbarMain);
        pick("Jardin");
        // The assertion message is the weather text read before the wait, while await polls until
        // the text shows a temperature in °C.
        click(R.id.fab);
        assertTrue(weather(), await(() -> weather().contains("°C")));

        click(R.id.imgAdd);
        pick("Halle");
        // Adding the second pick as a stop recomputes the route; the wait ends once the selected
        // itinerary has two sections, one per leg.
        await(() -> map().viewModel.slidingModeStack.current().selectedItinerary.sections.size() == 2);
        Itinerary itinerary = map().viewModel.slidingModeStack.current().selectedItinerary;
        assertEquals("RECOMMENDED", itinerary.type);
        assertEquals(2, itinerary.sections.size());
        List<ItinerarySection> sections = itinerary.sections;
        // The leg boundary is checked from both sides: the last waypoint of section 0 and the
        // first waypoint of section 1.
        assertEquals("Jardin des Cerisiers", sections.get(0).waypoints.get(sections.get(0).waypoints.size() - 1).title);
        assertEquals("Halle aux Vélos", sections.get(1).waypoints.get(0).title);
        assertTrue(weather(), await(() -> weather().contains("°C")));

        // Its summary, then its instructions' cards over the map, and back to the summary.
        assertEquals("(" + Math.round(itinerary.distances.total / 100.0) / 10.0 + " km)", ((TextView) shown(R.id.txtDistance)).getText().toString());
        click(R.id.fabContribution);
        RecyclerView instructions = (RecyclerView) shown(R.id.lstinstructions);
        // The card list must hold every section's instructions minus the ones that
        // removeGoStraights drops, so the count matches only if the view filters the same way.
        assertEquals(MapItineraryPreviewInstructionsView.removeGoStraights(ItineraryUtils.getAllSectionsInstructions(itinerary)).size(), instructions.getAdapter().getItemCount());
        assertEquals("Head east", ((TextView) instructions.getChildAt(0).findViewById(R.id.txtCardinalDirection)).getText().toString());
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));

        // The rider sets off along the first leg and starts the navigation.
        List<GeoPoint> leg = sections.get(0).geometry;
        // Puts the phone midway between the first two points of the first leg, just past the
        // departure, before navigation starts.
        locate((leg.get(0).latitude + leg.get(1).latitude) / 2, (leg.get(0).longitude + leg.get(1).longitude) / 2);
        click(R.id.btnNavigation);
        // Takes the running guide service instance; its current itinerary must be the one selected
        // on the map.
        NavigationGuideService guide = (NavigationGuideService) runningServices.get(NavigationGuideService_.class).get();
        assertEquals(itinerary.id, guide.navigationManager.getCurrentItinerary().id);
        // Walks the leg's points two at a time, then one step at the end, so the last point is
        // always visited. For 6 points it visits 1, 3 and 5; for 5 points it visits 1, 3 and 4.
        // Each position gets 2.1 s of settle.
        for (int i = 1; i < leg.size(); i += i + 2 < leg.size() ? 2 : 1) {
            locate(leg.get(i).latitude, leg.get(i).longitude);
            settle(Duration.ofMillis(2100));
        }

        // The notification's action and the map's question both go on to the next section.
        String question = app.getString(R.string.navigation_instruction_continue_confirmation);
        Notification offer = null;
        // Keeps the last posted notification whose title is the continue question; if none
        // matches, offer stays null.
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (question.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                offer = notification;
            }
        }
        // The notification's first action must start the service that continues on the next
        // section.
        assertEquals(NotificationActionContinueNavigationUsingNextSectionIntentService.class.getName(),
                shadowOf(offer.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        // The same question is also asked on the map through the latest dialog, which must still
        // be showing.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, dialog.getContentView().getText().toString());
    }

    /**
     * Returns the first MapMainFragment in the manager, or null when none is attached.
     */
    MapMainFragment map() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapMainFragment) {
                return (MapMainFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Goes through shown, so it waits until the weather view appears.
     */
    String weather() {
        return ((TextView) shown(R.id.txtAutomaticWeatherFetch)).getText().toString();
    }

    /**
     * Types the text in the search and picks its first answer.
     */
    void pick(String text) throws Exception {
        ((EditText) shown(R.id.editAutocomplete)).setText(text);
        // The search waits for the typing to stop, then asks the server.
        for (int i = 0; i < 50 && activity.findViewById(R.id.lstAddressAutocomplete).getVisibility() != View.VISIBLE; i++) {
            // Sleeps 100 ms of real time, then settles 200 ms, up to 50 times, stopping as soon as
            // the answers list is visible.
            Thread.sleep(100);
            settle(Duration.ofMillis(200));
        }
        ListView answers = (ListView) shown(R.id.lstAddressAutocomplete);
        // Clicks position 0 with a freshly built row and id 0, as a tap on the first answer would.
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        settle(Duration.ofSeconds(3));
    }

    void click(int id) {
        // Goes through shown, so it waits for the view to appear before clicking.
        shown(id).performClick();
        settle(Duration.ofSeconds(3));
    }

    /**
     * The last shown view with that id, the one on top.
     */
    View shown(int id) {
        List<View> found = new ArrayList<>();
        // await repeats the search, clearing earlier finds each time, until at least one shown
        // match exists.
        await(() -> {
            found.clear();
            collect(activity.getWindow().getDecorView(), id, found);
            return !found.isEmpty();
        });
        // Returns the last match in depth-first order.
        return found.get(found.size() - 1);
    }

    static void collect(View view, int id, List<View> found) {
        // Only while isShown holds is a view collected or its children searched, so every view
        // under a hidden parent is skipped.
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
