/*
 * Dagger injector for the widget list service: injectMembers asks each of the four providers once
 * per call and writes the matching public field through a static setter. Each setter touches only
 * its own field, so no setter depends on another having run.
 */
package fr.nornetor.widgets;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;

import javax.inject.Provider;

/**
 * Sets the injected fields of the widget's list service from their providers.
 */
public final class BikeStationsWidgetAdapterService_MembersInjector implements MembersInjector<BikeStationsWidgetAdapterService> {
  /**
   * One provider per injected field; get() is called on each injection, never during construction.
   */
  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public BikeStationsWidgetAdapterService_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeStationsWidgetAdapterService instance) {
    // The setters are independent, so the order of these four calls has no effect.
    injectAccountManager(instance, accountManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
  }

  /**
   * Static setter for the account manager field, used by injectMembers.
   */
  public static void injectAccountManager(BikeStationsWidgetAdapterService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Static setter for the bike station repository field.
   */
  public static void injectBikeStationRepository(BikeStationsWidgetAdapterService instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  /**
   * Static setter for the geolocation manager field.
   */
  public static void injectGeoLocationManager(BikeStationsWidgetAdapterService instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * Static setter for the user bike station repository field.
   */
  public static void injectUserBikeStationRepository(BikeStationsWidgetAdapterService instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }
}
