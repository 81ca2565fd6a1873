/*
 * Supplies PoiManager for Dagger by calling ManagerModule.providePoiManager with preferences, a
 * client and the PoiRepository, PoiCategoryRepository and PoiLabelRepository. The object keeps the
 * module and five providers. get() passes them to provideInstance, which resolves each once and
 * calls proxyProvidePoiManager for the module call and the null check. Because nothing is cached,
 * each get() reaches the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvidePoiManagerFactory implements Factory<PoiManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<PoiClient> clientProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<PoiLabelRepository> poiLabelRepositoryProvider;

  /**
   * Stores the five providers unresolved, so creating the factory does not create the client or
   * any repository.
   */
  public ManagerModule_ProvidePoiManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<PoiClient> clientProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
  }

  @Override
  public PoiManager get() {
    // Uses the static provideInstance path, so the factory object and static callers resolve
    // dependencies the same way.
    return provideInstance(module, prefsProvider, clientProvider, poiRepositoryProvider, poiCategoryRepositoryProvider, poiLabelRepositoryProvider);
  }

  public static PoiManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<PoiClient> clientProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    // Resolution runs in argument order, from preferences through the label repository. If one
    // provider throws, the later ones are not queried and the module is never called.
    return proxyProvidePoiManager(module, prefsProvider.get(), clientProvider.get(), poiRepositoryProvider.get(), poiCategoryRepositoryProvider.get(), poiLabelRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor with the same parameters.
   */
  public static ManagerModule_ProvidePoiManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<PoiClient> clientProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    return new ManagerModule_ProvidePoiManagerFactory(module, prefsProvider, clientProvider, poiRepositoryProvider, poiCategoryRepositoryProvider, poiLabelRepositoryProvider);
  }

  /**
   * Takes already-built dependencies, for callers that hold objects rather than providers.
   */
  public static PoiManager proxyProvidePoiManager(ManagerModule instance,
      SharedPreferencesRepository prefs, PoiClient client, PoiRepository poiRepository,
      PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
    // A null from the module becomes a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNull(instance.providePoiManager(prefs, client, poiRepository, poiCategoryRepository, poiLabelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
