/*
 * Fills the three fields an UpdateBikeStationsAvailabilitiesWorker depends on from the providers
 * handed to the constructor. injectMembers draws one value from each provider per call and assigns
 * bus, repository and client in that order. The static inject methods each set a single field and
 * can be called on their own.
 */
package fr.nornetor.core.bikestations.workers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus, station repository and station client of an UpdateBikeStationsAvailabilitiesWorker.
 */
public final class UpdateBikeStationsAvailabilitiesWorker_MembersInjector implements MembersInjector<UpdateBikeStationsAvailabilitiesWorker> {
  public final Provider<AppBus> busProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  public UpdateBikeStationsAvailabilitiesWorker_MembersInjector(Provider<AppBus> busProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider) {
    this.busProvider = busProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
  }

  @Override
  public void injectMembers(UpdateBikeStationsAvailabilitiesWorker instance) {
    // Each get runs at injection time, so whether the worker receives a new or a shared object
    // depends on the provider.
    injectBus(instance, busProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
  }

  public static void injectBus(UpdateBikeStationsAvailabilitiesWorker instance, AppBus bus) {
    // Writes the field directly, so the field must be reachable from this package.
    instance.bus = bus;
  }

  public static void injectBikeStationRepository(UpdateBikeStationsAvailabilitiesWorker instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectBikeStationClient(UpdateBikeStationsAvailabilitiesWorker instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }
}
