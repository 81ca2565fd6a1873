package fr.nornetor.core.utils;

import android.content.Context;
import android.text.TextUtils;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;

/**
 * The app's usage analytics: each event becomes a log line "[Analytics] category : name". Nothing
 * leaves the device.
 */
public class Analytics {

    /**
     * What the user did with a bike station, poi or ride.
     */
    public enum TrackedObjectAction {
        View,
        GoTo,
        GoFrom,
        Website,
        Call
    }

    public Context context;
    public SharedPreferencesRepository prefs;

    /**
     * Code of the agglo last reported, so that the same agglo is reported once.
     */
    public String geoAggloCode;

    public Analytics(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public static void goal(String goal) {
        track("Goal", goal);
    }

    public static void goalStart(String goal) {
        track("GoalStart", goal);
    }

    public void view(String screen) {
        track("View", screen);
    }

    public void click(String button) {
        track("Click", button);
    }

    public void menuClick(String menu) {
        track("MenuClick", menu);
    }

    public void swipe(String view) {
        track("Swipe", view);
    }

    public void value(String name, String value) {
        track("Value", name + " = " + value);
    }

    public void appUpdate(String version) {
        track("AppUpdate", version);
    }

    public void signIn(AuthenticationMethod method) {
        track("SignIn", String.valueOf(method));
    }

    public void signUp(AuthenticationMethod method) {
        track("SignUp", String.valueOf(method));
    }

    public void slideUpEvent(NornetorAnalytics.slideUp event) {
        track("SlideUp", String.valueOf(event));
    }

    public void preference(NornetorAnalytics.Preference preference, boolean enabled) {
        track("Preference", preference + " = " + enabled);
    }

    /**
     * An achievement is reported once per installation; the preferences remember it.
     */
    public void achievement(NornetorAnalytics.Achievement achievement) {
        String key = "analytics_achievement_" + achievement.name();
        if (Boolean.TRUE.equals(prefs.getBoolean(key))) {
            return;
        }
        prefs.editBoolean(key, true);
        track("Achievement", achievement.name());
    }

    public void bikeStation(TrackedObjectAction action, String label, Long id) {
        trackObject("BikeStation", action, label, id);
    }

    public void poi(TrackedObjectAction action, String title, Long id) {
        trackObject("Poi", action, title, id);
    }

    public void ride(TrackedObjectAction action, String title, long id) {
        trackObject("Ride", action, title, id);
    }

    /**
     * Reports the agglo the user is looking at when it changes; null means none.
     */
    public void setGeoAgglo(GeoAgglo geoAgglo) {
        String code = geoAgglo != null ? geoAgglo.code : null;
        if (TextUtils.equals(code, geoAggloCode)) {
            return;
        }
        geoAggloCode = code;
        track("GeoAgglo", String.valueOf(code));
    }

    private void trackObject(String category, TrackedObjectAction action, String title, Long id) {
        track(category, action + " " + title + " (" + id + ")");
    }

    private static void track(String category, String name) {
        Logs.info("[Analytics] " + category + " : " + name);
    }
}
