/*
 * Builds a UserPlaceManager from the preferences repository, account manager, user place client
 * and user place repository, which it resolves from providers and passes to
 * ManagerModule.provideUserPlaceManager. A call to get() hands the stored providers to the static
 * provideInstance, which unwraps them and calls proxyProvideUserPlaceManager. The static create()
 * method assembles the factory. The class holds no built instance, so each get() reruns the full
 * resolution and construction.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserPlaceManagerFactory implements Factory<UserPlaceManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserPlaceClient> clientProvider;

  public final Provider<UserPlaceRepository> repositoryProvider;

  /**
   * Only assigns fields. Provider resolution waits until get().
   */
  public ManagerModule_ProvideUserPlaceManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserPlaceClient> clientProvider,
      Provider<UserPlaceRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserPlaceManager get() {
    return provideInstance(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static UserPlaceManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserPlaceClient> clientProvider,
      Provider<UserPlaceRepository> repositoryProvider) {
    // The four get() calls run left to right in parameter order. A failure in one skips the rest
    // and the module method.
    return proxyProvideUserPlaceManager(module, prefsProvider.get(), accountManagerProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideUserPlaceManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserPlaceClient> clientProvider,
      Provider<UserPlaceRepository> repositoryProvider) {
    return new ManagerModule_ProvideUserPlaceManagerFactory(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static UserPlaceManager proxyProvideUserPlaceManager(ManagerModule instance,
      SharedPreferencesRepository prefs, AccountManager accountManager, UserPlaceClient client,
      UserPlaceRepository repository) {
    // A null UserPlaceManager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserPlaceManager(prefs, accountManager, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
