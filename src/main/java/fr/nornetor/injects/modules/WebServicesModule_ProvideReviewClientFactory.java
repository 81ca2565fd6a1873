/*
 * Builds a ReviewClient by resolving the bus, account manager and Retrofit instance from
 * providers, then passing them to WebServicesModule.provideReviewClient. get calls the static
 * provideInstance, which resolves the three providers and hands the values to
 * proxyProvideReviewClient for the module call and null check. Providers are stored at
 * construction, and every get repeats the full chain without caching a client.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideReviewClientFactory
  implements Factory<ReviewClient>
{
  public final WebServicesModule module;
  public final Provider<AppBus> busProvider;
  public final Provider<AccountManager> accountManagerProvider;
  /**
   * The Retrofit dependency is pulled from this provider on each get, so the instance it yields
   * depends on how that provider was set up.
   */
  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideReviewClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ReviewClient get()
  {
    return provideInstance(this.module, this.busProvider, this.accountManagerProvider, this.restAdapterProvider);
  }

  public static ReviewClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    // Providers are queried bus, account manager, then Retrofit; an exception from any of them
    // prevents provideReviewClient from running.
    return proxyProvideReviewClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideReviewClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideReviewClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider);
  }

  public static ReviewClient proxyProvideReviewClient(WebServicesModule instance, AppBus bus, AccountManager accountManager, Retrofit restAdapter) {
    // A null ReviewClient from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReviewClient(bus, accountManager, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
