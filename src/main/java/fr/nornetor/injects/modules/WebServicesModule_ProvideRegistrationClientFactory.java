/*
 * Supplies a RegistrationClient by resolving the bus, account manager, Retrofit instance and
 * AbTestingClient from providers, then passing them to
 * WebServicesModule.provideRegistrationClient. get, provideInstance and
 * proxyProvideRegistrationClient form a fixed chain: stored providers, then resolved values, then
 * the module call with a null check. The providers are kept for the life of the factory, and each
 * get repeats the whole chain without caching.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRegistrationClientFactory
  implements Factory<RegistrationClient>
{
  public final WebServicesModule module;
  public final Provider<AppBus> busProvider;
  public final Provider<AccountManager> accountManagerProvider;
  public final Provider<Retrofit> restAdapterProvider;
  /**
   * The AbTestingClient also arrives through a provider, so it is only resolved when get runs,
   * alongside the other three dependencies.
   */
  public final Provider<AbTestingClient> abTestingClientProvider;

  public WebServicesModule_ProvideRegistrationClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<AbTestingClient> abTestingClientProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.abTestingClientProvider = abTestingClientProvider;
  }

  @Override
  public RegistrationClient get()
  {
    // Delegates to the static form so both the instance path and direct static callers share one
    // resolution sequence.
    return provideInstance(this.module, this.busProvider, this.accountManagerProvider, this.restAdapterProvider, this.abTestingClientProvider);
  }

  public static RegistrationClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<AbTestingClient> abTestingClientProvider) {
    // Providers are resolved in parameter order, bus, account manager, Retrofit, then
    // AbTestingClient; a failure in any one prevents the module call.
    return proxyProvideRegistrationClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), abTestingClientProvider.get());
  }

  public static WebServicesModule_ProvideRegistrationClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<AbTestingClient> abTestingClientProvider) {
    return new WebServicesModule_ProvideRegistrationClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, abTestingClientProvider);
  }

  public static RegistrationClient proxyProvideRegistrationClient(WebServicesModule instance, AppBus bus, AccountManager accountManager, Retrofit restAdapter, AbTestingClient abTestingClient) {
    // A null from provideRegistrationClient becomes a NullPointerException carrying this message
    // rather than a null result.
    return Preconditions.checkNotNull(instance.provideRegistrationClient(bus, accountManager, restAdapter, abTestingClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
