/*
 * Supplies StatsClient to a Dagger graph by calling WebServicesModule.provideStatsClient with an
 * AppBus, an AccountManager and a Retrofit instance. The constructor or create stores the module
 * and the Providers. get() resolves them once each, in that order, inside provideInstance and
 * passes the objects to proxyProvideStatsClient, which invokes the module and rejects null.
 * Nothing is cached, so repeated get() calls reach the module repeatedly.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideStatsClientFactory implements Factory<StatsClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideStatsClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public StatsClient get() {
    return provideInstance(module, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static StatsClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    // If the account manager Provider throws, Retrofit is never resolved and no client is built.
    return proxyProvideStatsClient(module, appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideStatsClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideStatsClientFactory(module, appBusProvider, accountManagerProvider, restAdapterProvider);
  }

  public static StatsClient proxyProvideStatsClient(WebServicesModule instance, AppBus appBus,
      AccountManager accountManager, Retrofit restAdapter) {
    // Throws NullPointerException with this message when the module returns null, so get() never
    // yields a null StatsClient.
    return Preconditions.checkNotNull(instance.provideStatsClient(appBus, accountManager, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
