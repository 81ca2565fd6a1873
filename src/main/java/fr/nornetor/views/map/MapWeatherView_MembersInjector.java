/*
 * Fills the injected fields of a MapWeatherView from a set of providers. The constructor only
 * stores the providers. Each injectMembers call then asks every provider for a value and writes it
 * into the view. The bus and toast manager fields are written through
 * BaseConstraintLayout_MembersInjector's helpers, and every other field through this class's
 * static helpers. Whether a call reuses or creates instances depends on each provider's scope.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.core.weather.webservices.WeatherClient;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapWeatherView_MembersInjector implements MembersInjector<MapWeatherView> {
  /**
   * Holds providers rather than instances, so no dependency is resolved until injectMembers runs.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<WeatherClient> weatherClientProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Stores each provider without calling get, so building the injector creates none of the
   * dependencies.
   */
  public MapWeatherView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<WeatherClient> weatherClientProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.weatherClientProvider = weatherClientProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public void injectMembers(MapWeatherView instance) {
    // These two fields are set through the base layout's injector, and they are written before the
    // view's own fields.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // The fields are assigned one at a time in this fixed order. If a provider's get throws, the
    // fields already written keep their values and the remaining ones are left unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectWeatherClient(instance, weatherClientProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Like the other static helpers, this assigns the field directly with no check, so a null
   * argument leaves the field null. It can also be called on its own to set just this one
   * dependency.
   */
  public static void injectAnalytics(MapWeatherView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(MapWeatherView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectSavedItineraryManager(MapWeatherView instance,
      SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectSavedItineraryRepository(MapWeatherView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectWeatherClient(MapWeatherView instance, WeatherClient weatherClient) {
    instance.weatherClient = weatherClient;
  }

  public static void injectAccountManager(MapWeatherView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectGeoLocationManager(MapWeatherView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectSavedItineraryClient(MapWeatherView instance,
      SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  public static void injectRemoteConfigManager(MapWeatherView instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
