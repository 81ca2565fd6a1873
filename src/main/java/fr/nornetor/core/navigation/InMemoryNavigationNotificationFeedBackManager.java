/*
 * Shows navigation instruction notifications and the continue and recalculating notifications that
 * go with them. Each progress update calls instruction(), which finds the state stored under the
 * current instruction's index, reuses that state's builder so the same notification is updated,
 * and plays a sound only on its first display. State lives in notifiedInstructions and in two
 * once-only flags. reset and the continue handlers replace the map, so after a restart, a
 * recalculation or a move to the next section or itinerary, each instruction sounds again when
 * first shown.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import androidx.collection.LongSparseArray;
import androidx.core.app.NotificationCompat;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.services.NavigationGuideService;
import fr.macs.tourism.R;

public class InMemoryNavigationNotificationFeedBackManager implements NavigationNotificationFeedBackManager {

	public Context context;

	public SharedPreferencesRepository prefs;

	public boolean isMuted = false;

	/**
	 * Keyed by instruction index; a missing or null entry means the instruction has not been
	 * notified yet.
	 */
	public LongSparseArray<InstructionNotificationState> notifiedInstructions;
	public static class InstructionNotificationState {
		public boolean firstNotificationDone = false;
		public NotificationCompat.Builder builder = null;
	}

	/**
	 * Makes sure the next-section notification is shown at most once until the navigation
	 * continues on that section or reset runs.
	 */
	public boolean continueUsingNextSectionDisplayed = false;

	/**
	 * Same once-only guard for the next-itinerary notification.
	 */
	public boolean continueUsingNextItineraryDisplayed = false;


	public InMemoryNavigationNotificationFeedBackManager(Context context, SharedPreferencesRepository prefs) {
		this.context = context;
		this.prefs = prefs;

		this.notifiedInstructions = new LongSparseArray<>();
	}

	//////////////////////
	// NavigationNotificationFeedBackManager
	//////////////////////

	public boolean isAvailable(){
		return AppFeature.NAVIGATION_NOTIFICATIONS.isAvailable(context);
	}

	@Override
	public boolean isEnabled(){
		// Needs both the feature and the notification preference, whose key comes from a string
		// resource.
		return isAvailable() && prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_value));
	}

	@Override
	public void setMute(boolean isMuted){
		this.isMuted = isMuted;
	}

	/**
	 * Clears instruction state, the next-section flag and the next-itinerary flag.
	 */
	public final void reset() {
		// Replaces the map instead of clearing it, which drops every stored builder and sound
		// flag.
		this.notifiedInstructions = new LongSparseArray<>();
		this.continueUsingNextSectionDisplayed = false;
		this.continueUsingNextItineraryDisplayed = false;
	}

	@Override
	public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
		this.reset();
	}

	@Override
	public void onNavigationStopped() {
		// Cancels the direction, next-section, next-itinerary and recalculating notifications.
		Notifications.cancelDirection(context);
		// Posted notifications are cancelled here, but the stored state is cleared only on the
		// next start.
		Notifications.cancelContinueNavigationUsingNextSection(context);
		Notifications.cancelContinueNavigationUsingNextItinerary(context);
		Notifications.cancelReCalculating(context);
	}

	@Override
	public void onNavigationReachedArrival(Itinerary itineraryHavingArrival, ItinerarySection sectionHavingArrival) {}

	@Override
	public void onNavigationReachedIntermediateWaypoint(Waypoint passedIntermediateWaypoint) {}

	@Override
	public void onNavigationReachedEndOfIntermediateSection(ItinerarySection sectionNotAtItsEnd, ItinerarySection nextSection) {
		// A null nextSection shows nothing and leaves the flag unset, so a later call with a
		// section still shows it.
		if (nextSection != null && !continueUsingNextSectionDisplayed) {
			Notifications.displayContinueNavigationUsingNextSection(context, prefs, sectionNotAtItsEnd, nextSection);
			continueUsingNextSectionDisplayed = true;
		}
	}

	@Override
	public void onNavigationReachedEndOfIntermediateItinerary(Itinerary itineraryNotAtItsEnd, Itinerary nextItinerary) {
		if(nextItinerary != null && !continueUsingNextItineraryDisplayed){
			Notifications.displayContinueNavigationUsingNextItinerary(context, prefs, itineraryNotAtItsEnd, nextItinerary);
			continueUsingNextItineraryDisplayed = true;
		}
	}

	@Override
	public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {
		// Drops every instruction state so the new section's instructions sound again when first
		// shown, then rearms the next-section notice.
		this.notifiedInstructions = new LongSparseArray<>();
		this.continueUsingNextSectionDisplayed = false;
		Notifications.cancelContinueNavigationUsingNextSection(context);
	}

	@Override
	public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary){
		this.notifiedInstructions = new LongSparseArray<>();
		this.continueUsingNextItineraryDisplayed = false;
		Notifications.cancelContinueNavigationUsingNextItinerary(context);
	}

	@Override
	public void onNavigationOffTrack() {}

	@Override
	public void onNavigationStartRecalculating() {
		// Stays shown until the recalculation succeeds or fails.
		Notifications.displayRecalculating(context);
	}

	@Override
	public void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary) {
		// A new itinerary means new instructions, so all state is reset, not just the
		// recalculating notice.
		this.reset();
		Notifications.cancelReCalculating(context);
	}

	@Override
	public void onNavigationRecalculationFail() {
		// On failure the instruction states and flags are kept.
		Notifications.cancelReCalculating(context);}

	@Override
	public void onNavigationPaused() {}

	@Override
	public void onNavigationResumed() {}

	@Override
	public void onNavigationProgressChanged(NavigationProgress progression) {
		if (!isMuted) {
			try {
				this.instruction(progression);
			} catch (Exception ex) {
				// An error while building or showing one notification is handed to the handler so
				// it does not interrupt the progress callbacks.
				ExceptionsHandler.handle(ex);
			}
		} else {
			// Storing null forgets this instruction, so after unmuting it is shown as new and can
			// sound again.
			this.notifiedInstructions.put(progression.currentInstruction.index, null); // forgets the notification state of this instruction
			Notifications.cancelDirection(context);
		}
	}

	//////////////////////
	// Utils
	//////////////////////

	public void instruction(NavigationProgress navProg) {
		// notifications
		InstructionNotificationState instructionNotifState = this.notifiedInstructions.get(navProg.currentInstruction.index);
		// A fresh state has no builder and no sound done, so the first display builds a new
		// notification.
		if (instructionNotifState == null) {
			instructionNotifState = new InstructionNotificationState();
		}

		// build notification

		Notifications.NavigationInstructionBuilder builder = new Notifications.NavigationInstructionBuilder(context, navProg);
		// Builder existed and is reused to update the existing notification
		if (instructionNotifState.builder != null) {
			// Reusing the builder updates the existing notification rather than posting a second
			// one.
			builder.reuseBuilder(instructionNotifState.builder);
		}
		//Sound only once
		if (!instructionNotifState.firstNotificationDone) {
			if (prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_sounds_value))) {
				builder.enableSound();
			}
			// Set even when the sound preference is off, so turning it on later does not sound an
			// instruction already shown.
			instructionNotifState.firstNotificationDone = true;
		}
		NotificationCompat.Builder navigationInstructionBuilder = builder.build();

		// The built builder is stored and the state is put back under the index after display,
		// which is what saves a newly created state.
		instructionNotifState.builder = navigationInstructionBuilder;

		// add notification
		NavigationGuideService.displayNotification(context, navigationInstructionBuilder);

		// put instruction in state
		this.notifiedInstructions.put(navProg.currentInstruction.index, instructionNotifState);

	}
}
