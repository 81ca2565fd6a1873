/*
 * Sets two dependency fields on an ItineraryMapboxMapViewRenderer. The constructor keeps a
 * Provider for each, and injectMembers fetches one value from each provider per call and writes it
 * through the public static setters.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of ItineraryMapboxMapViewRenderer from one provider per dependency.
 */
public final class ItineraryMapboxMapViewRenderer_MembersInjector implements MembersInjector<ItineraryMapboxMapViewRenderer> {
  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<AppBus> busProvider;

  public ItineraryMapboxMapViewRenderer_MembersInjector(Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<AppBus> busProvider) {
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ItineraryMapboxMapViewRenderer instance) {
    // The repository is written before the bus, so if its provider throws, the bus field is left
    // unset.
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBikeStationRepository(ItineraryMapboxMapViewRenderer instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  /**
   * This is a direct field assignment, so the field must stay visible to this package.
   */
  public static void injectBus(ItineraryMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }
}
