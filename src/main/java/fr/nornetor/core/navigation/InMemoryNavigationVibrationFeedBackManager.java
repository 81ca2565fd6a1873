/*
 * Drives phone vibrations during guided navigation by keeping a record, keyed by instruction
 * index, of which buzzes each instruction has already had. onNavigationProgressChanged gives each
 * instruction at most one short buzz while far from it and one direction buzz once it is inside a
 * speed-dependent distance. Starting, moving to the next section or itinerary, and a successful
 * recalculation all replace that record, so the new route's instructions start fresh. Mute only
 * stops the progress buzzes; the recalculation pattern still plays.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import androidx.collection.LongSparseArray;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.utils.Vibrators;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class InMemoryNavigationVibrationFeedBackManager implements NavigationVibrationFeedBackManager {
    public Context context;
    public SharedPreferencesRepository prefs;
    /**
     * Each entry records which of the two buzzes an instruction has already had, so repeated
     * progress updates for the same instruction don't vibrate again.
     */
    public LongSparseArray<InstructionVibrationState> notifiedInstructions;
    /**
     * Read only by onNavigationProgressChanged.
     */
    public boolean isMuted = false;

    public InMemoryNavigationVibrationFeedBackManager(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
        this.notifiedInstructions = new LongSparseArray<>();
    }

    /**
     * Checks if the manager can be used or not, on the current device.
     */
    public boolean isAvailable() {
        return AppFeature.NAVIGATION_VIBRATIONS.isAvailable(context);
    }

    @Override
    public boolean isEnabled() {
        // check if the feature is available and if the user has not deactivated it
        return isAvailable() && prefs.getBoolean(context.getString(R.string.prefs_navigation_vibrations_value));
    }

    @Override
    public void setMute(boolean isMuted) {
        this.isMuted = isMuted;
    }

    /**
     * Replaces the map rather than clearing it, so every state for old instruction indices is
     * dropped at once.
     */
    public final void reset() {
        notifiedInstructions = new LongSparseArray<>();
    }

    @Override
    public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection) {
        reset();
    }

    @Override
    public void onNavigationStopped() {

    }

    @Override
    public void onNavigationPaused() {

    }

    @Override
    public void onNavigationResumed() {

    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {

    }

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {

    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {

    }

    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {

    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {
        // Drops the states so instructions of the new section are not matched to buzzes from the
        // previous one.
        notifiedInstructions = new LongSparseArray<>();
    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
        notifiedInstructions = new LongSparseArray<>();
    }

    @Override
    public void onNavigationProgressChanged(NavigationProgress navigationProgress) {
        if (isMuted) {
            return;
        }

        // A missing entry means no buzz yet for this instruction; the fresh state is stored by the
        // put at the end of the method.
        InstructionVibrationState state = notifiedInstructions.get(navigationProgress.currentInstruction.index);
        if (state == null) {
            state = new InstructionVibrationState();
        }


        // The threshold is derived from the current speed, so the close-range buzz starts at a
        // distance that depends on it.
        double metersBeforeLastDirectionVibrate = NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(navigationProgress.speed);

        // In close range, the direction buzz fires once, and firstNotificationDone is set too. If
        // the first update for an instruction is already close, for example 10 against a threshold
        // of 30, only the direction buzz is given and the far one is skipped.
        if (navigationProgress.distanceToNextInstruction < metersBeforeLastDirectionVibrate) {
            if (!state.directionNotificationDone) {
                // With the directions preference on, the pattern is built from the progress;
                // otherwise a plain short buzz is used.
                if (prefs.getBoolean(context.getString(R.string.prefs_navigation_vibrations_directions_value))) {
                    Vibrators.vibrateWithPattern(context, Vibrators.getNavigationDirectionPattern(navigationProgress));
                } else {
                    Vibrators.vibrateShort(context);
                }

                state.directionNotificationDone = true;
            }
            state.firstNotificationDone = true;
        } else {
            // In far range, a single short buzz is given the first time the instruction is seen.
            if (!state.firstNotificationDone) {
                Vibrators.vibrateShort(context);

                state.firstNotificationDone = true;
            }
        }

        // Stored even when unchanged, so a newly created state is kept for the next update.
        notifiedInstructions.put(navigationProgress.currentInstruction.index, state);
    }

    @Override
    public void onNavigationOffTrack() {

    }

    @Override
    public void onNavigationStartRecalculating() {
        // Not gated by isMuted, so it vibrates even while muted.
        Vibrators.vibrateWithPattern(context, Vibrators.getDefault());
    }

    @Override
    public void onNavigationRecalculationFail() {

    }

    @Override
    public void onNavigationRecalculationSuccess(Itinerary itinerary) {
        // Indices from the old route no longer apply once the route is recalculated.
        reset();
    }

    /**
     * Two flags per instruction that only go from false to true and stay set until the map is
     * replaced.
     */
    public static class InstructionVibrationState {

        public boolean firstNotificationDone = false;
        public boolean directionNotificationDone = false;

        public InstructionVibrationState() {
        }
    }
}
