/*
 * Supplies a NavigationNotificationFeedBackManager by resolving a SharedPreferencesRepository and
 * passing it to ItineraryNavigationModule.provideNavigationNotificationManager. get delegates to
 * provideInstance, which calls the proxy method, and the proxy throws a NullPointerException if
 * the module returns null. No instance is kept, so each get builds through the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory implements Factory<NavigationNotificationFeedBackManager> {
  public final ItineraryNavigationModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Neither argument is null-checked; a null provider fails only at the first get.
   */
  public ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NavigationNotificationFeedBackManager get() {
    return provideInstance(module, prefsProvider);
  }

  public static NavigationNotificationFeedBackManager provideInstance(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return proxyProvideNavigationNotificationManager(module, prefsProvider.get());
  }

  public static ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory create(ItineraryNavigationModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory(module, prefsProvider);
  }

  /**
   * The name drops "FeedBack" to match the module method, unlike the returned type
   * NavigationNotificationFeedBackManager.
   */
  public static NavigationNotificationFeedBackManager proxyProvideNavigationNotificationManager(ItineraryNavigationModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideNavigationNotificationManager(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
