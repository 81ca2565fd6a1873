package fr.nornetor.core.activitytracker.managers

import fr.nornetor.core.reports.Report

/**
 * Tells listeners about the reports around the rider during a live tracker session: those loaded
 * at the start, then each one the rider comes close to or moves away from.
 */
interface LiveTrackerReportFeedBackManager : LiveTrackerFeedBackManager {

    fun isEnabled(): Boolean

    fun addListener(listener: ReportFeedbackListener)

    fun removeListener(listener: ReportFeedbackListener)

    interface ReportFeedbackListener {
        fun reportBecameReachable(report: Report)

        fun reportBecameUnReachable(report: Report)

        fun onReportsLoaded(reports: List<Report>)
    }
}
