/*
 * Supplies a LiveTrackerReportFeedBackManager. It resolves preferences, a GeoLocationManager and a
 * ReportClient from their providers and passes them to
 * ItineraryNavigationModule.provideLiveTrackerReportFeedBackManager. Calls run from get to
 * provideInstance to the proxy method, which turns a null module result into a
 * NullPointerException. The factory keeps only the module and the three providers and caches no
 * result, so it runs the module method again on every get.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory implements Factory<LiveTrackerReportFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<ReportClient> reportClientProvider;

  /**
   * The four references are stored as given, with no null check; a null provider fails only when
   * get or provideInstance calls it.
   */
  public ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<ReportClient> reportClientProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.reportClientProvider = reportClientProvider;
  }

  @Override
  public LiveTrackerReportFeedBackManager get() {
    return provideInstance(module, prefsProvider, geoLocationManagerProvider, reportClientProvider);
  }

  public static LiveTrackerReportFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<ReportClient> reportClientProvider) {
    // Java evaluates these arguments left to right, so the providers are asked in the order
    // preferences, location, report client. A provider that throws stops the later ones from being
    // resolved.
    return proxyProvideLiveTrackerReportFeedBackManager(module, prefsProvider.get(), geoLocationManagerProvider.get(), reportClientProvider.get());
  }

  public static ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<ReportClient> reportClientProvider) {
    return new ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory(module, prefsProvider, geoLocationManagerProvider, reportClientProvider);
  }

  /**
   * Dagger's Preconditions.checkNotNull returns the module's value unchanged when it is non-null
   * and otherwise throws a NullPointerException with the given message.
   */
  public static LiveTrackerReportFeedBackManager proxyProvideLiveTrackerReportFeedBackManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs, GeoLocationManager geoLocationManager,
      ReportClient reportClient) {
    return Preconditions.checkNotNull(instance.provideLiveTrackerReportFeedBackManager(prefs, geoLocationManager, reportClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
