/*
 * Supplies UserTripManager instances to a Dagger graph by asking a ManagerModule to build one from
 * six dependencies. The constructor, or the static create method, stores the module and one
 * Provider per dependency. get() passes them to provideInstance, which resolves each Provider once
 * and hands the objects to proxyProvideUserTripManager. That method calls the module and rejects a
 * null result. The factory keeps no built instance, so every get() call resolves the dependencies
 * again and calls the module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserTripManagerFactory implements Factory<UserTripManager> {
  /**
   * The module whose provideUserTripManager method does the construction; every get() call on this
   * factory goes through this same module object.
   */
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserTripClient> userTripClientProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  public final Provider<SavedItineraryRepository> itineraryRepositoryProvider;

  public final Provider<SavedItineraryClient> itineraryClientProvider;

  /**
   * Stores the module and the Providers without calling any of them, so nothing is resolved until
   * get() runs.
   */
  public ManagerModule_ProvideUserTripManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripClient> userTripClientProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> itineraryRepositoryProvider,
      Provider<SavedItineraryClient> itineraryClientProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userTripClientProvider = userTripClientProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.itineraryClientProvider = itineraryClientProvider;
  }

  @Override
  public UserTripManager get() {
    // Goes through the same static path that callers holding only a module and Providers can use,
    // so both routes build the manager the same way.
    return provideInstance(module, prefsProvider, accountManagerProvider, userTripClientProvider, userTripRepositoryProvider, itineraryRepositoryProvider, itineraryClientProvider);
  }

  public static UserTripManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripClient> userTripClientProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> itineraryRepositoryProvider,
      Provider<SavedItineraryClient> itineraryClientProvider) {
    // Java evaluates these arguments left to right, so the Providers resolve in the order prefs,
    // account manager, user trip client, user trip repository, itinerary repository, itinerary
    // client. If one of them throws, the later ones are not resolved and the module is never
    // called.
    return proxyProvideUserTripManager(module, prefsProvider.get(), accountManagerProvider.get(), userTripClientProvider.get(), userTripRepositoryProvider.get(), itineraryRepositoryProvider.get(), itineraryClientProvider.get());
  }

  public static ManagerModule_ProvideUserTripManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTripClient> userTripClientProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> itineraryRepositoryProvider,
      Provider<SavedItineraryClient> itineraryClientProvider) {
    // Gives the same result as calling the constructor directly; no module or Provider is checked
    // or resolved here.
    return new ManagerModule_ProvideUserTripManagerFactory(module, prefsProvider, accountManagerProvider, userTripClientProvider, userTripRepositoryProvider, itineraryRepositoryProvider, itineraryClientProvider);
  }

  public static UserTripManager proxyProvideUserTripManager(ManagerModule instance,
      SharedPreferencesRepository prefs, AccountManager accountManager,
      UserTripClient userTripClient, UserTripRepository userTripRepository,
      SavedItineraryRepository itineraryRepository, SavedItineraryClient itineraryClient) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so callers of get() never receive null; a non-null result is returned
    // unchanged.
    return Preconditions.checkNotNull(instance.provideUserTripManager(prefs, accountManager, userTripClient, userTripRepository, itineraryRepository, itineraryClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
