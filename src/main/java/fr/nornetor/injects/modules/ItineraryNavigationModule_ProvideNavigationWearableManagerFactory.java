/*
 * Produces a NavigationWearableFeedBackManager from ItineraryNavigationModule, feeding its
 * provideNavigationWearableManager method the preferences repository and the LiveTrackerManager
 * drawn from the two stored providers. The instance method get() and the static provideInstance
 * share one path: providers are resolved first, then the static proxy calls the module and checks
 * the result. Code that holds only a module and plain values can call the proxy directly.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.navigation.NavigationWearableFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationWearableManagerFactory implements Factory<NavigationWearableFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public ItineraryNavigationModule_ProvideNavigationWearableManagerFactory(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public NavigationWearableFeedBackManager get() {
    return provideInstance(module, prefsProvider, liveTrackerManagerProvider);
  }

  public static NavigationWearableFeedBackManager provideInstance(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    // Java evaluates arguments left to right, so the preferences provider is resolved before the
    // live tracker provider, and both are resolved again on every call.
    return proxyProvideNavigationWearableManager(module, prefsProvider.get(), liveTrackerManagerProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationWearableManagerFactory create(
      ItineraryNavigationModule module, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    return new ItineraryNavigationModule_ProvideNavigationWearableManagerFactory(module, prefsProvider, liveTrackerManagerProvider);
  }

  public static NavigationWearableFeedBackManager proxyProvideNavigationWearableManager(
      ItineraryNavigationModule instance, SharedPreferencesRepository prefs,
      LiveTrackerManager liveTrackerManager) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null manager.
    return Preconditions.checkNotNull(instance.provideNavigationWearableManager(prefs, liveTrackerManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
