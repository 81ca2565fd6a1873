/*
 * Supplies an AuthenticationClient by passing an AppBus, an AccountManager, a Retrofit instance
 * and an AbTestingClient to WebServicesModule.provideAuthenticationClient. The constructor or
 * create captures the module and the four providers. get forwards them to provideInstance, which
 * resolves each provider on every call. proxyProvideAuthenticationClient builds the client through
 * the module and turns a null result into a NullPointerException. The AbTestingClient dependency
 * has the same type that the AbTesting factory in this package produces.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideAuthenticationClientFactory implements Factory<AuthenticationClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Retrofit> restAdapterProvider;

  // Resolved only inside provideInstance, so any work needed to obtain the AbTestingClient happens
  // at each get call and not at construction.
  public final Provider<AbTestingClient> abTestingClientProvider;

  // No argument is checked here; a null provider fails only when get dereferences it.
  public WebServicesModule_ProvideAuthenticationClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider, Provider<AbTestingClient> abTestingClientProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.abTestingClientProvider = abTestingClientProvider;
  }

  @Override
  public AuthenticationClient get() {
    return provideInstance(module, busProvider, accountManagerProvider, restAdapterProvider, abTestingClientProvider);
  }

  // Arguments are evaluated left to right, so the providers are resolved in the order bus, account
  // manager, Retrofit, AbTesting client. A failure in an earlier provider stops the later ones
  // from being resolved.
  public static AuthenticationClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Retrofit> restAdapterProvider, Provider<AbTestingClient> abTestingClientProvider) {
    return proxyProvideAuthenticationClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), abTestingClientProvider.get());
  }

  public static WebServicesModule_ProvideAuthenticationClientFactory create(
      WebServicesModule module, Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AbTestingClient> abTestingClientProvider) {
    return new WebServicesModule_ProvideAuthenticationClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, abTestingClientProvider);
  }

  public static AuthenticationClient proxyProvideAuthenticationClient(WebServicesModule instance,
      AppBus bus, AccountManager accountManager, Retrofit restAdapter,
      AbTestingClient abTestingClient) {
    // Rejects a null from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAuthenticationClient(bus, accountManager, restAdapter, abTestingClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
