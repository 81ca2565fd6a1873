/*
 * Wraps RepositoryModule.provideBikeParkingRepository as a Dagger Factory. Each get() resolves a
 * SharedPreferencesRepository from the stored provider and forwards it, together with the module,
 * to the provide method, then null-checks the result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBikeParkingRepositoryFactory implements Factory<BikeParkingRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvideBikeParkingRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BikeParkingRepository get() {
    // This factory keeps no cached result: every get() calls the module method again, and with it
    // the DBFlowBikeParkingRepository constructor.
    return provideInstance(module, prefsProvider);
  }

  public static BikeParkingRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return proxyProvideBikeParkingRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvideBikeParkingRepositoryFactory create(
      RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvideBikeParkingRepositoryFactory(module, prefsProvider);
  }

  /**
   * checkNotNull turns a null return from the module into a NullPointerException carrying this
   * message, instead of handing null to the consumer.
   */
  public static BikeParkingRepository proxyProvideBikeParkingRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideBikeParkingRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
