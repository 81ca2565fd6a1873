/*
 * Supplies SavedItineraryWeatherAlertClient to a Dagger graph from
 * WebServicesModule.provideSavedItineraryWeatherAlertClient, which is fed an AppBus, a Retrofit
 * instance and an AccountManager. The module and three Providers are stored unresolved. get() goes
 * through provideInstance, which resolves them in that order, to
 * proxyProvideSavedItineraryWeatherAlertClient, which invokes the module and throws rather than
 * return null. Each get() builds afresh from the module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory implements Factory<SavedItineraryWeatherAlertClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<Retrofit> restAdapterProvider;

  /**
   * Here the account manager comes last, after Retrofit, whereas the cyclability and stats
   * factories take it second; the order only has to match this factory's own method signatures.
   */
  public final Provider<AccountManager> accountManagerProvider;

  public WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SavedItineraryWeatherAlertClient get() {
    return provideInstance(module, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static SavedItineraryWeatherAlertClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Resolves the bus, then Retrofit, then the account manager; an exception from any of them
    // stops the remaining resolution and the module call.
    return proxyProvideSavedItineraryWeatherAlertClient(module, appBusProvider.get(), restAdapterProvider.get(), accountManagerProvider.get());
  }

  public static WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory(module, appBusProvider, restAdapterProvider, accountManagerProvider);
  }

  public static SavedItineraryWeatherAlertClient proxyProvideSavedItineraryWeatherAlertClient(WebServicesModule instance,
      AppBus appBus, Retrofit restAdapter, AccountManager accountManager) {
    // A null client from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedItineraryWeatherAlertClient(appBus, restAdapter, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
