package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportType;

import java.io.File;
import java.util.List;

/**
 * Reports on the server. The blocking calls run off the main thread.
 */
public interface ReportClient {

    /**
     * The report types, stored in their repository before the callback.
     */
    void getReportTypes(NornetorCallback<List<ReportType>> callback);

    /**
     * The report sources, stored in their repository before the callback.
     */
    void getReportSources(NornetorCallback<List<ReportSource>> callback);

    /**
     * Blocking: the reports inside the bounds, or null when the request fails.
     */
    List<Report> inBoundsV3(Bounds bounds);

    /**
     * Blocking: the reports along the line through these points, or null when the request fails.
     */
    List<Report> nearGeometry(List<GeoPoint> geometry);

    /**
     * Blocking: true once the server has the report.
     */
    boolean createReport(Report report);

    /**
     * Blocking: true once the server has the report and its photo.
     */
    boolean createReportWithPhoto(Report report, File photo);
}
