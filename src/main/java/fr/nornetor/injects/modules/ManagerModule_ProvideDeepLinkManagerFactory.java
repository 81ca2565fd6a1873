/*
 * Supplies DeepLinkManager for Dagger by calling ManagerModule.provideDeepLinkManager with a
 * location manager, an account manager, itinerary and geocoding clients, and a user place
 * repository. The factory stores the module and five providers. get() hands them to
 * provideInstance, which resolves each one and passes the objects to proxyProvideDeepLinkManager.
 * That method makes the module call and fails with a NullPointerException if the module returns
 * null. No result is kept, so each get() reaches the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.services.deeplink.DeepLinkManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideDeepLinkManagerFactory implements Factory<DeepLinkManager> {
  public final ManagerModule module;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<GeocodingClient> geocodingClientProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  /**
   * Only records references; the dependency objects are created later, when get() resolves the
   * providers.
   */
  public ManagerModule_ProvideDeepLinkManagerFactory(ManagerModule module,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeocodingClient> geocodingClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geocodingClientProvider = geocodingClientProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public DeepLinkManager get() {
    return provideInstance(module, locationManagerProvider, accountManagerProvider, itineraryClientProvider, geocodingClientProvider, userPlaceRepositoryProvider);
  }

  public static DeepLinkManager provideInstance(ManagerModule module,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeocodingClient> geocodingClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    // Resolution follows argument order, from the location manager to the user place repository.
    // An exception in any provider stops the later ones and skips the module call.
    return proxyProvideDeepLinkManager(module, locationManagerProvider.get(), accountManagerProvider.get(), itineraryClientProvider.get(), geocodingClientProvider.get(), userPlaceRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameters.
   */
  public static ManagerModule_ProvideDeepLinkManagerFactory create(ManagerModule module,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeocodingClient> geocodingClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    return new ManagerModule_ProvideDeepLinkManagerFactory(module, locationManagerProvider, accountManagerProvider, itineraryClientProvider, geocodingClientProvider, userPlaceRepositoryProvider);
  }

  /**
   * Accepts already-built dependencies, for callers that hold the objects instead of providers.
   */
  public static DeepLinkManager proxyProvideDeepLinkManager(ManagerModule instance,
      GeoLocationManager locationManager, AccountManager accountManager,
      ItineraryClient itineraryClient, GeocodingClient geocodingClient,
      UserPlaceRepository userPlaceRepository) {
    // A null from the module is turned into a NullPointerException with the given message, so
    // get() never returns null.
    return Preconditions.checkNotNull(instance.provideDeepLinkManager(locationManager, accountManager, itineraryClient, geocodingClient, userPlaceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
