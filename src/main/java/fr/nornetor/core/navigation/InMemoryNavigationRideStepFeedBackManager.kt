/*
 * Signals the steps of a ride as the user comes within 75 m of each. configure copies and sorts
 * the ride's steps. Progress updates dismiss the current step once it is beyond 75 m and otherwise
 * pick the first step in range, which is removed from the list. On a pick it may show a
 * notification and speak, and it always notifies listeners. Only stopping resets state, and that
 * reset keeps listeners; start and continue-on-next-itinerary just cancel the notification.
 */
package fr.nornetor.core.navigation

import android.content.Context
import fr.nornetor.core.engine.Bounds
import fr.nornetor.core.itinerary.FeedbackableItinerary
import fr.nornetor.core.itinerary.Itinerary
import fr.nornetor.core.itinerary.ItinerarySection
import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager.Listener
import fr.nornetor.core.rides.RideStep
import fr.nornetor.core.rides.comparators.RideStepSortByOrderComparator
import fr.nornetor.core.speeches.Speecher
import fr.nornetor.core.utils.Notifications
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository
import fr.nornetor.injects.bus.AppBus
import fr.macs.tourism.R
import java.util.Collections

public class InMemoryNavigationRideStepFeedBackManager(
  context: Context,
  private var prefs: SharedPreferencesRepository,
  private var bus: AppBus,
  private var speecher: Speecher
) : InMemoryBaseNavigationFeedbackManager(context), NavigationRideStepFeedBackManager {

  companion object {
    private val MAX_DISTANCE_IN_METERS = 75.0
    private val DETECTION_DISTANCE_IN_METERS = 75
  }

  private var currentRideStepFeedback: RideStep? = null
  private var steps: MutableList<RideStep> = mutableListOf()
  private var listeners: MutableList<Listener> = mutableListOf()

  override fun configure(feedbackableItinerary: FeedbackableItinerary) {
    steps = mutableListOf()
    if (feedbackableItinerary.isRide) {
      // Only rides supply steps; any other itinerary leaves the list empty, so isEnabled returns
      // false.
      steps.addAll(feedbackableItinerary.ride.steps)
    }
    // Sorting with RideStepSortByOrderComparator means that when several steps fall inside the
    // bounds, the one earliest in that sort is signalled first.
    Collections.sort(steps, RideStepSortByOrderComparator())
  }

  override fun onNavigationProgressChanged(navigationProgress: NavigationProgress) {
    currentRideStepFeedback?.let {
      val distance = it.geoPoint.distanceTo(navigationProgress.snappedLocation)
      if (distance > MAX_DISTANCE_IN_METERS) {
        dismissCurrentRideStepFeedback()
      }
    }

    if (currentRideStepFeedback == null && steps.isEmpty().not()) {
      val renderBounds = Bounds.fromGeoPoint(navigationProgress.snappedLocation, DETECTION_DISTANCE_IN_METERS)
      steps.filter { renderBounds.contains(it.geoPoint) }.firstOrNull()?.let {
        feedbackForReachableRideStep(it)
      }

    }
  }

  override fun onNavigationRecalculationSuccess(itinerary: Itinerary) {
  }

  override fun isEnabled(): Boolean {
    return steps.isEmpty().not()
  }

  fun dismissCurrentRideStepFeedback() {
    currentRideStepFeedback?.let {
      feedbackForUnreachableRideStep(it)
    }
  }

  fun feedbackForReachableRideStep(rideStep: RideStep) {
    currentRideStepFeedback = rideStep
    steps.remove(rideStep)

    val notificationActive = prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_value))
    if (notificationActive) {
      Notifications.displayRideStep(context, rideStep)
    }

    val voiceGuideActive = prefs.getBoolean(context.getString(R.string.prefs_navigation_voice_guide_value))
    if (voiceGuideActive) {
      val announce = context.getString(R.string.navigation_instruction_ride_stepNearby_title)
      // The step's order goes between the announcement and the title; order 3 titled "Mill" is
      // spoken as announce, then "3 : Mill".
      speecher.say("$announce ${rideStep.order} : ${rideStep.title}")
    }


    listeners.forEach {
      it.rideStepBecameReachable(rideStep)
    }
  }

  fun feedbackForUnreachableRideStep(rideStep: RideStep) {
    // The current step is cleared before the notification is cancelled and listeners are called.
    currentRideStepFeedback = null
    Notifications.cancelRideStep(context)

    listeners.forEach {
      it.rideStepBecameUnReachable(rideStep)
    }
  }

  fun reset() {
    // Unlike the other managers, listeners are kept and no unreachable callback is sent for a step
    // that was current.
    steps = mutableListOf()
    currentRideStepFeedback = null
  }

  override fun onNavigationContinueOnNextItinerary(itinerary: Itinerary) {
    // Pending steps and the current step are kept; only the notification is removed.
    Notifications.cancelRideStep(context)
  }

  override fun onNavigationStarted(itinerary: Itinerary, section: ItinerarySection) {
    Notifications.cancelRideStep(context)
  }

  override fun onNavigationStopped() {
    Notifications.cancelRideStep(context)
    reset()
  }
}
