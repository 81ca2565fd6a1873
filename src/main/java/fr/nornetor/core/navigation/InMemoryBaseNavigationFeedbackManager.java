/*
 * Abstract base for navigation feedback managers that holds a Context and a mute flag and gives
 * every navigation callback defined here an empty body. A subclass overrides only the events it
 * reacts to. Interface methods not defined here, being abstract, must be supplied by subclasses.
 * setMute only stores the flag, and each subclass decides whether to read it.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

public abstract class InMemoryBaseNavigationFeedbackManager implements NavigationPopupFeedBackManager {

	/**
	 * Public and set once by the constructor; subclasses use it for platform calls.
	 */
	public Context context;

	/**
	 * Starts unmuted; nothing here reads it, so muting has no effect unless a subclass checks it.
	 */
	public boolean isMuted  = false;

	public InMemoryBaseNavigationFeedbackManager(Context context) {
		this.context = context;
	}

	@Override
	public void setMute(boolean isMuted){
		this.isMuted = isMuted;
	}

	@Override
	public void onNavigationStopped() {}

	@Override
	public void onNavigationPaused() {}

	@Override
	public void onNavigationResumed() {}

	@Override
	public void onNavigationReachedArrival(Itinerary itineraryHavingArrival, ItinerarySection sectionHavingArrival) {}

	@Override
	public void onNavigationReachedIntermediateWaypoint(Waypoint passedIntermediateWaypoint) {}

	@Override
	public void onNavigationReachedEndOfIntermediateSection(ItinerarySection sectionNotAtItsEnd, ItinerarySection nextSection) {}

	@Override
	public void onNavigationReachedEndOfIntermediateItinerary(Itinerary itineraryNotAtItsEnd, Itinerary nextItinerary) {}

	@Override
	public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {}

	@Override
	public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {}

	@Override
	public void onNavigationOffTrack() {}

	@Override
	public void onNavigationStartRecalculating() {}

	@Override
	public void onNavigationRecalculationFail() {}

	@Override
	public void onNavigationProgressChanged(NavigationProgress progression) {}
}
