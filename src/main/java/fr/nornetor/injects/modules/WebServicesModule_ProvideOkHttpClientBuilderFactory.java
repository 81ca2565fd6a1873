/*
 * Supplies an OkHttpClient.Builder by passing an AccountManager to
 * WebServicesModule.provideOkHttpClientBuilder. This builder type is what the OkHttpClient and
 * Picasso factories in this package take as a dependency. get resolves the AccountManager through
 * provideInstance, and proxyProvideOkHttpClientBuilder rejects a null builder.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final WebServicesModule module;

  public final Provider<AccountManager> accountManagerProvider;

  public WebServicesModule_ProvideOkHttpClientBuilderFactory(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module, accountManagerProvider);
  }

  // No instance is cached here, so every get re-invokes the module with a freshly resolved
  // AccountManager.
  public static OkHttpClient.Builder provideInstance(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider) {
    return proxyProvideOkHttpClientBuilder(module, accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideOkHttpClientBuilderFactory create(
      WebServicesModule module, Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideOkHttpClientBuilderFactory(module, accountManagerProvider);
  }

  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(WebServicesModule instance,
      AccountManager accountManager) {
    // A null builder from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
