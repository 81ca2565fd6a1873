/*
 * Supplies a NavigationVibrationFeedBackManager made by
 * ItineraryNavigationModule.provideNavigationVibrationManager from a SharedPreferencesRepository
 * drawn from its provider. get goes through provideInstance to the proxy method, which throws a
 * NullPointerException on a null result. No instance is cached here, so the preferences provider
 * is asked on every get.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory implements Factory<NavigationVibrationFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * No null checks are made: a null module fails in the proxy call, and a null provider fails in
   * provideInstance.
   */
  public ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NavigationVibrationFeedBackManager get() {
    return provideInstance(module, prefsProvider);
  }

  public static NavigationVibrationFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return proxyProvideNavigationVibrationManager(module, prefsProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory(module, prefsProvider);
  }

  /**
   * The name follows the module method, which leaves "FeedBack" out of the type it returns.
   */
  public static NavigationVibrationFeedBackManager proxyProvideNavigationVibrationManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideNavigationVibrationManager(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
