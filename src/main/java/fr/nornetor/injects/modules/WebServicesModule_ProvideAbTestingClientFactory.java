/*
 * Supplies an AbTestingClient by handing a Retrofit instance, an AccountManager and an
 * AbTestingRepository to the WebServicesModule. The constructor and create only store the module
 * and the three providers, and nothing is resolved yet. Each get call goes through
 * provideInstance, which pulls one value from each provider. proxyProvideAbTestingClient then has
 * the module build the client and rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideAbTestingClientFactory implements Factory<AbTestingClient> {
  public final WebServicesModule module;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<AbTestingRepository> abTestingRepositoryProvider;

  // Stores the arguments without checking them, so a null module or provider only shows up as a
  // NullPointerException once get runs.
  public WebServicesModule_ProvideAbTestingClientFactory(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AbTestingRepository> abTestingRepositoryProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.abTestingRepositoryProvider = abTestingRepositoryProvider;
  }

  @Override
  public AbTestingClient get() {
    return provideInstance(module, restAdapterProvider, accountManagerProvider, abTestingRepositoryProvider);
  }

  // Java evaluates arguments left to right, so the providers are resolved in the order Retrofit,
  // AccountManager, repository. This class keeps no cached client, so every call invokes the
  // module again.
  public static AbTestingClient provideInstance(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AbTestingRepository> abTestingRepositoryProvider) {
    return proxyProvideAbTestingClient(module, restAdapterProvider.get(), accountManagerProvider.get(), abTestingRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideAbTestingClientFactory create(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AbTestingRepository> abTestingRepositoryProvider) {
    return new WebServicesModule_ProvideAbTestingClientFactory(module, restAdapterProvider, accountManagerProvider, abTestingRepositoryProvider);
  }

  public static AbTestingClient proxyProvideAbTestingClient(WebServicesModule instance,
      Retrofit restAdapter, AccountManager accountManager, AbTestingRepository abTestingRepository) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so no caller receives a null client.
    return Preconditions.checkNotNull(instance.provideAbTestingClient(restAdapter, accountManager, abTestingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
