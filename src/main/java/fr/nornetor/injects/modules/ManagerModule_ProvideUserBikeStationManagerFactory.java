/*
 * Produces a UserBikeStationManager from an account manager, a user bike station client, a user
 * bike station repository and the preferences repository, passed to
 * ManagerModule.provideUserBikeStationManager. A call to get() forwards the stored providers to
 * the static provideInstance, which unwraps them and calls proxyProvideUserBikeStationManager. The
 * static create() method builds the factory. Every get() repeats the chain, because no result is
 * stored.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserBikeStationManagerFactory implements Factory<UserBikeStationManager> {
  public final ManagerModule module;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserBikeStationClient> bikeStationClientProvider;

  public final Provider<UserBikeStationRepository> bikeStationRepositoryProvider;

  /**
   * Comes last here, unlike the factories that take prefs first, to follow the parameter order of
   * provideUserBikeStationManager. Arguments must keep this order.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Stores the providers in the same order as its parameters and calls none of them.
   */
  public ManagerModule_ProvideUserBikeStationManagerFactory(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserBikeStationClient> bikeStationClientProvider,
      Provider<UserBikeStationRepository> bikeStationRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserBikeStationManager get() {
    return provideInstance(module, accountManagerProvider, bikeStationClientProvider, bikeStationRepositoryProvider, prefsProvider);
  }

  public static UserBikeStationManager provideInstance(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserBikeStationClient> bikeStationClientProvider,
      Provider<UserBikeStationRepository> bikeStationRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Java evaluates the arguments left to right, so the account manager is resolved first and
    // prefs last. If an earlier provider throws, the later ones are never queried.
    return proxyProvideUserBikeStationManager(module, accountManagerProvider.get(), bikeStationClientProvider.get(), bikeStationRepositoryProvider.get(), prefsProvider.get());
  }

  public static ManagerModule_ProvideUserBikeStationManagerFactory create(ManagerModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserBikeStationClient> bikeStationClientProvider,
      Provider<UserBikeStationRepository> bikeStationRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ManagerModule_ProvideUserBikeStationManagerFactory(module, accountManagerProvider, bikeStationClientProvider, bikeStationRepositoryProvider, prefsProvider);
  }

  public static UserBikeStationManager proxyProvideUserBikeStationManager(ManagerModule instance,
      AccountManager accountManager, UserBikeStationClient bikeStationClient,
      UserBikeStationRepository bikeStationRepository, SharedPreferencesRepository prefs) {
    // Throws a NullPointerException with this message when provideUserBikeStationManager returns
    // null.
    return Preconditions.checkNotNull(instance.provideUserBikeStationManager(accountManager, bikeStationClient, bikeStationRepository, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
