/*
 * Supplies a UserTripClient to the Dagger graph by delegating to
 * WebServicesModule.provideUserTripClient. get() reads each of the six providers at call time and
 * hands the values to proxyProvideUserTripClient, which calls the module method and rejects a null
 * result. Nothing is cached here, so every get() pulls each provider once and asks the module for
 * a fresh client. The static create and proxy methods let callers build the factory or invoke the
 * module method without holding an instance.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideUserTripClientFactory implements Factory<UserTripClient> {
  /**
   * Module whose provideUserTripClient builds the client; it is kept for every get() call rather
   * than used once.
   */
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  public WebServicesModule_ProvideUserTripClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
  }

  /**
   * Each call produces a new client from current provider values, so any scoping or reuse must
   * come from whoever wraps this factory.
   */
  @Override
  public UserTripClient get() {  
    return provideInstance(module, busProvider, restAdapterProvider, accountManagerProvider,
        userTripRepositoryProvider, savedItineraryRepositoryProvider, savedItineraryClientProvider);
  }

  /**
   * The providers are resolved left to right in argument order, bus first and savedItineraryClient
   * last, so any side effects of their get() calls follow that order.
   */
  public static UserTripClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {
    return proxyProvideUserTripClient(module, busProvider.get(), restAdapterProvider.get(), accountManagerProvider.get(), userTripRepositoryProvider.get(), savedItineraryRepositoryProvider.get(), savedItineraryClientProvider.get());
  }

  /**
   * Only wraps the given module and providers; no provider is read until get() is called.
   */
  public static WebServicesModule_ProvideUserTripClientFactory create(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {  
    return new WebServicesModule_ProvideUserTripClientFactory(module, busProvider, restAdapterProvider, accountManagerProvider, userTripRepositoryProvider, savedItineraryRepositoryProvider, savedItineraryClientProvider);
  }

  /**
   * Usable directly with already-resolved dependencies, bypassing the providers entirely.
   */
  public static UserTripClient proxyProvideUserTripClient(WebServicesModule instance, AppBus bus,
      Retrofit restAdapter, AccountManager accountManager, UserTripRepository userTripRepository,
      SavedItineraryRepository savedItineraryRepository, SavedItineraryClient savedItineraryClient) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so callers never receive a null client.
    return Preconditions.checkNotNull(
        instance.provideUserTripClient(bus, restAdapter, accountManager, userTripRepository, savedItineraryRepository, savedItineraryClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
