/*
 * Speaks navigation guidance through the Speecher. At start it gives a duration and distance
 * summary; then each instruction gets an early announcement with its distance and a final one once
 * within a speed-dependent distance. Flags per instruction index, plus a single flag for the
 * opening cardinal-direction phrase, keep a phrase from repeating across progress updates.
 * reset(), the next section and the next itinerary clear them. After a successful recalculation
 * the states are cleared but the opening phrase stays marked done. Mute only silences progress
 * speech; the start, arrival and recalculation messages still play.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import androidx.collection.LongSparseArray;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionUtils;
import fr.nornetor.core.navigation.Utils.NavigationFeedbackManagers;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class InMemoryNavigationVoiceFeedBackManager implements NavigationVoiceFeedBackManager {
    public Context context;
    public SharedPreferencesRepository prefs;
    public Speecher speecher;
    /**
     * Keyed by instruction index; each entry records which of the two speeches that instruction
     * has had.
     */
    public LongSparseArray<InstructionSpeechState> instructionSpeechStates;
    public boolean isMuted = false;
    /**
     * Guards the opening direction phrase. It is cleared on each new section and itinerary, so
     * that phrase plays again at each one.
     */
    public boolean isFirstInstructionDone = false;

    public InMemoryNavigationVoiceFeedBackManager(Context context, SharedPreferencesRepository prefs, Speecher speecher) {
        this.context = context;
        this.prefs = prefs;
        this.speecher = speecher;

        // The map field has no initializer, so this call is what creates it before any event can
        // arrive.
        this.reset();
    }

    /**
     * Checks if the manager can be used or not, on the current device.
     */
    public boolean isAvailable() {
        return AppFeature.NAVIGATION_SPEECHER.isAvailable(context);
    }

    @Override
    public boolean isEnabled() {
        // check if the feature is available and if the user has not deactivated it
        return isAvailable() && prefs.getBoolean(context.getString(R.string.prefs_navigation_voice_guide_value));
    }

    @Override
    public void setMute(boolean isMuted) {
        this.isMuted = isMuted;
    }

    public final void reset() {
        this.instructionSpeechStates = new LongSparseArray<>();
        this.isFirstInstructionDone = false;
    }

    @Override
    public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection) {
        this.reset();

        // The launch summary formats the whole itinerary's duration and total distance for speech.
        String speech = context.getString(R.string.navigation_instruction_itinerary_launchOverview,
                Durations.formatForVoice(context, currentItinerary.duration),
                Distances.formatForVoice(context, currentItinerary.distances.total));

        speecher.say(speech);
    }

    @Override
    public void onNavigationStopped() {
        // Stops any speech in progress when navigation ends.
        speecher.stop();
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
        if (currentSection.transportMode.equals("PEDESTRIAN")) {

        }
        if (currentSection.transportMode.equals("BIKE")
                && currentSection.bikeDetails.bikeType.equals("SHARED")) {

        }

        if (nextSection.transportMode.equals("BIKE")
                && nextSection.bikeDetails.bikeType.equals("SHARED")) {

        }

        if (currentSection.getDistances().total > 20) {

        }

    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
        speecher.say(context.getString(R.string.gv_navigation_reached_destination_next_itinerary));
    }

    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
        // Arrival is announced only when the final section's total distance is above 20, so a very
        // short last section ends without it.
        if (currentSection.getDistances().total > 20) {
            speecher.say(context.getString(R.string.gv_navigation_reached_destination));
        }
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection section) {
        // Same effect as reset(): the new section starts with no spoken instructions and replays
        // the opening phrase.
        instructionSpeechStates = new LongSparseArray<>();
        isFirstInstructionDone = false;
    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary itinerary) {
        instructionSpeechStates = new LongSparseArray<>();
        isFirstInstructionDone = false;
    }


    @Override
    public void onNavigationProgressChanged(NavigationProgress navigationProgress) {
        // Mute, a null progress or a null current instruction end the update before any state is
        // read or stored.
        if (isMuted) {
            return;
        }
        if (navigationProgress == null) {
            return;
        }
        ItineraryInstruction currentInstruction = navigationProgress.currentInstruction;
        if (currentInstruction == null) {
            return;
        }

        InstructionSpeechState state = instructionSpeechStates.get(currentInstruction.index);
        if (state == null) {
            state = new InstructionSpeechState();
        }

        if (navigationProgress.currentSection.transportMode.equals("PEDESTRIAN")) {

        }
        if (navigationProgress.currentSection.transportMode.equals("BIKE")
                && navigationProgress.currentSection.bikeDetails.bikeType.equals("SHARED")) {

        }

        ItinerarySection nextSection = navigationProgress.nextSection;
        boolean isNextSectionNotNull = nextSection != null;
        boolean isBike2 = isNextSectionNotNull && nextSection.transportMode.equals("BIKE");
        if (isNextSectionNotNull && isBike2 && navigationProgress.nextSection.bikeDetails.bikeType.equals("SHARED")) {

        }

        // Runs on the first progress update after a reset. It reads the previous instruction's
        // cardinal direction and appends the "then" string unless this is the last instruction, so
        // the speech that follows continues the sentence.
        if (!isFirstInstructionDone) {
            isFirstInstructionDone = true;

            String speech = ItineraryInstructionUtils.toReadableCardinalDirectionString(context, navigationProgress.previousInstruction);
            if (!navigationProgress.isLastItineraryInstruction) {
                speech = speech + ", " + context.getString(R.string.navigation_instruction_itinerary_then);
            }
            speecher.say(speech);
        }

        // Uses the same speed-based threshold as the vibration manager.
        double metersBeforeLastDirectionFeedback = NavigationFeedbackManagers.getMetersBeforeLastDirectionFeedback(navigationProgress.speed);
        // The final announcement is spoken once per instruction, once inside the threshold.
        if (!state.lastSpeechDone && navigationProgress.distanceToNextInstruction < metersBeforeLastDirectionFeedback) {
            String enunciation;
            // This compares the instruction's own distanceToNextInstruction field, not the live
            // distance. If it is under 30, for example 20, and the next instruction is not
            // GO_STRAIGHT, both instructions are read in one phrase joined by "then".
            if (navigationProgress.currentInstruction != null && navigationProgress.nextInstruction != null
                    && navigationProgress.currentInstruction.distanceToNextInstruction < 30
                    && !navigationProgress.nextInstruction.type.equals("GO_STRAIGHT")
            ) {

                String instructionEnunciation = ItineraryInstructionUtils.toReadableString(context, navigationProgress.currentInstruction);
                String nextInstructionEnunciation = ItineraryInstructionUtils.toReadableString(context, navigationProgress.nextInstruction);

                String compositeEnunciation =
                        instructionEnunciation + ", " + context.getString(R.string.navigation_instruction_itinerary_then) + " " + nextInstructionEnunciation;

                speecher.say(compositeEnunciation);
            } else if (navigationProgress.currentInstruction != null && !navigationProgress.currentInstruction.type.equals("REACHED_YOUR_DESTINATION")) {
                enunciation = ItineraryInstructionUtils.toReadableString(context, navigationProgress.currentInstruction);

                speecher.say(enunciation);
            }
            // Both flags are set so the early announcement is never spoken after the final one,
            // even when no early one was heard.
            state.lastSpeechDone = true;
            state.firstSpeechDone = true;
        } else if (!state.firstSpeechDone) {
            String label;
            if (navigationProgress.isLastItineraryInstruction) {
                label = context.getString(R.string.navigation_instruction_arrival_distance) + " " + Distances.formatForVoice(context, navigationProgress.distanceToNextInstruction);
            } else {
                label = context.getString(R.string.settings_instruction_in) + " " + Distances.formatForVoice(context, navigationProgress.distanceToNextInstruction)
                        + ", " + ItineraryInstructionUtils.toReadableString(context, navigationProgress.currentInstruction);
            }
            speecher.say(label);
            state.firstSpeechDone = true;
        }

        // Stored even when unchanged so a newly created state persists; currentInstruction is
        // known to be non-null here.
        instructionSpeechStates.put(navigationProgress.currentInstruction.index, state);
    }

    @Override
    public void onNavigationOffTrack() {

    }

    @Override
    public void onNavigationStartRecalculating() {
        // Not gated by isMuted, so it is spoken even while muted.
        speecher.say(context.getString(R.string.navigation_feedback_recalculating));
    }

    @Override
    public void onNavigationRecalculationFail() {

    }

    @Override
    public void onNavigationRecalculationSuccess(Itinerary itinerary) {
        // The states are cleared and the opening phrase is then marked done, so the recalculated
        // route goes straight to per-instruction speech after the recalculating message.
        reset();
        isFirstInstructionDone = true;
    }

    /**
     * Flags only go from false to true; a new map replaces them.
     */
    public static class InstructionSpeechState {

        public boolean firstSpeechDone = false;
        public boolean lastSpeechDone = false;

        public InstructionSpeechState() {
        }
    }
}
