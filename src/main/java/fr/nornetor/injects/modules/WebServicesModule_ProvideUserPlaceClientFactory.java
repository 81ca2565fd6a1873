/*
 * Supplies a UserPlaceClient from WebServicesModule.provideUserPlaceClient, which takes an AppBus,
 * an AccountManager, a Retrofit instance and a UserPlaceRepository. The factory only stores the
 * module and four providers. get() forwards them to provideInstance, which resolves each provider
 * and passes the values to proxyProvideUserPlaceClient for the module call and null check.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserPlaceClientFactory implements Factory<UserPlaceClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public WebServicesModule_ProvideUserPlaceClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    // The constructor only stores references and resolves no provider, so building the factory
    // cannot fail on a dependency; failures surface only in get() or provideInstance.
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public UserPlaceClient get() {
    return provideInstance(module, appBusProvider, accountManagerProvider, restAdapterProvider, userPlaceRepositoryProvider);
  }

  public static UserPlaceClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    // Each provider is resolved exactly once per call, left to right; a provider that throws
    // leaves the module uncalled.
    return proxyProvideUserPlaceClient(module, appBusProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), userPlaceRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideUserPlaceClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    // create is the static equivalent of the constructor, taking the same five arguments in the
    // same order.
    return new WebServicesModule_ProvideUserPlaceClientFactory(module, appBusProvider, accountManagerProvider, restAdapterProvider, userPlaceRepositoryProvider);
  }

  public static UserPlaceClient proxyProvideUserPlaceClient(WebServicesModule instance,
      AppBus appBus, AccountManager accountManager, Retrofit restAdapter,
      UserPlaceRepository userPlaceRepository) {
    // The proxy takes ready values, so callers that already hold the four dependencies can reach
    // the module without providers; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserPlaceClient(appBus, accountManager, restAdapter, userPlaceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
