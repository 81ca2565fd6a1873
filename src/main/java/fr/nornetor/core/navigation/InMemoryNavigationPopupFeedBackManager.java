/*
 * Asks the user, through events posted on the app bus, whether to continue on the next section or
 * the next itinerary when an intermediate one ends. Both questions are posted only while unmuted,
 * and any error from posting goes to ExceptionsHandler. All other navigation events are ignored,
 * and reset holds no state, so start and recalculation have no effect here.
 */
package fr.nornetor.core.navigation;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

public class InMemoryNavigationPopupFeedBackManager implements NavigationPopupFeedBackManager {
	/**
	 * Receives the question events; whatever is registered on it shows the popups.
	 */
	public AppBus bus;


    public Context context;

    public boolean isMuted = false;



	/**
	 * Full params constructor
	 *
	 * @param context instance to be saved
	 * @param bus bus where the popup questions are posted
	 */
	public InMemoryNavigationPopupFeedBackManager(Context context, AppBus bus) {
        this.context = context;
		this.bus = bus;
    }

    //////////////////////
    // NavigationPopupFeedBackManager
    //////////////////////

    public boolean isAvailable(){
        // Availability comes from the speech feature flag.
        return AppFeature.NAVIGATION_SPEECHER.isAvailable(context);
    }

    @Override
    public boolean isEnabled(){
        // No preference is read, so the manager is enabled whenever the feature is available.
        return isAvailable();
    }

    @Override
	public void setMute(boolean isMuted){
        this.isMuted = isMuted;
    }

    /**
     * Empty, so the calls from start and recalculation change nothing.
     */
    public final void reset() {}


    @Override
    public void onNavigationStarted(Itinerary currentItinerary, ItinerarySection currentSection) {
       this.reset();
    }

    @Override
    public void onNavigationStopped() {}

    @Override
    public void onNavigationReachedArrival(Itinerary itineraryHavingArrival, ItinerarySection sectionHavingArrival) {}

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint passedIntermediateWaypoint) {}

    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection sectionNotAtItsEnd, ItinerarySection nextSection) {
        // No once-only flag or null check here, so each call while unmuted posts a new question,
        // with nextSection passed as it is.
        try {
            if(!isMuted) {
                bus.post(new ContinueNavigationUsingNextSectionQuestionEvent(sectionNotAtItsEnd, nextSection));
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary itineraryNotAtItsEnd, Itinerary nextItinerary) {
        try {
            if(!isMuted){
                // Mirrors the section case for itineraries, posting on every unmuted call.
                bus.post(new ContinueNavigationUsingNextItineraryQuestionEvent(itineraryNotAtItsEnd, nextItinerary));
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    /**
     * The question needs no cleanup after the user moves on, so this is left empty.
     */
    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {

    }

    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {

    }

    @Override
    public void onNavigationOffTrack() {}

    @Override
    public void onNavigationStartRecalculating() {}

    @Override
    public void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary) {
        this.reset();
    }

    @Override
    public void onNavigationRecalculationFail() {}

    @Override
    public void onNavigationPaused() {}

    @Override
    public void onNavigationResumed() {}

    @Override
    public void onNavigationProgressChanged(NavigationProgress progression) {}

}
