/*
 * Dagger injector for the widget's update receiver: injectMembers asks each of the five providers
 * once per call and writes the matching public field through a static setter. Next to the four
 * services it shares with the list service, the receiver also gets a BikeStationClient. Each
 * setter touches only its own field, so the order of the calls does not matter.
 */
package fr.nornetor.widgets;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;

import javax.inject.Provider;

/**
 * Sets the injected fields of the widget's update receiver from their providers.
 */
public final class BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector implements MembersInjector<BikeStationsWidgetUpdateDataBroadcastReceiver> {
  /**
   * One provider per injected field of the receiver; get() is called on each injection, never
   * during construction.
   */
  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Provider of the client, the only service this injector supplies that the list service injector
   * does not.
   */
  public final Provider<BikeStationClient> bikeStationClientProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  /**
   * Only stores the five providers; nothing is resolved until injectMembers runs.
   */
  public BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeStationsWidgetUpdateDataBroadcastReceiver instance) {
    // Five independent writes, one per field; a provider that fails stops the remaining fields
    // from being set.
    injectAccountManager(instance, accountManagerProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
  }

  /**
   * Static setter for the account manager field, used by injectMembers.
   */
  public static void injectAccountManager(BikeStationsWidgetUpdateDataBroadcastReceiver instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Static setter for the bike station client field.
   */
  public static void injectBikeStationClient(BikeStationsWidgetUpdateDataBroadcastReceiver instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  /**
   * Static setter for the bike station repository field.
   */
  public static void injectBikeStationRepository(BikeStationsWidgetUpdateDataBroadcastReceiver instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  /**
   * Static setter for the geolocation manager field.
   */
  public static void injectGeoLocationManager(BikeStationsWidgetUpdateDataBroadcastReceiver instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * Static setter for the user bike station repository field.
   */
  public static void injectUserBikeStationRepository(BikeStationsWidgetUpdateDataBroadcastReceiver instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }
}
