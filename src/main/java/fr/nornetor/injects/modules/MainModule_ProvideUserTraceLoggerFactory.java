/*
 * Supplies the UserTraceLogger binding. get() passes the module and the preferences provider to
 * provideInstance, which resolves the repository and calls the proxy. The proxy asks
 * MainModule.provideUserTraceLogger for a SharedPreferenceUserTraceLogger and rejects null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class MainModule_ProvideUserTraceLoggerFactory implements Factory<UserTraceLogger> {
  public final MainModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public MainModule_ProvideUserTraceLoggerFactory(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserTraceLogger get() {
    return provideInstance(module, prefsProvider);
  }

  public static UserTraceLogger provideInstance(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // The repository must be available first, since the logger is built from it and the Context;
    // each call resolves it again.
    return proxyProvideUserTraceLogger(module, prefsProvider.get());
  }

  public static MainModule_ProvideUserTraceLoggerFactory create(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new MainModule_ProvideUserTraceLoggerFactory(module, prefsProvider);
  }

  public static UserTraceLogger proxyProvideUserTraceLogger(MainModule instance,
      SharedPreferencesRepository prefs) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserTraceLogger(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
