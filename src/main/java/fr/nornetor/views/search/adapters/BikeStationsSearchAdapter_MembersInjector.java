/*
 * Injects two repositories into a BikeStationsSearchAdapter. The constructor keeps their
 * providers, and injectMembers reads each provider once and passes the value to the matching
 * static setter.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;

import javax.inject.Provider;

/**
 * Sets the injected fields of a BikeStationsSearchAdapter.
 */
public final class BikeStationsSearchAdapter_MembersInjector implements MembersInjector<BikeStationsSearchAdapter> {
  public final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public BikeStationsSearchAdapter_MembersInjector(Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider, Provider<BikeStationRepository> bssRepositoryProvider) {
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
  }

  /**
   * bikeStationProviderRepository is set before bssRepository. If the second get() throws, the
   * first field is already set and the second is not.
   */
  @Override
  public void injectMembers(BikeStationsSearchAdapter instance) {
    injectBikeStationProviderRepository(instance, bikeStationProviderRepositoryProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
  }

  public static void injectBikeStationProviderRepository(BikeStationsSearchAdapter instance, BikeStationProviderRepository bikeStationProviderRepository) {
    instance.bikeStationProviderRepository = bikeStationProviderRepository;
  }

  /**
   * Assigns the value as passed and replaces any earlier one, so a second call re-points the
   * adapter to a different repository.
   */
  public static void injectBssRepository(BikeStationsSearchAdapter instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }
}
