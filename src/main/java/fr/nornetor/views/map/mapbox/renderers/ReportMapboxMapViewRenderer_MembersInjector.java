/*
 * Sets five dependency fields on a ReportMapboxMapViewRenderer: the bus, a report manager,
 * repositories for reports and report types, and a ReportClient. The constructor keeps one
 * Provider per dependency. On every call, injectMembers asks each provider for a value, in the
 * order bus, manager, repository, client, type repository, and passes it to a public static setter
 * that writes the field directly.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of ReportMapboxMapViewRenderer from one provider per dependency.
 */
public final class ReportMapboxMapViewRenderer_MembersInjector implements MembersInjector<ReportMapboxMapViewRenderer> {
  public final Provider<AppBus> busProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<ReportClient> reportClientProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  /**
   * All five provider types differ, so arguments given out of order fail to compile rather than
   * crossing fields.
   */
  public ReportMapboxMapViewRenderer_MembersInjector(Provider<AppBus> busProvider, Provider<ReportManager> reportManagerProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportClient> reportClientProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
    this.busProvider = busProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
  }

  @Override
  public void injectMembers(ReportMapboxMapViewRenderer instance) {
    // The bus is fetched and stored first. If a later provider throws, the instance keeps the bus
    // and any fields set before the failure, while the rest stay unset.
    injectBus(instance, busProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
  }

  public static void injectBus(ReportMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectReportManager(ReportMapboxMapViewRenderer instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  public static void injectReportRepository(ReportMapboxMapViewRenderer instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportClient(ReportMapboxMapViewRenderer instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  /**
   * Plain assignment with no null check, so a null repository is stored as is.
   */
  public static void injectReportTypeRepository(ReportMapboxMapViewRenderer instance, ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }
}
