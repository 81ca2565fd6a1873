/*
 * Supplies CommunityGroupClient to a Dagger graph by handing an AppBus and a Retrofit instance to
 * WebServicesModule.provideCommunityGroupClient. The constructor or create stores the module and
 * both Providers. get() sends them through provideInstance, which resolves each Provider once, to
 * proxyProvideCommunityGroupClient, which calls the module and rejects null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideCommunityGroupClientFactory implements Factory<CommunityGroupClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideCommunityGroupClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public CommunityGroupClient get() {
    return provideInstance(module, appBusProvider, restAdapterProvider);
  }

  public static CommunityGroupClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider) {
    // The bus is resolved before the Retrofit instance; if either Provider throws, the module
    // method is not reached.
    return proxyProvideCommunityGroupClient(module, appBusProvider.get(), restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideCommunityGroupClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider) {
    return new WebServicesModule_ProvideCommunityGroupClientFactory(module, appBusProvider, restAdapterProvider);
  }

  public static CommunityGroupClient proxyProvideCommunityGroupClient(WebServicesModule instance,
      AppBus appBus, Retrofit restAdapter) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommunityGroupClient(appBus, restAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
