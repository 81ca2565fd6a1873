package fr.nornetor.core.activitytracker.managers;

/**
 * Recognises the user's activity (on a bike or not) to start and stop trace recording.
 */
public interface ActivityRecognitionManager {

    /**
     * Whether the feature is available and the user turned activity detection on.
     */
    boolean isEnabled();

    /**
     * Whether activity updates are currently requested from Play services.
     */
    boolean isRunning();

    void enable();

    void disable();

    void start(InteractionSource interactionSource);

    void stop(InteractionSource interactionSource);

    void restart(InteractionSource interactionSource);

    /**
     * Asks the quick settings tile to show the current state.
     */
    void updateQuickSettingsTile();

    /**
     * Where a start or stop was asked from, for the logs.
     */
    enum InteractionSource {
        BOOT,
        QUICK_SETTINGS_TILE,
        SETTINGS,
        SYNC_USER_DATA
    }
}
