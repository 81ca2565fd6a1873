/*
 * Sets four dependency fields on a BikeParkingMapboxMapViewRenderer. The constructor keeps one
 * Provider per dependency in final fields. Each injectMembers call fetches one value from each
 * provider, in the order prefs, bus, manager, repository, and passes it to a static setter that
 * writes the field directly.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of BikeParkingMapboxMapViewRenderer from one provider per dependency.
 */
public final class BikeParkingMapboxMapViewRenderer_MembersInjector implements MembersInjector<BikeParkingMapboxMapViewRenderer> {
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<BikeParkingManager> bikeParkingManagerProvider;

  public final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  /**
   * Arguments are positional, but the four providers have distinct types, so a misordered call
   * fails to compile instead of crossing fields.
   */
  public BikeParkingMapboxMapViewRenderer_MembersInjector(Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider, Provider<BikeParkingManager> bikeParkingManagerProvider, Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.bikeParkingManagerProvider = bikeParkingManagerProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
  }

  @Override
  public void injectMembers(BikeParkingMapboxMapViewRenderer instance) {
    // A provider that throws stops the sequence, leaving earlier fields set and later ones
    // untouched on this instance.
    injectPrefs(instance, prefsProvider.get());
    injectBus(instance, busProvider.get());
    injectBikeParkingManager(instance, bikeParkingManagerProvider.get());
    injectBikeParkingRepository(instance, bikeParkingRepositoryProvider.get());
  }

  public static void injectPrefs(BikeParkingMapboxMapViewRenderer instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectBus(BikeParkingMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  /**
   * Manager and repository are separate fields filled from separate providers, and nothing here
   * links the two values.
   */
  public static void injectBikeParkingManager(BikeParkingMapboxMapViewRenderer instance, BikeParkingManager bikeParkingManager) {
    instance.bikeParkingManager = bikeParkingManager;
  }

  public static void injectBikeParkingRepository(BikeParkingMapboxMapViewRenderer instance, BikeParkingRepository bikeParkingRepository) {
    instance.bikeParkingRepository = bikeParkingRepository;
  }
}
