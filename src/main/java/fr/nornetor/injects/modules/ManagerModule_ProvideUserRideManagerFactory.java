/*
 * Creates a UserRideManager from the preferences repository, account manager, user ride client and
 * user ride repository, passing them to ManagerModule.provideUserRideManager after resolving each
 * provider. A call to get() delegates to the static provideInstance, which calls
 * proxyProvideUserRideManager with the concrete objects. The static create() method wires a new
 * factory. Since nothing is cached, each get() resolves the providers and calls the module method
 * anew.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserRideManagerFactory implements Factory<UserRideManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserRideClient> clientProvider;

  public final Provider<UserRideRepository> repositoryProvider;

  /**
   * Keeps the providers unresolved, so building the factory does not build any dependency.
   */
  public ManagerModule_ProvideUserRideManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserRideClient> clientProvider,
      Provider<UserRideRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRideManager get() {
    return provideInstance(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static UserRideManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserRideClient> clientProvider,
      Provider<UserRideRepository> repositoryProvider) {
    // Resolves prefs, account manager, client and repository in that order. If any provider
    // throws, the later ones are skipped and no manager is built.
    return proxyProvideUserRideManager(module, prefsProvider.get(), accountManagerProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideUserRideManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserRideClient> clientProvider,
      Provider<UserRideRepository> repositoryProvider) {
    return new ManagerModule_ProvideUserRideManagerFactory(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static UserRideManager proxyProvideUserRideManager(ManagerModule instance,
      SharedPreferencesRepository prefs, AccountManager accountManager, UserRideClient client,
      UserRideRepository repository) {
    // Throws a NullPointerException with this message if provideUserRideManager returns null.
    return Preconditions.checkNotNull(instance.provideUserRideManager(prefs, accountManager, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
