/*
 * Signals nearby reports to listeners one at a time, using the same dismiss-then-detect cycle with
 * 100 m thresholds. Reports come from init; configure does nothing. Reaching a report removes it
 * from the list and only notifies listeners, with no notification or speech. Start, recalculation
 * success, continuing and stopping all reset, clearing reports and listeners. Recalculating or
 * going off track only dismisses the current report.
 */
package fr.nornetor.core.navigation

import android.content.Context
import fr.nornetor.core.engine.Bounds
import fr.nornetor.core.itinerary.FeedbackableItinerary
import fr.nornetor.core.itinerary.Itinerary
import fr.nornetor.core.itinerary.ItinerarySection
import fr.nornetor.core.navigation.NavigationReportFeedBackManager.ReportFeedbackListener
import fr.nornetor.core.reports.Report
import fr.nornetor.core.reports.webservices.ReportClient
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository
import fr.nornetor.injects.bus.AppBus

public class InMemoryNavigationReportFeedBackManager(
  context: Context,
  private var prefs: SharedPreferencesRepository,
  private var bus: AppBus,
  private var reportClient: ReportClient
) : InMemoryBaseNavigationFeedbackManager(context), NavigationReportFeedBackManager {

  companion object {
    private val MAX_DISTANCE_IN_METERS = 100.0
    private val DETECTION_DISTANCE_IN_METERS = 100
  }

  private var currentReportFeedback: Report? = null
  private var reports: MutableList<Report> = mutableListOf()
  private var listeners: MutableList<ReportFeedbackListener> = mutableListOf()

  override fun configure(itinerary: FeedbackableItinerary) {

  }

  override fun init(reports: MutableList<Report>) {
    // The caller's list is kept by reference, so removing reached reports also shrinks that list.
    // Because onNavigationStarted resets, init must come after the start event or the reports are
    // discarded.
    this.reports = reports
  }

  override fun addListener(listener: ReportFeedbackListener) {
    if (listeners.contains(listener).not()) {
      listeners.add(listener)
    }
  }

  override fun removeListener(listener: ReportFeedbackListener) {
    listeners.remove(listener)
  }


  override fun onNavigationProgressChanged(navigationProgress: NavigationProgress) {
    "reports:${reports.size}"
    "$currentReportFeedback"
    currentReportFeedback?.let {
      val distance = it.point.distanceTo(navigationProgress.snappedLocation)
      if (distance > MAX_DISTANCE_IN_METERS) {
        dismissCurrentReportFeedback()
      }
    }

    if (currentReportFeedback == null && reports.isEmpty().not()) {
      val renderBounds = Bounds.fromGeoPoint(navigationProgress.snappedLocation, DETECTION_DISTANCE_IN_METERS)
      // Like the other managers, the first report in list order inside the bounds is chosen, not
      // the closest.
      reports.filter { renderBounds.contains(it.point) }.firstOrNull()?.let {
        feedbackForReachableReport(it)
      }

    }
  }

  override fun isEnabled(): Boolean {
    // Driven only by this preference, so the manager can report enabled with no reports loaded.
    val showReportsOnRoute = prefs.getBoolean("show_reports_on_route")
    return showReportsOnRoute
  }

  fun feedbackForReachableReport(report: Report) {
    currentReportFeedback = report
    reports.remove(report)

    listeners.forEach {
      it.reportBecameReachable(report)
    }
  }

  fun feedbackForUnreachableReport(report: Report) {
    // Unlike the POI manager, the current report is cleared before listeners are called.
    currentReportFeedback = null
    listeners.forEach {
      it.reportBecameUnReachable(report)
    }
  }

  fun dismissCurrentReportFeedback() {
    currentReportFeedback?.let {
      feedbackForUnreachableReport(it)
    }
  }

  fun reset() {
    dismissCurrentReportFeedback()
    reports = mutableListOf()
    listeners = mutableListOf()
    currentReportFeedback = null
  }

  override fun onNavigationContinueOnNextItinerary(itinerary: Itinerary) {
    reset()
  }

  override fun onNavigationStarted(itinerary: Itinerary, section: ItinerarySection) {
    reset()
  }

  override fun onNavigationRecalculationSuccess(itinerary: Itinerary) {
    reset()
  }

  override fun onNavigationStartRecalculating() {
    // Pending reports are kept here; only a successful recalculation resets them.
    dismissCurrentReportFeedback()
  }

  override fun onNavigationOffTrack() {
    dismissCurrentReportFeedback()
  }

  override fun onNavigationStopped() {
    reset()
  }
}
