/*
 * Fills the dependency fields of a FavoriteItinerariesPageView from nine javax.inject Providers.
 * The constructor only stores the providers. Each injectMembers call then asks every provider for
 * an object and writes it into the view. Whether get() returns a new or a shared object is up to
 * each provider. The bus and toast manager go through BaseFrameLayout_MembersInjector. The other
 * seven fields go through this class's static setters, which callers can also use alone to set a
 * single field without building the injector.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class FavoriteItinerariesPageView_MembersInjector implements MembersInjector<FavoriteItinerariesPageView> {
  /**
   * Read only by injectMembers; like every provider field here it is final and assigned once by
   * the constructor.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  /**
   * Provides an ItineraryClient, but the value ends up in the view field named itineraryCalculator
   * rather than in a field named after the type.
   */
  public final Provider<ItineraryClient> itineraryCalculatorProvider;

  public final Provider<FileDownloadManager> fileDownloadManagerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until
   * injectMembers runs; a null provider is not noticed here and only fails when its get() is
   * called there.
   */
  public FavoriteItinerariesPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider,
      Provider<ItineraryClient> itineraryCalculatorProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.itineraryCalculatorProvider = itineraryCalculatorProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
  }

  /**
   * Sets the base-class fields bus and toastManager first, then the view's own fields in the
   * declared order; every provider's get() runs once per call, so injecting two views calls each
   * provider twice.
   */
  @Override
  public void injectMembers(FavoriteItinerariesPageView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
    injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
    injectFileDownloadManager(instance, fileDownloadManagerProvider.get());
  }

  /**
   * Static and field-only, so it can set this one dependency on an existing view; it writes the
   * field directly, which works because the view class is in the same package.
   */
  public static void injectAnalytics(FavoriteItinerariesPageView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccountManager(FavoriteItinerariesPageView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectGeoLocationManager(FavoriteItinerariesPageView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectSavedItineraryRepository(FavoriteItinerariesPageView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectSavedItineraryClient(FavoriteItinerariesPageView instance,
      SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  public static void injectItineraryCalculator(FavoriteItinerariesPageView instance,
      ItineraryClient itineraryCalculator) {
    instance.itineraryCalculator = itineraryCalculator;
  }

  public static void injectFileDownloadManager(FavoriteItinerariesPageView instance,
      FileDownloadManager fileDownloadManager) {
    instance.fileDownloadManager = fileDownloadManager;
  }
}
