/*
 * On start, clears the previous session's state and then, if the feature is on and a location is
 * known, fetches the reports inside LOAD_DISTANCE_IN_METERS bounds around the rider on the given
 * dispatcher, handing them to listeners on the main thread. Each later location holds at most one
 * current report. It is dropped, with an unreachable call, once the rider is farther than
 * MAX_DISTANCE_IN_METERS. While none is held, the first loaded report inside the detection bounds
 * becomes current and leaves the list. Stop clears the same state as start; pause and resume
 * change nothing.
 */
package fr.nornetor.core.activitytracker.managers

import android.content.Context
import fr.nornetor.core.engine.Bounds
import fr.nornetor.core.engine.GeoPoint
import fr.nornetor.core.geolocation.GeoLocationManager
import fr.nornetor.core.reports.Report
import fr.nornetor.core.reports.webservices.ReportClient
import fr.nornetor.core.utils.ExceptionsHandler
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the reports around the rider when a session starts (off the main thread), then matches
 * them against each location, one at a time, within 100 m.
 */
class InMemoryLiveTrackerReportFeedBackManager(
    private var context: Context,
    private var prefs: SharedPreferencesRepository,
    private var geoLocationManager: GeoLocationManager,
    private var reportClient: ReportClient,
    private var scope: CoroutineScope,
    private var dispatcher: CoroutineDispatcher
) : LiveTrackerReportFeedBackManager {

    companion object {
        private const val LOAD_DISTANCE_IN_METERS = 5000
        private const val MAX_DISTANCE_IN_METERS = 100.0
        private const val DETECTION_DISTANCE_IN_METERS = 100
    }

    /**
     * The report the rider is near, or null; there is never more than one at a time.
     */
    private var currentReportFeedback: Report? = null
    private var loadJob: Job? = null
    private var reports: MutableList<Report> = mutableListOf()
    private var listeners: MutableList<LiveTrackerReportFeedBackManager.ReportFeedbackListener> = mutableListOf()

    override fun isEnabled(): Boolean = prefs.getBoolean("show_reports_on_route")

    override fun addListener(listener: LiveTrackerReportFeedBackManager.ReportFeedbackListener) {
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: LiveTrackerReportFeedBackManager.ReportFeedbackListener) {
        listeners.remove(listener)
    }

    override fun onLiveTrackerStarted() {
        reset()
        if (isEnabled().not() || geoLocationManager.hasGeoLocation().not()) {
            return
        }
        val bounds = Bounds.fromGeoPoint(geoLocationManager.currentLocationAsGeoPoint, LOAD_DISTANCE_IN_METERS)
        // The job is kept so that a stop or a new start can cancel a load still in flight.
        loadJob = scope.launch(dispatcher) {
            try {
                val loaded = reportClient.inBoundsV3(bounds) ?: emptyList()
                // The list is swapped and listeners are called on the main thread, not on the load
                // dispatcher.
                withContext(Dispatchers.Main) {
                    reports = loaded.toMutableList()
                    listeners.toList().forEach { it.onReportsLoaded(loaded) }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ExceptionsHandler.handle(e)
            }
        }
    }

    override fun onLocationUpdated(geoPoint: GeoPoint?) {
        if (geoPoint == null) {
            return
        }
        currentReportFeedback?.let {
            // Example: a current report 150 m away is over the 100 m limit, so it is cleared here
            // and the search below may pick another report in the same call.
            if (it.point.distanceTo(geoPoint) > MAX_DISTANCE_IN_METERS) {
                currentReportFeedback = null
                listeners.toList().forEach { listener -> listener.reportBecameUnReachable(it) }
            }
        }
        if (currentReportFeedback == null && reports.isNotEmpty()) {
            val renderBounds = Bounds.fromGeoPoint(geoPoint, DETECTION_DISTANCE_IN_METERS)
            reports.firstOrNull { renderBounds.contains(it.point) }?.let {
                currentReportFeedback = it
                // Once removed, the same report can't become reachable again until a new start
                // reloads the list.
                reports.remove(it)
                listeners.toList().forEach { listener -> listener.reportBecameReachable(it) }
            }
        }
    }

    override fun onLiveTrackerStopped() {
        reset()
    }

    override fun onLiveTrackerPaused() {}

    override fun onLiveTrackerResumed() {}

    private fun reset() {
        loadJob?.cancel()
        loadJob = null
        currentReportFeedback?.let { report ->
            listeners.toList().forEach { it.reportBecameUnReachable(report) }
        }
        currentReportFeedback = null
        reports = mutableListOf()
    }
}
