/*
 * Supplies SavedItineraryClient to a Dagger graph from
 * WebServicesModule.provideSavedItineraryClient, which takes seven dependencies: preferences, an
 * AppBus, an OkHttpClient.Builder, an AccountManager, a SavedItineraryRepository, a
 * ReverseGeocodingClient and an Executor. The constructor or create stores the module with one
 * Provider per dependency, resolving none of them. Each get() passes the stored values to
 * provideInstance, which resolves every Provider once. They then go to
 * proxyProvideSavedItineraryClient, which invokes the module and rejects a null result. No client
 * is cached here, so each get() repeats the whole chain.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import java.util.concurrent.Executor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class WebServicesModule_ProvideSavedItineraryClientFactory implements Factory<SavedItineraryClient> {
  public final WebServicesModule module;

  public final Provider<SharedPreferencesRepository> preferencesProvider;

  public final Provider<AppBus> appBusProvider;

  public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * SavedItineraryRepository is also a dependency of the user trip manager factory; whether both
   * receive one shared instance depends on how the graph binds it.
   */
  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  /**
   * A plain java.util.concurrent.Executor; this factory only passes it along and never runs tasks
   * on it.
   */
  public final Provider<Executor> executorProvider;

  /**
   * Keeps the module and all seven Providers as given; none is called here, so building this
   * factory cannot fail on a dependency that is not yet available.
   */
  public WebServicesModule_ProvideSavedItineraryClientFactory(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.appBusProvider = appBusProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SavedItineraryClient get() {
    return provideInstance(module, preferencesProvider, appBusProvider, okHttpClientBuilderProvider, accountManagerProvider, savedItineraryRepositoryProvider, reverseGeocodingClientProvider, executorProvider);
  }

  public static SavedItineraryClient provideInstance(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<Executor> executorProvider) {
    // Arguments are evaluated left to right, so dependencies resolve in the order preferences,
    // bus, OkHttp builder, account manager, repository, reverse-geocoding client, executor. If,
    // for example, the repository Provider throws, neither the geocoding client nor the executor
    // is resolved and the module is never called.
    return proxyProvideSavedItineraryClient(module, preferencesProvider.get(), appBusProvider.get(), okHttpClientBuilderProvider.get(), accountManagerProvider.get(), savedItineraryRepositoryProvider.get(), reverseGeocodingClientProvider.get(), executorProvider.get());
  }

  public static WebServicesModule_ProvideSavedItineraryClientFactory create(WebServicesModule module,
      Provider<SharedPreferencesRepository> preferencesProvider, Provider<AppBus> appBusProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<Executor> executorProvider) {
    // Gives the same result as calling the constructor; no argument is checked or resolved.
    return new WebServicesModule_ProvideSavedItineraryClientFactory(module, preferencesProvider, appBusProvider, okHttpClientBuilderProvider, accountManagerProvider, savedItineraryRepositoryProvider, reverseGeocodingClientProvider, executorProvider);
  }

  public static SavedItineraryClient proxyProvideSavedItineraryClient(WebServicesModule instance,
      SharedPreferencesRepository preferences, AppBus appBus,
      OkHttpClient.Builder okHttpClientBuilder, AccountManager accountManager,
      SavedItineraryRepository savedItineraryRepository,
      ReverseGeocodingClient reverseGeocodingClient, Executor executor) {
    // The module receives the seven objects in the same order as its parameters; a null return is
    // turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSavedItineraryClient(preferences, appBus, okHttpClientBuilder, accountManager, savedItineraryRepository, reverseGeocodingClient, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
