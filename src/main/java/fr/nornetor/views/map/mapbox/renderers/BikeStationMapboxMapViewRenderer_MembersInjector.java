/*
 * Sets three dependency fields on a BikeStationMapboxMapViewRenderer. The constructor keeps one
 * Provider for each, and on every call injectMembers fetches a value from each provider and writes
 * it through the matching public static setter.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of BikeStationMapboxMapViewRenderer from one provider per dependency.
 */
public final class BikeStationMapboxMapViewRenderer_MembersInjector implements MembersInjector<BikeStationMapboxMapViewRenderer> {
  public final Provider<BikeStationManager> bikeStationManagerProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<AppBus> busProvider;

  /**
   * The three provider types differ, so arguments in the wrong order do not compile.
   */
  public BikeStationMapboxMapViewRenderer_MembersInjector(Provider<BikeStationManager> bikeStationManagerProvider, Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<AppBus> busProvider) {
    this.bikeStationManagerProvider = bikeStationManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BikeStationMapboxMapViewRenderer instance) {
    // Fields are written in the order manager, repository, bus, so an exception from a provider
    // leaves the later fields unset.
    injectBikeStationManager(instance, bikeStationManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBikeStationManager(BikeStationMapboxMapViewRenderer instance, BikeStationManager bikeStationManager) {
    instance.bikeStationManager = bikeStationManager;
  }

  public static void injectBikeStationRepository(BikeStationMapboxMapViewRenderer instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  /**
   * Plain assignment with no null check, so a null bus is stored as is.
   */
  public static void injectBus(BikeStationMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }
}
