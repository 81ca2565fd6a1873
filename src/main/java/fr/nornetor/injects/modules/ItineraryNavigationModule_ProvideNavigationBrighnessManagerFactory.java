/*
 * Dagger factory for the brightness feedback manager: get() pulls preferences and the bus from
 * their providers and calls the module's provideNavigationBrighnessManager. The factory keeps no
 * instance itself, so each get() calls the module again, and any one-per-component sharing for
 * this @Singleton method must come from whatever holds the factory.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationBrightnessFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory implements Factory<NavigationBrightnessFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NavigationBrightnessFeedBackManager get() {
    // Delegates to the static path so callers without a factory instance can build the same
    // result.
    return provideInstance(module, prefsProvider, busProvider);
  }

  public static NavigationBrightnessFeedBackManager provideInstance(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider) {
    // Reads preferences before the bus, matching the module method's parameter order.
    return proxyProvideNavigationBrighnessManager(module, prefsProvider.get(), busProvider.get());
  }

  /**
   * Static constructor wrapper that binds the module and both providers; nothing is resolved until
   * get() is called.
   */
  public static ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory create(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AppBus> busProvider) {
    return new ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory(module, prefsProvider, busProvider);
  }

  public static NavigationBrightnessFeedBackManager proxyProvideNavigationBrighnessManager(
      ItineraryNavigationModule instance, SharedPreferencesRepository prefs, AppBus bus) {
    // A null result from the module becomes a NullPointerException with this message rather than a
    // null manager.
    return Preconditions.checkNotNull(instance.provideNavigationBrighnessManager(prefs, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
