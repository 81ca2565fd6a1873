/*
 * Background job that sends every locally stored, unsynced report to the server. It injects its
 * dependencies from the application object and stops early with failure when there is no
 * connection. It then uploads each report with or without a photo. A report leaves the unsynced
 * set only when the client returns success.
 */
package fr.nornetor.core.reports.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fr.nornetor.App;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Bitmaps;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.bus.AppBus;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class UploadReportsWorker extends Worker {

    @Inject
    public ReportRepository reportRepository;
    @Inject
    public ReportClient reportClient;
    @Inject
    public AppBus bus;

    public UploadReportsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Context context = getApplicationContext();
            ((App)context).getDirectInjector().inject(this);
            if (!Internet.isAvailable(context)) {
                // Returns failure, not retry, so WorkManager does not reschedule this run by
                // itself.
                return Result.failure();
            }
            List<Report> reports = reportRepository.allNotSynced();
            if (reports == null || reports.isEmpty()) {
                Logs.warn(context, "No report to upload");
                return Result.success();
            }
            for (Report report : reports) {
                File photo = null;
                if (!Strings.isNullOrEmpty(report.photo)) {
                    // The stored photo is a local path; the optimised copy is sent when one is
                    // produced, otherwise the original file.
                    photo = Bitmaps.optimisePhotoForUpload(context, new File(report.photo));
                    if (photo == null) {
                        // Fall back to the original file when optimisation fails
                        photo = new File(report.photo);
                    }
                }
                if (photo != null) {
                    // A report whose upload returns false stays unsynced and is picked up again on
                    // the next run.
                    if (reportClient.createReportWithPhoto(report, photo)) {
                        reportRepository.removeNotSynced(report);
                    }
                } else {
                    if (reportClient.createReport(report)) {
                        reportRepository.removeNotSynced(report);
                    }
                }
            }
            // Success is returned even when some uploads failed; those reports remain stored for a
            // later run.
            return Result.success();
        } catch (Exception e) {
            // Any exception, including one from injection, is reported and fails the whole run;
            // reports already removed before it stay removed.
            ExceptionsHandler.handle(e);
        }
        return Result.failure();
    }
}
