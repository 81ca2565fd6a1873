/*
 * Supplies CyclabilityClient to a Dagger graph from WebServicesModule.provideCyclabilityClient,
 * which takes an AppBus, an AccountManager and a Retrofit instance. The module and one Provider
 * per dependency are stored at construction, unresolved. Each get() runs provideInstance, which
 * resolves the three Providers in that order, then proxyProvideCyclabilityClient, which calls the
 * module and rejects a null result. No client is cached between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideCyclabilityClientFactory implements Factory<CyclabilityClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideCyclabilityClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public CyclabilityClient get() {
    return provideInstance(module, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static CyclabilityClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    // The argument order here must match the parameters of proxyProvideCyclabilityClient: bus,
    // account manager, Retrofit. The three types differ, so a mismatch would fail to compile
    // rather than swap values.
    return proxyProvideCyclabilityClient(module, appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideCyclabilityClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideCyclabilityClientFactory(module, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static CyclabilityClient proxyProvideCyclabilityClient(WebServicesModule instance,
      AppBus appBus, AccountManager accountManager, Retrofit restAdapter) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideCyclabilityClient(appBus, accountManager, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
