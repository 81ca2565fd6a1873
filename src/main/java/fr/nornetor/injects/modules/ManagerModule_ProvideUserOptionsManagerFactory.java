/*
 * Supplies a UserOptionsManager by resolving the preferences repository, account manager and user
 * client from providers and handing them to ManagerModule.provideUserOptionsManager. The path runs
 * from get() through provideInstance to proxyProvideUserOptionsManager, with create() as the
 * static constructor. Nothing is cached, so each get() yields a freshly built manager from the
 * module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserOptionsManagerFactory implements Factory<UserOptionsManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * The client type is UserClient from the user package. No repository is injected for this
   * manager.
   */
  public final Provider<UserClient> clientProvider;

  public ManagerModule_ProvideUserOptionsManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserClient> clientProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserOptionsManager get() {
    return provideInstance(module, prefsProvider, accountManagerProvider, clientProvider);
  }

  public static UserOptionsManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserClient> clientProvider) {
    // Resolves prefs, account manager and client in that order. An exception from any provider
    // prevents the module call.
    return proxyProvideUserOptionsManager(module, prefsProvider.get(), accountManagerProvider.get(), clientProvider.get());
  }

  public static ManagerModule_ProvideUserOptionsManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<UserClient> clientProvider) {
    return new ManagerModule_ProvideUserOptionsManagerFactory(module, prefsProvider, accountManagerProvider, clientProvider);
  }

  public static UserOptionsManager proxyProvideUserOptionsManager(ManagerModule instance,
      SharedPreferencesRepository prefs, AccountManager accountManager, UserClient client) {
    // When provideUserOptionsManager returns null, this throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUserOptionsManager(prefs, accountManager, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
