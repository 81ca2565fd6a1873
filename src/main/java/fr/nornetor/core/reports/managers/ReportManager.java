package fr.nornetor.core.reports.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Reports: their types, refreshed from the server, and the upload of the reports made here.
 */
public interface ReportManager extends RefreshableDataManager {

    /**
     * The feature is built in and the user shows the reports.
     */
    boolean isEnabled();

    boolean isAvailable();

    boolean isReady();

    /**
     * Marks the stored report data as out of date.
     */
    void setAsDirty();

    /**
     * Sends the reports not yet on the server, in the background.
     */
    void uploadReports();
}
