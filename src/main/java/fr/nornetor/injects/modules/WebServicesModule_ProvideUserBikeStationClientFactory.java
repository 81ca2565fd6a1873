/*
 * Supplies UserBikeStationClient to a Dagger graph from
 * WebServicesModule.provideUserBikeStationClient, which takes an AppBus, an AccountManager, a
 * Retrofit instance and a UserBikeStationRepository. The module and four Providers are stored at
 * construction without being resolved. Each get() routes through provideInstance, which resolves
 * all four in that order, to proxyProvideUserBikeStationClient. That method calls the module and
 * turns a null result into an exception. The factory keeps no client, so each get() calls the
 * module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserBikeStationClientFactory implements Factory<UserBikeStationClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  /**
   * Supplies the repository handed to the client alongside the network dependencies; it is fetched
   * from the graph on every get(), not once at construction.
   */
  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  public WebServicesModule_ProvideUserBikeStationClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
  }

  @Override
  public UserBikeStationClient get() {
    return provideInstance(module, appBusProvider, accountManagerProvider, restAdapterProvider, userBikeStationRepositoryProvider);
  }

  public static UserBikeStationClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    // Left-to-right evaluation resolves bus, account manager, Retrofit, then repository; a failure
    // in an earlier Provider leaves the later ones unresolved and skips the module call.
    return proxyProvideUserBikeStationClient(module, appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), userBikeStationRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideUserBikeStationClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider) {
    return new WebServicesModule_ProvideUserBikeStationClientFactory(module, appBusProvider, accountManagerProvider, restAdapterProvider, userBikeStationRepositoryProvider);
  }

  public static UserBikeStationClient proxyProvideUserBikeStationClient(WebServicesModule instance,
      AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
      UserBikeStationRepository userBikeStationRepository) {
    // Passes the four objects in the module's parameter order; a null return becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserBikeStationClient(appBus, accountManager, restAdapter, userBikeStationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
