/*
 * Sets six dependency fields on a RideMapboxMapViewRenderer: the ride repository and manager, the
 * POI and POI category repositories, a saved itinerary repository and the bus. The constructor
 * keeps one Provider per dependency in final fields. Each injectMembers call fetches one value
 * from every provider and writes it through a public static setter. The setters can also be called
 * alone to set or replace a single field.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of RideMapboxMapViewRenderer from one provider per dependency.
 */
public final class RideMapboxMapViewRenderer_MembersInjector implements MembersInjector<RideMapboxMapViewRenderer> {
  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<RideManager> rideManagerProvider;

  /**
   * Arguments are positional, but the six types all differ, so a misplaced argument fails to
   * compile.
   */
  public RideMapboxMapViewRenderer_MembersInjector(Provider<RideRepository> rideRepositoryProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<SavedItineraryRepository> savedItineraryRepositoryProvider, Provider<AppBus> busProvider, Provider<RideManager> rideManagerProvider) {
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.busProvider = busProvider;
    this.rideManagerProvider = rideManagerProvider;
  }

  @Override
  public void injectMembers(RideMapboxMapViewRenderer instance) {
    // Fields are written in constructor order, repository first and manager last, so a provider
    // that throws partway leaves only the earlier fields set.
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
  }

  /**
   * Direct field write with no null check. The field must stay visible to this package for this to
   * compile.
   */
  public static void injectRideRepository(RideMapboxMapViewRenderer instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectPoiRepository(RideMapboxMapViewRenderer instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectPoiCategoryRepository(RideMapboxMapViewRenderer instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectSavedItineraryRepository(RideMapboxMapViewRenderer instance, SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectBus(RideMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  /**
   * The manager and the ride repository come from separate providers, and nothing here ties the
   * two values together.
   */
  public static void injectRideManager(RideMapboxMapViewRenderer instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }
}
