/*
 * Supplies a UserCommunityGroupClient by calling WebServicesModule.provideUserCommunityGroupClient
 * with an AppBus, a Retrofit instance and an AccountManager drawn from providers. get() goes
 * through provideInstance, which resolves the providers, to proxyProvideUserCommunityGroupClient,
 * which calls the module and rejects null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideUserCommunityGroupClientFactory implements Factory<UserCommunityGroupClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public WebServicesModule_ProvideUserCommunityGroupClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public UserCommunityGroupClient get() {
    // Each call builds afresh: the three providers are resolved and the module method is invoked
    // again, with no result kept in this object.
    return provideInstance(module, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static UserCommunityGroupClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Providers are resolved in argument order: the bus, then Retrofit, then AccountManager. This
    // order must line up with the module method's parameters, which
    // proxyProvideUserCommunityGroupClient passes through unchanged.
    return proxyProvideUserCommunityGroupClient(module, appBusProvider.get(), restAdapterProvider.get(), accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideUserCommunityGroupClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideUserCommunityGroupClientFactory(module, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static UserCommunityGroupClient proxyProvideUserCommunityGroupClient(WebServicesModule instance,
      AppBus appBus, Retrofit restAdapter, AccountManager accountManager) {
    // A null from the module becomes a NullPointerException carrying this message, so a null
    // client never reaches callers.
    return Preconditions.checkNotNull(instance.provideUserCommunityGroupClient(appBus, restAdapter, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
