/*
 * Tracks whether report base data is ready and schedules report uploads. Readiness lives in shared
 * preferences under one boolean key, so it persists across restarts. refresh clears the flag and
 * asks the server for report types. When the call returns, success or failure, the flag is set
 * again and the listener notified. Uploads are handed to WorkManager as one unique job running
 * UploadReportsWorker.
 */
package fr.nornetor.core.reports.managers;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.workers.UploadReportsWorker;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleReportManager implements ReportManager {

    public Context context;

    public ReportClient reportClient;

    public SharedPreferencesRepository prefs;


    public ReportTypeRepository reportTypeRepository;

    public SimpleReportManager(Context context, SharedPreferencesRepository prefs, ReportClient reportClient, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository) {
        this.context = context;
        this.prefs = prefs;
        this.reportClient = reportClient;
        this.reportTypeRepository = reportTypeRepository;
    }

    @Override
    public boolean isEnabled() {
        // Reports show only when the feature is available and the show_reports preference is true.
        return isAvailable() && prefs.getBoolean("show_reports");
    }

    @Override
    public boolean isAvailable() {
        // Availability follows the POIS app feature, not a report-specific one.
        return AppFeature.POIS.isAvailable( context);
    }

    @Override
    public void init() {
        // Marks data ready without loading anything; loading happens only through refresh or
        // loadFromServer.
        setAsReady();
    }

    @Override
    public void setAsDirty() {
        // Backdates the stored last-refresh time to two years before now, so the data looks at
        // least two years old.
        prefs.editLong("report_date_last_refresh",
                new DateTime().minusYears(2).getMillis());
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // When the feature is unavailable the flag is set and the listener called at once, so a
        // caller waiting on refresh is not left pending.
        if (isAvailable()) {
            setAsNotReady();
            loadFromServer(listener);
        }
        else {
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        setAsNotReady();
        // Both callbacks set the flag and notify, so the listener hears back once per request
        // whatever the outcome; the returned types are not kept here.
        reportClient.getReportTypes(new NornetorCallback<List<ReportType>>() {

            @Override
            public void onSuccess(List<ReportType> types) {
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                Logs.error(this, "failure: " + clientFailure);
                // Mark as ready even on errors so callers are not blocked
                setAsReady();
                listener.onDataRefreshed();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Reads the persisted flag, which stays false between setAsNotReady and the server
        // callback.
        return prefs.getBoolean( "prefs_report_base_data_loaded");
    }

    public final void setAsReady() {
        prefs.editBoolean( "prefs_report_base_data_loaded", true);
    }

    public final void setAsNotReady() {
        prefs.editBoolean( "prefs_report_base_data_loaded", false);
    }

    @Override
    public void uploadReports() {
        // The work is unique under the worker class's string name with KEEP, so a call while an
        // earlier upload is still pending or running adds nothing.
        OneTimeWorkRequest uploadReportsRequest =
                new OneTimeWorkRequest.Builder( UploadReportsWorker.class).build();
        WorkManager
                .getInstance( context)
                .beginUniqueWork( UploadReportsWorker.class.toString(), ExistingWorkPolicy.KEEP, uploadReportsRequest)
                .enqueue();
    }
}
