/*
 * Supplies an OkHttpClient by passing an OkHttpClient.Builder, a SharedPreferencesRepository and
 * an AccountManager to WebServicesModule.provideOkHttpClient. The builder dependency has the type
 * produced by the builder factory in this package. get goes through provideInstance, which
 * resolves the three providers. proxyProvideOkHttpClient then has the module assemble the client
 * and refuses a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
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
public final class WebServicesModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final WebServicesModule module;

  // Resolved at each get, so the module receives whatever builder this provider returns at that
  // moment.
  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  // Stores all references unchecked; a null provider is only noticed when get dereferences it.
  public WebServicesModule_ProvideOkHttpClientFactory(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider, prefsProvider, accountManagerProvider);
  }

  // Providers are resolved in the order builder, preferences, account manager. An exception from
  // the builder provider prevents the other two from being called.
  public static OkHttpClient provideInstance(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider) {
    return proxyProvideOkHttpClient(module, builderProvider.get(), prefsProvider.get(), accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideOkHttpClientFactory create(WebServicesModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideOkHttpClientFactory(module, builderProvider, prefsProvider, accountManagerProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(WebServicesModule instance,
      OkHttpClient.Builder builder, SharedPreferencesRepository prefs,
      AccountManager accountManager) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(builder, prefs, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
