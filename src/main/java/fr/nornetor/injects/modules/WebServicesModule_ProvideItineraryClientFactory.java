/*
 * Supplies ItineraryClient to a Dagger graph from WebServicesModule.provideItineraryClient, which
 * takes an AccountManager, an OkHttpClient.Builder and a SharedPreferencesRepository. Unlike the
 * Retrofit-based factories here, this one receives an OkHttp builder rather than a Retrofit
 * instance. Construction stores the module and the Providers. Each get() resolves them in that
 * order through provideInstance, then calls proxyProvideItineraryClient, which invokes the module
 * and rejects null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class WebServicesModule_ProvideItineraryClientFactory implements Factory<ItineraryClient> {
  public final WebServicesModule module;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the OkHttpClient.Builder handed to the module; OkHttp builders are mutable, so
   * whether one builder is shared across calls depends on the binding behind this Provider.
   */
  public final Provider<OkHttpClient.Builder> builderForOldVersionsProvider;

  public final Provider<SharedPreferencesRepository> preferencesProvider;

  public WebServicesModule_ProvideItineraryClientFactory(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient.Builder> builderForOldVersionsProvider,
      Provider<SharedPreferencesRepository> preferencesProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.builderForOldVersionsProvider = builderForOldVersionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ItineraryClient get() {
    return provideInstance(module, accountManagerProvider, builderForOldVersionsProvider, preferencesProvider);
  }

  public static ItineraryClient provideInstance(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient.Builder> builderForOldVersionsProvider,
      Provider<SharedPreferencesRepository> preferencesProvider) {
    // Providers resolve left to right: account manager, builder, preferences; a failure in one
    // skips the rest and the module call.
    return proxyProvideItineraryClient(module, accountManagerProvider.get(), builderForOldVersionsProvider.get(), preferencesProvider.get());
  }

  public static WebServicesModule_ProvideItineraryClientFactory create(WebServicesModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient.Builder> builderForOldVersionsProvider,
      Provider<SharedPreferencesRepository> preferencesProvider) {
    return new WebServicesModule_ProvideItineraryClientFactory(module, accountManagerProvider, builderForOldVersionsProvider, preferencesProvider);
  }

  public static ItineraryClient proxyProvideItineraryClient(WebServicesModule instance,
      AccountManager accountManager, OkHttpClient.Builder builderForOldVersions,
      SharedPreferencesRepository preferences) {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideItineraryClient(accountManager, builderForOldVersions, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
