/*
 * Maps each application feature to a boolean resource so that modules are switched on or off by
 * resource values. isAvailable delegates to the static switch, which reads the resource on every
 * call and caches nothing. Most constants read their own flag; REPORTS and REPORTS_ON_ROUTE also
 * depend on ACCOUNT.
 */
package fr.nornetor.core.common;

import android.content.Context;

import fr.macs.tourism.R;

/**
 * Application modules and features.
 */
public enum AppFeature {
    /**
     * Gates REPORTS and REPORTS_ON_ROUTE as well as itself; the ACCOUNT_* constants below read
     * separate flags and the switch does not tie them to ACCOUNT.
     */
    ACCOUNT,
    ACCOUNT_USER_PLACE,
    ACCOUNT_USER_TRACE,
    ACCOUNT_USER_BIKE_STATION,
    ACCOUNT_SSO_FACEBOOK,
    ACCOUNT_SSO_TWITTER,
    ACCOUNT_SSO_GOOGLE,
    ACTIVITY_RECOGNITION,
    ACTIVITY_TRACKER,
    BETA_TESTER,
    /**
     * Read by SimpleBikeStationManager.isAvailable, which in turn gates its isEnabled and refresh.
     */
    BSS,
    BSS_POS,
    COMMUNITY,
    COMPASS,
    CYCLABILITY,
    FACILITY,
    NORNETOR,
    GEOAGGLO,
    INCENTIVE_STARTUP_POPUP,
    INCENTIVE_HELP_US,
    INCENTIVE_IDEABOX,
    MAP_OFFLINE,
    /**
     * Each NAVIGATION_* sub-feature reads its own resource, so a false NAVIGATION flag does not
     * turn them off here.
     */
    NAVIGATION,
    NAVIGATION_SPEECHER,
    NAVIGATION_NOTIFICATIONS,
    NAVIGATION_VIBRATIONS,
    NAVIGATION_VIBRATIONS_ORIENTATION,
    NAVIGATION_SOUNDS,
    PARKING,
    POIS,
    POIS_IN_MENU,
    REPORTS,
    REPORTS_ON_ROUTE,
    SETTINGS,
    SHOWCASE,
    REVIEW,
    RIDES,
    RIDESETS,
    TRAINS,
    WEATHER,
    STARTUP_MENU,
    STARTUP_ONBOARDING,
    UNIFIED_APP,
    /**
     * A new constant needs a matching case in isFeatureAvailable, otherwise its first lookup
     * throws from the default branch.
     */
    ZONE_APP;

    /**
     * Gives the same result as isFeatureAvailable(context, this).
     */
    public boolean isAvailable(Context context) {
        return isFeatureAvailable(context, this);
    }

    /**
     * A null module throws NullPointerException at the switch, and the context must give access to
     * the app resources.
     */
    public static boolean isFeatureAvailable(Context context, AppFeature module) {
        switch (module) {
            case ACCOUNT:
                return context.getResources().getBoolean(R.bool.module_account);

            case ACCOUNT_USER_PLACE:
                return context.getResources().getBoolean(R.bool.module_account_user_place);

            case ACCOUNT_USER_TRACE:
                return context.getResources().getBoolean(R.bool.module_account_user_trace);

            case ACCOUNT_USER_BIKE_STATION:
                return context.getResources().getBoolean(R.bool.module_account_user_bike_station);

            case ACCOUNT_SSO_FACEBOOK:
                return context.getResources().getBoolean(R.bool.module_account_sso_facebook);

            case ACCOUNT_SSO_TWITTER:
                return context.getResources().getBoolean(R.bool.module_account_sso_twitter);

            case ACCOUNT_SSO_GOOGLE:
                return context.getResources().getBoolean(R.bool.module_account_sso_google);

            case ACTIVITY_RECOGNITION:
                return context.getResources().getBoolean(R.bool.module_activity_recognition);

            case ACTIVITY_TRACKER:
                return context.getResources().getBoolean(R.bool.module_activity_tracker);

            case BETA_TESTER:
                return context.getResources().getBoolean(R.bool.module_beta_tester);

            case BSS:
                return context.getResources().getBoolean(R.bool.module_bicycle_sharing_system);

            case BSS_POS:
                return context.getResources().getBoolean(R.bool.module_bicycle_sharing_system_point_of_sale);

            case COMMUNITY:
                return context.getResources().getBoolean(R.bool.module_community);

            case COMPASS:
                return context.getResources().getBoolean(R.bool.module_compass);

            case CYCLABILITY:
                return context.getResources().getBoolean(R.bool.module_cyclability);

            case FACILITY:
                return context.getResources().getBoolean(R.bool.module_facility);

            case NORNETOR:
                return context.getResources().getBoolean(R.bool.module_nornetor);

            case GEOAGGLO:
                return context.getResources().getBoolean(R.bool.module_geoagglo);

            case INCENTIVE_IDEABOX:
                return context.getResources().getBoolean(R.bool.module_incentive_ideabox);

            case INCENTIVE_HELP_US:
                return context.getResources().getBoolean(R.bool.module_incentive_help_us);

            case INCENTIVE_STARTUP_POPUP:
                return context.getResources().getBoolean(R.bool.module_incentive_startup_popup);

            case MAP_OFFLINE:
                return context.getResources().getBoolean(R.bool.module_map_offline);

            case NAVIGATION:
                return context.getResources().getBoolean(R.bool.module_navigation);

            case NAVIGATION_SPEECHER:
                return context.getResources().getBoolean(R.bool.module_navigation_speecher);

            case NAVIGATION_NOTIFICATIONS:
                return context.getResources().getBoolean(R.bool.module_navigation_notifications);

            case NAVIGATION_VIBRATIONS:
                return context.getResources().getBoolean(R.bool.module_navigation_vibrations);

            case NAVIGATION_VIBRATIONS_ORIENTATION:
                return context.getResources().getBoolean(R.bool.module_navigation_vibrations_orientation);

            case NAVIGATION_SOUNDS:
                return context.getResources().getBoolean(R.bool.module_navigation_sounds);

            case PARKING:
                return context.getResources().getBoolean(R.bool.module_parking);

            case POIS:
                return context.getResources().getBoolean(R.bool.module_pois);

            case POIS_IN_MENU:
                return context.getResources().getBoolean(R.bool.module_pois_in_menu);

            case REVIEW:
                return context.getResources().getBoolean(R.bool.module_review);

            case REPORTS:
                // Both ACCOUNT's flag and module_reports must be true; for example, with ACCOUNT
                // false the result is false, and && skips reading module_reports.
                return ACCOUNT.isAvailable(context) && context.getResources().getBoolean(R.bool.module_reports);

            case REPORTS_ON_ROUTE:
                // Has no resource of its own, so the result always equals ACCOUNT's availability.
                return ACCOUNT.isAvailable(context);

            case RIDES:
                return context.getResources().getBoolean(R.bool.module_rides);

            case RIDESETS:
                return context.getResources().getBoolean(R.bool.module_ridesets);

            case SETTINGS:
                return context.getResources().getBoolean(R.bool.module_settings);

            case SHOWCASE:
                return context.getResources().getBoolean(R.bool.module_showcase);

            case STARTUP_MENU:
                return context.getResources().getBoolean(R.bool.module_startup_menu);

            case STARTUP_ONBOARDING:
                return context.getResources().getBoolean(R.bool.module_startup_onboarding);

            case TRAINS:
                return context.getResources().getBoolean(R.bool.module_trains);

            case WEATHER:
                return context.getResources().getBoolean(R.bool.module_weather);

            case UNIFIED_APP:
                // Reads module_zone_promote_apps, whose name does not match the constant's.
                return context.getResources().getBoolean(R.bool.module_zone_promote_apps);

            case ZONE_APP:
                return context.getResources().getBoolean(R.bool.module_zone_app);

            default:
                // Every constant declared above has a case, so this throws only once a constant is
                // added without one.
                throw new RuntimeException("[NornetorModule] isModuleAvailable (module " + module.toString() + " is not defined)");
        }
    }
}
