/*
 * Supplies Analytics by resolving a SharedPreferencesRepository and passing it to
 * MainModule.provideAnalytics. get calls provideInstance, which calls the proxy method, and the
 * proxy throws a NullPointerException if the module returns null. No result is cached here, so
 * each get calls the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class MainModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  public final MainModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public MainModule_ProvideAnalyticsFactory(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Analytics get() {
    return provideInstance(module, prefsProvider);
  }

  public static Analytics provideInstance(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Preferences are looked up at call time, not at construction.
    return proxyProvideAnalytics(module, prefsProvider.get());
  }

  public static MainModule_ProvideAnalyticsFactory create(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new MainModule_ProvideAnalyticsFactory(module, prefsProvider);
  }

  public static Analytics proxyProvideAnalytics(MainModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideAnalytics(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
