/*
 * Supplies RemoteConfigManager for Dagger by calling
 * ManagerModule.provideFirebaseRemoteConfigManager with preferences, analytics and the app bus.
 * get() forwards the stored providers to provideInstance, which resolves them and calls
 * proxyProvideFirebaseRemoteConfigManager for the module call and the null check. Nothing is
 * cached between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ManagerModule_ProvideFirebaseRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<AppBus> busProvider;

  /**
   * Stores references only; no provider is queried until get() runs.
   */
  public ManagerModule_ProvideFirebaseRemoteConfigManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<Analytics> analyticsProvider,
      Provider<AppBus> busProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call asks the module again rather than returning an earlier result.
   */
  @Override
  public RemoteConfigManager get() {
    return provideInstance(module, prefsProvider, analyticsProvider, busProvider);
  }

  public static RemoteConfigManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<Analytics> analyticsProvider,
      Provider<AppBus> busProvider) {
    // Preferences are resolved first, then analytics, then the bus. If one provider throws, the
    // rest are skipped and the module is not called.
    return proxyProvideFirebaseRemoteConfigManager(module, prefsProvider.get(), analyticsProvider.get(), busProvider.get());
  }

  public static ManagerModule_ProvideFirebaseRemoteConfigManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<Analytics> analyticsProvider,
      Provider<AppBus> busProvider) {
    return new ManagerModule_ProvideFirebaseRemoteConfigManagerFactory(module, prefsProvider, analyticsProvider, busProvider);
  }

  public static RemoteConfigManager proxyProvideFirebaseRemoteConfigManager(ManagerModule instance,
      SharedPreferencesRepository prefs, Analytics analytics, AppBus bus) {
    // checkNotNull returns the module's manager unchanged, or throws NullPointerException when it
    // is null.
    return Preconditions.checkNotNull(instance.provideFirebaseRemoteConfigManager(prefs, analytics, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
