/*
 * Produces a ReportClient by resolving the bus, account manager, Retrofit instance and the report,
 * report-type and report-source repositories, then passing them to
 * WebServicesModule.provideReportClient. The constructor only stores the module and six providers.
 * get then routes through provideInstance, which calls each provider's get, and through
 * proxyProvideReportClient, which makes the module call and rejects null. No result is kept
 * between calls, so two get calls invoke provideReportClient twice, and whether the repositories
 * are shared is left to the providers passed in.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideReportClientFactory
  implements Factory<ReportClient>
{
  /**
   * The module instance that owns provideReportClient; every get on this factory goes through it.
   */
  public final WebServicesModule module;
  public final Provider<AppBus> busProvider;
  public final Provider<AccountManager> accountManagerProvider;
  public final Provider<Retrofit> restAdapterProvider;
  /**
   * The three repository providers keep their constructor order, and provideInstance passes the
   * resolved values to the module in that same order: report, type, then source.
   */
  public final Provider<ReportRepository> reportRepositoryProvider;
  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;
  public final Provider<ReportSourceRepository> reportSourceRepositoryProvider;

  public WebServicesModule_ProvideReportClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider, Provider<ReportSourceRepository> reportSourceRepositoryProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.reportSourceRepositoryProvider = reportSourceRepositoryProvider;
  }

  @Override
  public ReportClient get()
  {
    // Passes the stored fields unchanged; all work happens in the static methods so static callers
    // get identical behaviour.
    return provideInstance(this.module, this.busProvider, this.accountManagerProvider, this.restAdapterProvider, this.reportRepositoryProvider, this.reportTypeRepositoryProvider, this.reportSourceRepositoryProvider);
  }

  public static ReportClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider, Provider<ReportSourceRepository> reportSourceRepositoryProvider) {
    // Each provider is queried exactly once per call, left to right; an exception from, say, the
    // type repository provider means the source repository provider is never asked.
    return proxyProvideReportClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), reportRepositoryProvider.get(), reportTypeRepositoryProvider.get(), reportSourceRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideReportClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<ReportRepository> reportRepositoryProvider, Provider<ReportTypeRepository> reportTypeRepositoryProvider, Provider<ReportSourceRepository> reportSourceRepositoryProvider) {
    // Static counterpart of the constructor; it stores the arguments as given and resolves
    // nothing.
    return new WebServicesModule_ProvideReportClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, reportRepositoryProvider, reportTypeRepositoryProvider, reportSourceRepositoryProvider);
  }

  public static ReportClient proxyProvideReportClient(WebServicesModule instance, AppBus bus, AccountManager accountManager, Retrofit restAdapter, ReportRepository reportRepository, ReportTypeRepository reportTypeRepository, ReportSourceRepository reportSourceRepository) {
    // checkNotNull turns a null from provideReportClient into a NullPointerException with this
    // message, so get returns only non-null clients.
    return Preconditions.checkNotNull(instance.provideReportClient(bus, accountManager, restAdapter, reportRepository, reportTypeRepository, reportSourceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
