/*
 * Checks the stats and community screens for a user who signed up from the app. Before each test,
 * a default uncaught-exception handler records any CalledFromWrongThreadException, and after each
 * test the previous handler is put back. A test that ends with a non-empty list has touched views
 * off the main thread. The stats test signs up, then adds three traces to the server data dated
 * relative to today. For each period tab it computes the expected distance and trip count from
 * those same arrays.
 */
package fr.nornetor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fr.macs.tourism.R;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.stats.ValueAndUnitStatView;

/**
 * The stats and community screens as a new user reaches them: signed up on the sign-in screen,
 * then through the bottom navigation bar.
 */
public class StatsAndCommunityTest extends AppHost {

    /** Views touched off the main thread, which on a device ends the app. */
    public final List<Throwable> wrongThreads = new CopyOnWriteArrayList<>();
    /**
     * Holds the default handler found before the test so restoreHandler can put it back.
     */
    public Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void watchThreads() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the handler for every thread. Each exception is printed, but only wrong-thread
        // ones are kept, so others do not fail the test here.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            if (e instanceof ViewRootImpl.CalledFromWrongThreadException) {
                wrongThreads.add(e);
            }
        });
    }

    @After
    public void restoreHandler() {
        // Runs even when the test fails, so a later test never inherits this handler.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    public static View topScreen(MainActivity_ activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The view of the last fragment in the manager's list, taken as the screen shown; it is
        // null for a fragment without a view.
        return fragments.get(fragments.size() - 1).getView();
    }

    public void signUp(MainActivity_ activity, String email) {
        View screen = topScreen(activity);
        ((EditText) screen.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.edtPassword)).setText("Pedal-2024!");
        // performClick toggles each box, so both must start unchecked for sign-up to see them
        // accepted.
        screen.findViewById(R.id.ckbAllowCGU).performClick();
        screen.findViewById(R.id.ckbAllowPrivacyPolicy).performClick();
        screen.findViewById(R.id.btnValidate).performClick();
        settle(Duration.ofSeconds(5));
    }

    public void addTrace(String userId, LocalDate day, long distance) {
        JsonObject trace = new JsonObject();
        trace.addProperty("user_id", userId);
        // A trace at noon local time on the given day, written as an offset date-time string.
        trace.addProperty("start_datetime", day.atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString());
        trace.addProperty("distance", distance);
        // Integer division gives a duration of a quarter of the distance: 5200 gives 1300.
        trace.addProperty("duration", distance / 4);
        // Added after sign-up and before Stats is opened, so the stats screen loads them on its
        // first show.
        server.data.put("user_traces", trace);
    }

    /**
     * A user who signed up at the onboarding and has ridden this week, earlier this month and
     * earlier this year sees each period's distance, duration and trips.
     */
    @Test
    public void statsOfTheWeekMonthAndYear() {
        MainActivity_ activity = startLauncher();
        activity.findViewById(R.id.btnRegister).performClick();
        settle(Duration.ofSeconds(2));
        signUp(activity, "stats@example.org");
        // The e-mail choices end the onboarding
        topScreen(activity).findViewById(R.id.btnValidate).performClick();
        settle(Duration.ofSeconds(3));

        String userId = app.accountManager.getUser().getId();
        LocalDate today = LocalDate.now();
        // Monday of the current week, or today itself when today is a Monday.
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // Today, the Sunday just before this week, and the last day of the previous month. The
        // second and third days fall outside the week, and the third is always outside the month.
        LocalDate[] days = {today, weekStart.minusDays(1), today.withDayOfMonth(1).minusDays(1)};
        // Distances pair with days by index.
        long[] distances = {5200, 3000, 12000};
        for (int i = 0; i < days.length; i++) {
            addTrace(userId, days[i], distances[i]);
        }

        activity.findViewById(R.id.itmNavigationStats).performClick();
        settle(Duration.ofSeconds(2));
        View screen = topScreen(activity);
        TabLayout tabs = screen.findViewById(R.id.tabStatPeriods);
        ValueAndUnitStatView distance = screen.findViewById(R.id.viewStatDistance);
        ValueAndUnitStatView duration = screen.findViewById(R.id.viewStatDuration);
        TextView trips = screen.findViewById(R.id.txtStatUserTraces);
        // Tab index 0 is the week, 1 the month and 2 the year, each paired with its first day.
        LocalDate[] periodStarts = {weekStart, today.withDayOfMonth(1), today.withDayOfYear(1)};
        for (int period = 0; period < periodStarts.length; period++) {
            if (period > 0) {
                // The week tab is already selected on opening, so only later periods are clicked.
                tabs.getTabAt(period).view.performClick();
                settle(Duration.ofSeconds(2));
            }
            long sum = 0;
            int count = 0;
            for (int i = 0; i < days.length; i++) {
                // A trace counts when its day is on or after the period's start. The week always
                // gives 5200 and one trip. Outside January, the year gives 5200+3000+12000 = 20200
                // and three trips.
                if (!days[i].isBefore(periodStarts[period])) {
                    sum += distances[i];
                    count++;
                }
            }
            // Distances.format must match the value and unit views joined by a single space.
            assertEquals(Distances.format(sum), distance.txtValue.getText() + " " + distance.txtUnit.getText());
            assertEquals(String.valueOf(count), trips.getText().toString());
            // Only that some duration text is shown is checked, not its value.
            assertTrue(duration.txtValue.getText().length() > 0);
        }
        // A transparent colour would hide the numbers, so both must have a real text colour.
        assertNotEquals(Color.TRANSPARENT, distance.txtValue.getCurrentTextColor());
        assertNotEquals(Color.TRANSPARENT, duration.txtValue.getCurrentTextColor());
        assertTrue(wrongThreads.toString(), wrongThreads.isEmpty());
    }

    /**
     * A user who opens Community is asked to sign in, and once signed up sees the groups.
     */
    @Test
    public void groupsListedAfterSignUp() {
        MainActivity_ activity = startLauncher();
        activity.findViewById(R.id.btnLater).performClick();
        settle(Duration.ofSeconds(2));
        // Community opened while signed out shows the sign-in screen, which signUp fills.
        activity.findViewById(R.id.itmNavigationCommunity).performClick();
        settle(Duration.ofSeconds(2));
        signUp(activity, "community@example.org");

        List<String> titles = new ArrayList<>();
        for (JsonElement group : server.data.all("communities")) {
            titles.add(group.getAsJsonObject().get("title").getAsString());
        }
        // Every community title in the server data must be on screen; an empty list passes.
        assertTrue(shownTexts(activity).containsAll(titles));
        assertTrue(wrongThreads.toString(), wrongThreads.isEmpty());
    }
}
