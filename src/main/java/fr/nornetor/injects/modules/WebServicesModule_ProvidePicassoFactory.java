/*
 * Supplies a Picasso instance by passing an OkHttpClient.Builder and a SharedPreferencesRepository
 * to WebServicesModule.providePicasso. The builder dependency has the same type that the builder
 * factory in this package produces. get resolves both providers through provideInstance.
 * proxyProvidePicasso invokes the module and rejects a null result.
 */
package fr.nornetor.injects.modules;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvidePicassoFactory implements Factory<Picasso> {
  public final WebServicesModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  // Stores the module and providers unchecked; nulls surface only on get.
  public WebServicesModule_ProvidePicassoFactory(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Picasso get() {
    return provideInstance(module, builderProvider, prefsProvider);
  }

  // Resolves the builder before the preferences repository on each call, and invokes the module
  // every time.
  public static Picasso provideInstance(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return proxyProvidePicasso(module, builderProvider.get(), prefsProvider.get());
  }

  public static WebServicesModule_ProvidePicassoFactory create(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new WebServicesModule_ProvidePicassoFactory(module, builderProvider, prefsProvider);
  }

  public static Picasso proxyProvidePicasso(WebServicesModule instance,
      OkHttpClient.Builder builder, SharedPreferencesRepository prefs) {
    // A null Picasso from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePicasso(builder, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
