/*
 * Copies dependencies from thirteen providers into a MapMainSlidingReportView in one injectMembers
 * call, which fetches each value with get() and hands it to a static setter that assigns a public
 * field of the view. Two of the values, the bus and a toast manager, go through
 * BaseFrameLayout_MembersInjector into fields declared on the base class, and the rest land on the
 * view's own fields. The providers are fixed at construction and shared by every injectMembers
 * call, so one injector can fill many views. The static setters can also be called alone to set a
 * single field.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, and each injectMembers call reads them afresh, so what a
 * view receives depends on each provider's own scope.
 */
public final class MapMainSlidingReportView_MembersInjector implements MembersInjector<MapMainSlidingReportView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ReviewClient> reviewClientProvider;

  public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<ReportSourceRepository> reportSourceRepositoryProvider;

  public final Provider<ReportClient> reportClientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Arguments are stored as given without null checks, so a null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public MapMainSlidingReportView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ReviewClient> reviewClientProvider,
      Provider<ReportTypeRepository> reportTypeRepositoryProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ReportSourceRepository> reportSourceRepositoryProvider,
      Provider<ReportClient> reportClientProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.reviewClientProvider = reviewClientProvider;
    this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.reportSourceRepositoryProvider = reportSourceRepositoryProvider;
    this.reportClientProvider = reportClientProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Base-class fields are filled first, then the view's own fields in the order below. Every
   * setter is a plain field write that reads no other field, so the order matters only if a
   * provider's get() has side effects.
   */
  @Override
  public void injectMembers(MapMainSlidingReportView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    // Sets the toast manager field of BaseFrameLayout; the view's own toastManager field is set
    // separately further down.
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectReviewClient(instance, reviewClientProvider.get());
    injectReportTypeRepository(instance, reportTypeRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    // Calls toastManagerProvider.get() a second time for the subclass field, so whether both
    // fields hold the same object depends on how that provider is scoped.
    injectToastManager(instance, toastManagerProvider.get());
    injectReportSourceRepository(instance, reportSourceRepositoryProvider.get());
    injectReportClient(instance, reportClientProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so callers can set this one dependency without building an injector; it writes the
   * field directly, overwriting any earlier value, null included.
   */
  public static void injectReverseGeocodingClient(MapMainSlidingReportView instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectItineraryClient(MapMainSlidingReportView instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectGeoLocationManager(MapMainSlidingReportView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAccountManager(MapMainSlidingReportView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalytics(MapMainSlidingReportView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectReviewClient(MapMainSlidingReportView instance,
      ReviewClient reviewClient) {
    instance.reviewClient = reviewClient;
  }

  public static void injectReportTypeRepository(MapMainSlidingReportView instance,
      ReportTypeRepository reportTypeRepository) {
    instance.reportTypeRepository = reportTypeRepository;
  }

  /**
   * The Picasso instance is stored under the field name imageLoader, so code in the view reaches
   * it by that name.
   */
  public static void injectImageLoader(MapMainSlidingReportView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectToastManager(MapMainSlidingReportView instance,
      ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  public static void injectReportSourceRepository(MapMainSlidingReportView instance,
      ReportSourceRepository reportSourceRepository) {
    instance.reportSourceRepository = reportSourceRepository;
  }

  public static void injectReportClient(MapMainSlidingReportView instance,
      ReportClient reportClient) {
    instance.reportClient = reportClient;
  }

  /**
   * Last setter run by injectMembers; once it returns, every field named in this injector has been
   * assigned.
   */
  public static void injectPrefs(MapMainSlidingReportView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
