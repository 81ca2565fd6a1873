/*
 * Supplies a NavigationReportFeedBackManager by resolving preferences, an AppBus and a
 * ReportClient and passing them to
 * ItineraryNavigationModule.provideNavigationReportFeedBackManager. Calls run from get to
 * provideInstance and then to the proxy method, which throws a NullPointerException if the module
 * returns null. The three providers are held rather than their values, so every get resolves them
 * again and calls the module method anew.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory implements Factory<NavigationReportFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<ReportClient> reportClientProvider;

  /**
   * References are stored unchecked; a null provider shows up as a NullPointerException at get.
   */
  public ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<ReportClient> reportClientProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.reportClientProvider = reportClientProvider;
  }

  @Override
  public NavigationReportFeedBackManager get() {
    return provideInstance(module, prefsProvider, busProvider, reportClientProvider);
  }

  public static NavigationReportFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<ReportClient> reportClientProvider) {
    // Resolution order is preferences, bus, report client, following Java's left-to-right argument
    // evaluation. An exception from one provider skips those after it.
    return proxyProvideNavigationReportFeedBackManager(module, prefsProvider.get(), busProvider.get(), reportClientProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<ReportClient> reportClientProvider) {
    return new ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory(module, prefsProvider, busProvider, reportClientProvider);
  }

  /**
   * Static, so the module method can be called with ready-made dependencies; checkNotNull passes a
   * non-null result through unchanged.
   */
  public static NavigationReportFeedBackManager proxyProvideNavigationReportFeedBackManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs, AppBus bus, ReportClient reportClient) {
    return Preconditions.checkNotNull(instance.provideNavigationReportFeedBackManager(prefs, bus, reportClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
