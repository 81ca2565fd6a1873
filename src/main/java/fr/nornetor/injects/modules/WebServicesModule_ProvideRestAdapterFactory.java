/*
 * Produces the Retrofit instance that the client factories in this package take through their
 * Provider<Retrofit> fields. It resolves an OkHttpClient, a SharedPreferencesRepository and an
 * Executor from providers and passes them to WebServicesModule.provideRestAdapter. Control passes
 * from get to provideInstance to proxyProvideRestAdapter, ending in a null check. The factory
 * itself caches nothing, so each get builds through the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRestAdapterFactory
  implements Factory<Retrofit>
{
  public final WebServicesModule module;
  public final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Preferences arrive through a provider like the HTTP client, so they are read only at get time,
   * not when the factory is created.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;
  public final Provider<Executor> executorProvider;

  public WebServicesModule_ProvideRestAdapterFactory(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<Executor> executorProvider)
  {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Retrofit get()
  {
    return provideInstance(this.module, this.okHttpClientProvider, this.prefsProvider, this.executorProvider);
  }

  public static Retrofit provideInstance(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<Executor> executorProvider) {
    // Resolves the HTTP client, then the preferences, then the executor, in that order; a failing
    // provider aborts before provideRestAdapter runs.
    return proxyProvideRestAdapter(module, okHttpClientProvider.get(), prefsProvider.get(), executorProvider.get());
  }

  public static WebServicesModule_ProvideRestAdapterFactory create(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<Executor> executorProvider) {
    return new WebServicesModule_ProvideRestAdapterFactory(module, okHttpClientProvider, prefsProvider, executorProvider);
  }

  public static Retrofit proxyProvideRestAdapter(WebServicesModule instance, OkHttpClient okHttpClient, SharedPreferencesRepository prefs, Executor executor) {
    // A null Retrofit from the module raises a NullPointerException with this message instead of
    // reaching the client factories.
    return Preconditions.checkNotNull(instance.provideRestAdapter(okHttpClient, prefs, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
