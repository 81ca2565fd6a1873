/*
 * Supplies a NavigationPopupFeedBackManager built by
 * ItineraryNavigationModule.provideNavigationPopupManager from an AppBus taken from its provider.
 * get goes through provideInstance to the proxy method, which rejects a null result with a
 * NullPointerException. The factory caches nothing, so the bus is resolved and the module called
 * on every get.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationPopupManagerFactory implements Factory<NavigationPopupFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<AppBus> busProvider;

  public ItineraryNavigationModule_ProvideNavigationPopupManagerFactory(ItineraryNavigationModule module,
      Provider<AppBus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public NavigationPopupFeedBackManager get() {
    return provideInstance(module, busProvider);
  }

  public static NavigationPopupFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<AppBus> busProvider) {
    // The bus provider is asked here, at call time, not when the factory is created.
    return proxyProvideNavigationPopupManager(module, busProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationPopupManagerFactory create(ItineraryNavigationModule module,
      Provider<AppBus> busProvider) {
    return new ItineraryNavigationModule_ProvideNavigationPopupManagerFactory(module, busProvider);
  }

  /**
   * Usable without a factory when an AppBus is already at hand.
   */
  public static NavigationPopupFeedBackManager proxyProvideNavigationPopupManager(ItineraryNavigationModule instance,
      AppBus bus) {
    return Preconditions.checkNotNull(instance.provideNavigationPopupManager(bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
