/*
 * Dagger members injector that fills a ReportCreationFragment's dependency fields from one
 * provider per dependency. The constructor stores the twelve providers. injectMembers calls get on
 * each one and assigns the results, sending the bus and toast manager through the base fragment
 * injector and the rest through the static methods here. Each static method sets a single field
 * and can be used without an injector instance.
 */
package fr.nornetor.views.reports;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class ReportCreationFragment_MembersInjector implements MembersInjector<ReportCreationFragment> {
  /**
   * get is called on every injectMembers call, so the provider's scope decides whether fragments
   * share an instance.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<NornetorMapView> mapViewProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public final Provider<ReportClient> reportClientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  /**
   * Arguments are taken by position, so their order must match the parameters and the fields they
   * fill.
   */
  public ReportCreationFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NornetorMapView> mapViewProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.prefsProvider = prefsProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
  }

  @Override
  public void injectMembers(ReportCreationFragment instance) {
    // Base fragment fields are filled first, then the subclass fields. With unscoped providers,
    // this order is also the order in which the objects are created.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private to this package.
   */
  public static void injectImageLoader(ReportCreationFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAnalytics(ReportCreationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * mapView comes from the injector, not from the fragment's layout.
   */
  public static void injectMapView(ReportCreationFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectLocationManager(ReportCreationFragment instance,
      GeoLocationManager locationManager) {
    // Same direct assignment as the others; a null from the provider is stored as is.
    instance.locationManager = locationManager;
  }

  public static void injectReportManager(ReportCreationFragment instance,
      ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  public static void injectReportRepository(ReportCreationFragment instance,
      ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectReportTypeRepository(ReportCreationFragment instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  public static void injectReportClient(ReportCreationFragment instance,
      ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  public static void injectPrefs(ReportCreationFragment instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectReverseGeocodingClient(ReportCreationFragment instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }
}
