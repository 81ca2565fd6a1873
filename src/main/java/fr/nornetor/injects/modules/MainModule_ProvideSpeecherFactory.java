/*
 * Builds the Speecher binding: the stored prefs provider is resolved and passed to
 * MainModule.provideSpeecher, which constructs an AndroidNativeSpeecher from the Context and the
 * preferences, and a null result is rejected.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class MainModule_ProvideSpeecherFactory implements Factory<Speecher> {
  public final MainModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public MainModule_ProvideSpeecherFactory(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Speecher get() {
    return provideInstance(module, prefsProvider);
  }

  public static Speecher provideInstance(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // The preferences provider is asked on every call; this factory keeps no Speecher between
    // calls.
    return proxyProvideSpeecher(module, prefsProvider.get());
  }

  public static MainModule_ProvideSpeecherFactory create(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new MainModule_ProvideSpeecherFactory(module, prefsProvider);
  }

  public static Speecher proxyProvideSpeecher(MainModule instance,
      SharedPreferencesRepository prefs) {
    // Throws NullPointerException with this message rather than returning null to the injection
    // site.
    return Preconditions.checkNotNull(instance.provideSpeecher(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
