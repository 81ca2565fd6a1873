package fr.nornetor.views.map.events;

import fr.nornetor.core.reports.Report;

/**
 * Built from either a report or its id; the other field stays null.
 */
public class OnReportSelectedEvent {

    public Report report;

    public String reportId;

    public OnReportSelectedEvent(Report report) {
        this.report = report;
    }

    public OnReportSelectedEvent(String reportId) {
        this.reportId = reportId;
    }
}
