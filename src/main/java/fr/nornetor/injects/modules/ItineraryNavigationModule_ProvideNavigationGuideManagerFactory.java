/*
 * Supplies the NavigationManager binding by resolving an ItineraryClient from its provider and
 * passing it to ItineraryNavigationModule.provideNavigationGuideManager. get goes through
 * provideInstance to the proxy method, which throws a NullPointerException if the module returns
 * null. Nothing is cached, so each get calls the module method again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationManager;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationGuideManagerFactory implements Factory<NavigationManager> {
  public final ItineraryNavigationModule module;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public ItineraryNavigationModule_ProvideNavigationGuideManagerFactory(ItineraryNavigationModule module,
      Provider<ItineraryClient> itineraryClientProvider) {
    this.module = module;
    this.itineraryClientProvider = itineraryClientProvider;
  }

  @Override
  public NavigationManager get() {
    return provideInstance(module, itineraryClientProvider);
  }

  public static NavigationManager provideInstance(ItineraryNavigationModule module,
      Provider<ItineraryClient> itineraryClientProvider) {
    // The ItineraryClient is resolved on every call rather than once when the factory is built.
    return proxyProvideNavigationGuideManager(module, itineraryClientProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationGuideManagerFactory create(ItineraryNavigationModule module,
      Provider<ItineraryClient> itineraryClientProvider) {
    return new ItineraryNavigationModule_ProvideNavigationGuideManagerFactory(module, itineraryClientProvider);
  }

  /**
   * The static name follows the module method, provideNavigationGuideManager, rather than the
   * NavigationManager type it returns.
   */
  public static NavigationManager proxyProvideNavigationGuideManager(ItineraryNavigationModule instance,
      ItineraryClient itineraryClient) {
    return Preconditions.checkNotNull(instance.provideNavigationGuideManager(itineraryClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
