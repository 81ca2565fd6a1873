/*
 * Supplies a UserClient by calling WebServicesModule.provideUserClient with four dependencies
 * taken from providers. get() passes the stored module and providers to provideInstance, which
 * resolves each provider once and hands the values to proxyProvideUserClient, where the module is
 * called and a null result is refused. The static methods give the same result without a factory
 * object, or with dependencies the caller has already resolved.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserClientFactory implements Factory<UserClient> {
  public final WebServicesModule module;

  public final Provider<SharedPreferencesRepository> preferencesProvider;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideUserClientFactory(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public UserClient get() {
    // Nothing is cached: every call to get() resolves all four providers and calls the module
    // again.
    return provideInstance(module, preferencesProvider, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static UserClient provideInstance(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    // Arguments run left to right, so preferences are resolved first and Retrofit last; a provider
    // that throws stops the call before the module is reached.
    return proxyProvideUserClient(module, preferencesProvider.get(), appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideUserClientFactory create(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideUserClientFactory(module, preferencesProvider, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static UserClient proxyProvideUserClient(WebServicesModule instance,
      SharedPreferencesRepository preferences, AppBus appBus, AccountManager accountManager,
      Retrofit restAdapter) {
    // checkNotNull returns the client unchanged, or throws NullPointerException with this message
    // if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserClient(preferences, appBus, accountManager, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
