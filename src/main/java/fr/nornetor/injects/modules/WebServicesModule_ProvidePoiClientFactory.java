/*
 * Builds a PoiClient on demand by resolving the bus, account manager, Retrofit instance and three
 * POI repositories from their providers, then handing them to WebServicesModule.providePoiClient.
 * Calls always run the same way: get passes the stored fields to the static provideInstance, which
 * resolves every provider and passes the plain values to proxyProvidePoiClient, where the module
 * is called and its result checked for null. The fields are fixed at construction and shared by
 * every get call. Nothing is cached here, so each get asks the module for a fresh result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvidePoiClientFactory
  implements Factory<PoiClient>
{
  /**
   * The module whose providePoiClient does the actual construction; it is not checked for null
   * here, so a null module only fails once get runs.
   */
  public final WebServicesModule module;
  /**
   * Providers are stored rather than resolved values, so dependencies are fetched on each get, not
   * when this factory is built.
   */
  public final Provider<AppBus> busProvider;
  public final Provider<AccountManager> accountManagerProvider;
  public final Provider<Retrofit> restAdapterProvider;
  public final Provider<PoiRepository> poiRepositoryProvider;
  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  public final Provider<PoiLabelRepository> poiLabelRepositoryProvider;

  public WebServicesModule_ProvidePoiClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
  }

  @Override
  public PoiClient get()
  {
    return provideInstance(this.module, this.busProvider, this.accountManagerProvider, this.restAdapterProvider, this.poiRepositoryProvider, this.poiCategoryRepositoryProvider, this.poiLabelRepositoryProvider);
  }

  public static PoiClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers are queried in parameter order, bus
    // first and label repository last; an exception from any of them stops the chain before the
    // module is called.
    return proxyProvidePoiClient(module, busProvider.get(), accountManagerProvider.get(), restAdapterProvider.get(), poiRepositoryProvider.get(), poiCategoryRepositoryProvider.get(), poiLabelRepositoryProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor; it performs no checks of its own and
   * defers all resolution to get.
   */
  public static WebServicesModule_ProvidePoiClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<AccountManager> accountManagerProvider, Provider<Retrofit> restAdapterProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider) {
    return new WebServicesModule_ProvidePoiClientFactory(module, busProvider, accountManagerProvider, restAdapterProvider, poiRepositoryProvider, poiCategoryRepositoryProvider, poiLabelRepositoryProvider);
  }

  public static PoiClient proxyProvidePoiClient(WebServicesModule instance, AppBus bus, AccountManager accountManager, Retrofit restAdapter, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // providePoiClient returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.providePoiClient(bus, accountManager, restAdapter, poiRepository, poiCategoryRepository, poiLabelRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
