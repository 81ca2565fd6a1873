/*
 * Supplies a UserRideClient by calling WebServicesModule.provideUserRideClient with a bus, an
 * AccountManager, a Retrofit instance and a UserRideRepository. Control goes from get() to
 * provideInstance, where the providers are resolved, and on to proxyProvideUserRideClient, which
 * invokes the module and throws on a null result. The static methods expose each of these steps
 * separately.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserRideClientFactory implements Factory<UserRideClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<UserRideRepository> userRideRepositoryProvider;

  /**
   * Providers are kept unresolved, so a dependency is only requested when a client is asked for,
   * not when the factory is built.
   */
  public WebServicesModule_ProvideUserRideClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserRideRepository> userRideRepositoryProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.userRideRepositoryProvider = userRideRepositoryProvider;
  }

  @Override
  public UserRideClient get() {
    // No instance is remembered between calls; two calls invoke the module twice.
    return provideInstance(module, appBusProvider, accountManagerProvider, restAdapterProvider, userRideRepositoryProvider);
  }

  public static UserRideClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserRideRepository> userRideRepositoryProvider) {
    // The repository is resolved after the Retrofit instance; if resolving it throws, the values
    // already obtained are dropped and the module is not called.
    return proxyProvideUserRideClient(module, appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), userRideRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideUserRideClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserRideRepository> userRideRepositoryProvider) {
    return new WebServicesModule_ProvideUserRideClientFactory(module, appBusProvider, accountManagerProvider, restAdapterProvider, userRideRepositoryProvider);
  }

  public static UserRideClient proxyProvideUserRideClient(WebServicesModule instance, AppBus appBus,
      AccountManager accountManager, Retrofit restAdapter, UserRideRepository userRideRepository) {
    // The non-null check turns a null from provideUserRideClient into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideUserRideClient(appBus, accountManager, restAdapter, userRideRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
