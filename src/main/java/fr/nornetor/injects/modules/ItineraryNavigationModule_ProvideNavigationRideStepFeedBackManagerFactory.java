/*
 * Supplies a NavigationRideStepFeedBackManager that
 * ItineraryNavigationModule.provideNavigationRideStepFeedBackManager builds from preferences, an
 * AppBus and a Speecher, each drawn from its provider. get passes the stored providers to
 * provideInstance, which resolves them and calls the proxy method. The proxy turns a null result
 * into a NullPointerException. Nothing is cached, so each get repeats the resolution and the
 * module call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory implements Factory<NavigationRideStepFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<Speecher> speecherProvider;

  /**
   * create, provideInstance and the proxy method repeat the same parameter order of preferences,
   * bus, speecher. The types differ, so swapping two of them fails to compile. No null checks are
   * made.
   */
  public ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<Speecher> speecherProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public NavigationRideStepFeedBackManager get() {
    return provideInstance(module, prefsProvider, busProvider, speecherProvider);
  }

  public static NavigationRideStepFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<Speecher> speecherProvider) {
    // Left-to-right evaluation resolves the Speecher last, so a failure resolving preferences or
    // the bus means it is never requested.
    return proxyProvideNavigationRideStepFeedBackManager(module, prefsProvider.get(), busProvider.get(), speecherProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<Speecher> speecherProvider) {
    return new ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory(module, prefsProvider, busProvider, speecherProvider);
  }

  /**
   * Returns the module's manager unchanged when it is non-null; otherwise it throws with the
   * message below.
   */
  public static NavigationRideStepFeedBackManager proxyProvideNavigationRideStepFeedBackManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs, AppBus bus, Speecher speecher) {
    return Preconditions.checkNotNull(instance.provideNavigationRideStepFeedBackManager(prefs, bus, speecher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
