/*
 * Populates a UserTripStepMapboxMapViewRenderer with a bus and four repositories, for bike
 * stations, POI categories, POIs and user trips. Each dependency arrives as a Dagger Provider
 * through the constructor. injectMembers resolves all five, one get() each, and routes every value
 * through a static setter that writes the renderer's field. The injector holds no state beyond the
 * providers.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of UserTripStepMapboxMapViewRenderer from one provider per dependency.
 */
public final class UserTripStepMapboxMapViewRenderer_MembersInjector implements MembersInjector<UserTripStepMapboxMapViewRenderer> {
  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  /**
   * Takes five providers, each of a distinct type, in the order they are stored; the fields are
   * final, so the providers are never replaced afterwards.
   */
  public UserTripStepMapboxMapViewRenderer_MembersInjector(Provider<BikeStationRepository> bikeStationRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<AppBus> busProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<UserTripRepository> userTripRepositoryProvider) {
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.busProvider = busProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
  }

  /**
   * Resolves the providers in declaration order, bike stations first and user trips last, which
   * makes five get() calls for each renderer injected.
   */
  @Override
  public void injectMembers(UserTripStepMapboxMapViewRenderer instance) {
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectUserTripRepository(instance, userTripRepositoryProvider.get());
  }

  /**
   * Assigns directly, with no null check.
   */
  public static void injectBikeStationRepository(UserTripStepMapboxMapViewRenderer instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectPoiCategoryRepository(UserTripStepMapboxMapViewRenderer instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  /**
   * Typed to this renderer, so passing a different renderer that also has a bus field does not
   * compile.
   */
  public static void injectBus(UserTripStepMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectPoiRepository(UserTripStepMapboxMapViewRenderer instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectUserTripRepository(UserTripStepMapboxMapViewRenderer instance, UserTripRepository userTripRepository) {
    instance.userTripRepository = userTripRepository;
  }
}
