/*
 * Assigns the reportRepository, reportClient and bus fields of an UploadReportsWorker from three
 * providers. injectMembers asks each provider for a value on every call and assigns them in the
 * order repository, client, bus. Each static inject method performs a single assignment and can be
 * called on its own.
 */
package fr.nornetor.core.reports.workers;

import dagger.MembersInjector;

import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the report repository, report client and bus of an UploadReportsWorker.
 */
public final class UploadReportsWorker_MembersInjector implements MembersInjector<UploadReportsWorker> {
  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<ReportClient> reportClientProvider;

  public final Provider<AppBus> busProvider;

  public UploadReportsWorker_MembersInjector(Provider<ReportRepository> reportRepositoryProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<AppBus> busProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(UploadReportsWorker instance) {
    // This must run before the worker touches any of the three fields, because they stay unset
    // until then.
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectReportRepository(UploadReportsWorker instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportClient(UploadReportsWorker instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectBus(UploadReportsWorker instance, AppBus bus) {
    instance.bus = bus;
  }
}
