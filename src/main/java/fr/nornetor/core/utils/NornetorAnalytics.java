package fr.nornetor.core.utils;

/**
 * Names of the app's analytics events, sent through {@link Analytics}.
 */
public class NornetorAnalytics {

    private NornetorAnalytics() {
    }

    /**
     * Actions started from the main slide-up.
     */
    public enum slideUp {
        searchFromSlideUp,
        recordFromSlideUp,
        contributeFromSlideUp,
        homeShortcutFromSlideUp,
        workShortcutFromSlideUp,
        favoritesShortcutFromSlideUp
    }

    /**
     * Settings whose value is reported.
     */
    public enum Preference {
        TileserverParking,
        TileserverRide
    }

    /**
     * Milestones a user reaches once.
     */
    public enum Achievement {
        UserMadeA500mTrace
    }
}
