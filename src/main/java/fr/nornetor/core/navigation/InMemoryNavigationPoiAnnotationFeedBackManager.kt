/*
 * Tracks the user's point annotations for a trip and signals one at a time as the navigation
 * position approaches it. configure loads the pending annotations. Each progress update first
 * dismisses the current annotation once the snapped location is more than 75 m away. Then, if
 * nothing is current, it picks the first pending annotation inside the detection bounds. Picking
 * removes it from the pending list, fills blank fields from the POI repository, may show a
 * notification and speak, then tells listeners. Stop and continue-on-next-itinerary dismiss and
 * clear everything, listeners included.
 */
package fr.nornetor.core.navigation

import android.content.Context
import fr.nornetor.core.engine.Bounds
import fr.nornetor.core.itinerary.FeedbackableItinerary
import fr.nornetor.core.itinerary.Itinerary
import fr.nornetor.core.itinerary.ItinerarySection
import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager.PoiAnnotationFeedbackListener
import fr.nornetor.core.pois.repositories.PoiRepository
import fr.nornetor.core.speeches.Speecher
import fr.nornetor.core.usertrips.UserPoiAnnotation
import fr.nornetor.core.usertrips.repositories.UserTripRepository
import fr.nornetor.core.utils.Notifications
import fr.nornetor.core.utils.Strings
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository
import fr.nornetor.injects.bus.AppBus
import fr.macs.tourism.R

public class InMemoryNavigationPoiAnnotationFeedBackManager(
  context: Context,
  var prefs: SharedPreferencesRepository,
  var bus: AppBus,
  var speecher: Speecher,
  var userTripRepository: UserTripRepository,
  var poiRepository: PoiRepository
) : InMemoryBaseNavigationFeedbackManager(context), NavigationPoiAnnotationFeedBackManager {

  companion object {
    /**
     * Dismissal compares a straight distance in metres against this Double, while detection passes
     * the Int radius below to Bounds.fromGeoPoint.
     */
    private val MAX_DISTANCE_IN_METERS = 75.0
    private val DETECTION_DISTANCE_IN_METERS = 75
  }

  /**
   * The annotation being signalled right now, or null; detection of a new one runs only while this
   * is null.
   */
  private var currentPoiAnnotationFeedback: UserPoiAnnotation? = null
  /**
   * Annotations not yet signalled; configure and reset replace the list rather than clearing it.
   */
  private var poiAnnotations: MutableList<UserPoiAnnotation> = mutableListOf()
  private var listeners: MutableList<PoiAnnotationFeedbackListener> = mutableListOf()

  override fun configure(feedbackableItinerary: FeedbackableItinerary) {
    poiAnnotations = mutableListOf()
    if (feedbackableItinerary.isTrip) {
      // Only trips load annotations, so other itineraries leave the list empty and isEnabled
      // returns false.
      val tripPoiAnnotations = userTripRepository.getPoiAnnotations(feedbackableItinerary.userTripStep.itineraryPoiAnnotations)
      poiAnnotations = tripPoiAnnotations
    }
  }

  override fun onNavigationProgressChanged(navigationProgress: NavigationProgress) {
    // Dismissal runs before detection, so a single update can drop an out-of-range annotation and
    // pick the next one.
    currentPoiAnnotationFeedback?.let {
      val distance = it.geoPoint.distanceTo(navigationProgress.snappedLocation)
      if (distance > MAX_DISTANCE_IN_METERS) {
        dismissCurrentPoiAnnotation()
      }
    }

    if (currentPoiAnnotationFeedback == null && poiAnnotations.isEmpty().not()) {
      val renderBounds = Bounds.fromGeoPoint(navigationProgress.snappedLocation, DETECTION_DISTANCE_IN_METERS)
      // filter keeps list order and firstOrNull takes the earliest match, not the nearest: with
      // two annotations in range, the one stored first wins.
      poiAnnotations.filter { renderBounds.contains(it.geoPoint) }.firstOrNull()?.let {
        feedbackForReachablePoiAnnotation(it)
      }
    }
  }

  override fun onNavigationRecalculationSuccess(itinerary: Itinerary) {
  }

  override fun addListener(listener: PoiAnnotationFeedbackListener) {
    if (listeners.contains(listener).not()) {
      listeners.add(listener)
    }
  }

  override fun removeListener(listener: PoiAnnotationFeedbackListener) {
    listeners.remove(listener)
  }

  override fun isEnabled(): Boolean {
    // Depends only on the pending list, so it turns false once every annotation has been picked,
    // even while one is still current.
    return poiAnnotations.isEmpty().not()
  }

  fun dismissCurrentPoiAnnotation() {
    currentPoiAnnotationFeedback?.let {
      feedbackForUnreachablePoiAnnotation(it)
    }
  }

  fun feedbackForReachablePoiAnnotation(poiAnnotation: UserPoiAnnotation) {
    currentPoiAnnotationFeedback = poiAnnotation
    // Removing it means each loaded annotation is signalled at most once until configure runs
    // again.
    poiAnnotations.remove(poiAnnotation)

    currentPoiAnnotationFeedback?.let {
      // Only blank fields are filled, and the annotation is changed in place, so the notification,
      // speech and listeners below all see the merged title, description and photos.
      if (it.isPoi) {
        val poi = poiRepository.get(it.poiId)
        poi?.let { poi ->
          if (Strings.isNullOrEmpty(it.title)) {
            it.title = poi.title
          }
          if (Strings.isNullOrEmpty(it.description)) {
            it.description = poi.description
          }
          if (it.photos == null) {
            it.photos = poi.photos
          }
        }
      }
    }

    val notificationActive = prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_value))
    if (notificationActive) {
      Notifications.displayUserPoiAnnotation(context, poiAnnotation)
    }

    val voiceGuideActive = prefs.getBoolean(context.getString(R.string.prefs_navigation_voice_guide_value))
    if (voiceGuideActive) {
      val announce = context.getString(R.string.navigation_instruction_ride_stepNearby_title)
      // The spoken title is read after the POI fill, so an annotation with an empty title is
      // announced with the POI's title.
      speecher.say("$announce : ${poiAnnotation.title}")
    }


    listeners.forEach {
      it.poiAnnotationBecameReachable(poiAnnotation)
    }
  }

  fun feedbackForUnreachablePoiAnnotation(poiAnnotation: UserPoiAnnotation) {
    Notifications.cancelUserPoiAnnotation(context)

    listeners.forEach {
      it.poiAnnotationBecameUnReachable(poiAnnotation)
    }
    // Cleared only after listeners run, so during their callbacks this annotation is still
    // current.
    currentPoiAnnotationFeedback = null
  }

  fun reset() {
    dismissCurrentPoiAnnotation()
    poiAnnotations = mutableListOf()
    // Listeners are dropped too, so they must be added again after a stop or a switch to the next
    // itinerary.
    listeners = mutableListOf()
    currentPoiAnnotationFeedback = null
  }

  override fun onNavigationContinueOnNextItinerary(itinerary: Itinerary) {
    Notifications.cancelUserPoiAnnotation(context)
    reset()
  }

  override fun onNavigationStarted(itinerary: Itinerary, section: ItinerarySection) {
    // Only clears a leftover notification; annotations loaded by configure stay pending.
    Notifications.cancelUserPoiAnnotation(context)
  }

  override fun onNavigationStopped() {
    Notifications.cancelUserPoiAnnotation(context)
    reset()
  }
}
