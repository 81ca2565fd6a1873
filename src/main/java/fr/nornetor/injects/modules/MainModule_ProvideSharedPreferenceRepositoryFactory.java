/*
 * Supplies the SharedPreferencesRepository binding by calling
 * MainModule.provideSharedPreferenceRepository, which builds a NativeSharedPreferencesRepository
 * from the module's Context. get() and the static provideInstance both end in the proxy, whose
 * null check throws NullPointerException with the given message.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

public final class MainModule_ProvideSharedPreferenceRepositoryFactory implements Factory<SharedPreferencesRepository> {
  public final MainModule module;

  public MainModule_ProvideSharedPreferenceRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesRepository get() {
    // Other MainModule bindings, such as the Speecher and the user trace logger, take this
    // repository as input, so it is resolved before them.
    return provideInstance(module);
  }

  public static SharedPreferencesRepository provideInstance(MainModule module) {
    return proxyProvideSharedPreferenceRepository(module);
  }

  public static MainModule_ProvideSharedPreferenceRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideSharedPreferenceRepositoryFactory(module);
  }

  public static SharedPreferencesRepository proxyProvideSharedPreferenceRepository(
      MainModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferenceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
