package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.reports.Report;

import java.util.List;

/**
 * Renderer for reports, with the live ones met along a navigation
 */
public interface ReportMapViewModelRenderer extends MapViewModelRenderer<Report> {
    boolean isDisplaying();
    boolean shouldDisplay();
    void displayLive(List<Report> reports);
    void clearLive();
}
