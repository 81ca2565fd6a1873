/*
 * Fans each navigation event out to a list of sub-managers for notifications, voice, vibration,
 * popups, brightness and optional extras. configure builds that list from the itinerary and from
 * two boolean preferences. Every callback then forwards to the enabled members of the list, in the
 * order they were added. Until configure receives a non-null itinerary, the list is empty and
 * events reach no one.
 */
package fr.nornetor.core.navigation

import android.content.Context
import fr.nornetor.core.engine.Waypoint
import fr.nornetor.core.itinerary.FeedbackableItinerary
import fr.nornetor.core.itinerary.Itinerary
import fr.nornetor.core.itinerary.ItinerarySection
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository

class InMemoryNavigationFeedBackManager(
    private var context: Context,
    private var prefs: SharedPreferencesRepository,
    private var notificationManager: NavigationNotificationFeedBackManager,
    private var voiceGuideManager: NavigationVoiceFeedBackManager,
    private var vibrationManager: NavigationVibrationFeedBackManager,
    private var popupFeedBackManager: NavigationPopupFeedBackManager,
    private var rideFeedBackManager: NavigationRideStepFeedBackManager,
    private var poiAnnotationFeedBackManager: NavigationPoiAnnotationFeedBackManager,
    private var brightnessFeedBackManager: NavigationBrightnessFeedBackManager,
    private var wearableFeedBackManager: NavigationWearableFeedBackManager,
    private var reportFeedbackManager: NavigationReportFeedBackManager,
) : NavigationFeedBackManager {

    /**
     * This class ignores the mute flag and does not pass it on to its sub-managers.
     */
    override fun setMute(isMute: Boolean) {}

    /**
     * Always reports itself as enabled, whatever the state of its sub-managers.
     */
    override fun isEnabled(): Boolean = true

    /**
     * Starts empty. Each configure call with an itinerary replaces the whole list, so calling it
     * again does not add duplicates.
     */
    var feedBackManagers = mutableListOf<NavigationFeedBackManager>()

    /**
     * Rebuilt from feedBackManagers on every access, so each event sees the list as it stands at
     * that moment.
     */
    private val enabledFeedBackManagers: List<NavigationFeedBackManager>
        get() = feedBackManagers.enabledOnly()

    /**
     * A null itinerary leaves the current list untouched. The five base managers are always added
     * first and in this fixed order, which is also the order they receive events in.
     */
    fun configure(itinerary: FeedbackableItinerary?) {
        if (itinerary != null) {
            feedBackManagers = mutableListOf()
            feedBackManagers.add(notificationManager)
            feedBackManagers.add(voiceGuideManager)
            feedBackManagers.add(vibrationManager)
            feedBackManagers.add(popupFeedBackManager)
            feedBackManagers.add(brightnessFeedBackManager)

            // The report manager is configured with the itinerary before it joins the list. If the
            // preference is off, it is neither configured nor added.
            if (prefs.getBoolean("show_reports_on_route")) {
                reportFeedbackManager.configure(itinerary)
                feedBackManagers.add(reportFeedbackManager)
            }

            // The wearable manager is added without being given the itinerary.
            if (prefs.getBoolean("enable_wear_communication")) {
                feedBackManagers.add(wearableFeedBackManager)
            }

            // The ride and trip checks are independent, so an itinerary flagged as both gets the
            // ride manager and the POI annotation manager.
            if (itinerary.isRide) {
                rideFeedBackManager.configure(itinerary)
                feedBackManagers.add(rideFeedBackManager)
            }

            if (itinerary.isTrip) {
                poiAnnotationFeedBackManager.configure(itinerary)
                feedBackManagers.add(poiAnnotationFeedBackManager)
            }
        }
    }

    /**
     * Dispatch is sequential. If one sub-manager throws, the exception escapes forEach and the
     * managers after it miss this event.
     */
    override fun onNavigationProgressChanged(state: NavigationProgress) {
        enabledFeedBackManagers.forEach { it.onNavigationProgressChanged(state) }
    }

    override fun onNavigationOffTrack() {
        enabledFeedBackManagers.forEach { it.onNavigationOffTrack() }
    }

    override fun onNavigationStopped() {
        enabledFeedBackManagers.forEach { it.onNavigationStopped() }
    }

    override fun onNavigationStartRecalculating() {
        enabledFeedBackManagers.forEach { it.onNavigationStartRecalculating() }
    }

    override fun onNavigationStarted(itinerary: Itinerary, section: ItinerarySection) {
        enabledFeedBackManagers.forEach { it.onNavigationStarted(itinerary, section) }
    }

    override fun onNavigationResumed() {
        enabledFeedBackManagers.forEach { it.onNavigationResumed() }
    }

    override fun onNavigationPaused() {
        enabledFeedBackManagers.forEach { it.onNavigationPaused() }
    }

    override fun onNavigationContinueOnNextSection(section: ItinerarySection) {
        enabledFeedBackManagers.forEach { it.onNavigationContinueOnNextSection(section) }
    }

    override fun onNavigationContinueOnNextItinerary(itinerary: Itinerary) {
        enabledFeedBackManagers.forEach { it.onNavigationContinueOnNextItinerary(itinerary) }
    }

    override fun onNavigationReachedEndOfIntermediateSection(currentSection: ItinerarySection, nextSection: ItinerarySection) {
        enabledFeedBackManagers.forEach { it.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection) }
    }

    override fun onNavigationReachedEndOfIntermediateItinerary(currentItinerary: Itinerary, nextItinerary: Itinerary) {
        enabledFeedBackManagers.forEach { it.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary) }
    }

    override fun onNavigationReachedIntermediateWaypoint(waypoint: Waypoint) {
        enabledFeedBackManagers.forEach { it.onNavigationReachedIntermediateWaypoint(waypoint) }
    }

    override fun onNavigationReachedArrival(currentItinerary: Itinerary, currentSection: ItinerarySection) {
        enabledFeedBackManagers.forEach { it.onNavigationReachedArrival(currentItinerary, currentSection) }
    }

    /**
     * The new itinerary is only forwarded here. The list is not rebuilt, so the report, ride and
     * POI managers keep the itinerary they were given in configure unless configure is called
     * again.
     */
    override fun onNavigationRecalculationSuccess(itinerary: Itinerary) {
        enabledFeedBackManagers.forEach { it.onNavigationRecalculationSuccess(itinerary) }
    }

    /**
     * Like every callback in this class, this one carries no state of its own and only relays the
     * event to the enabled managers.
     */
    override fun onNavigationRecalculationFail() {
        enabledFeedBackManagers.forEach { it.onNavigationRecalculationFail() }
    }
}
