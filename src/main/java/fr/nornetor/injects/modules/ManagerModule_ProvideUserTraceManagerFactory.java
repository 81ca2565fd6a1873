/*
 * Builds a UserTraceManager from five inputs taken from providers: the preferences repository, a
 * user trace logger, the account manager, the user options manager and the user trace repository.
 * It passes them to ManagerModule.provideUserTraceManager. A call to get() forwards the providers
 * to the static provideInstance, which unwraps them and calls proxyProvideUserTraceManager. The
 * static create() method assembles the factory. Nothing is cached, so each get() repeats the whole
 * resolution.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideUserTraceManagerFactory implements Factory<UserTraceManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * ManagerModule also has a provideUserOptionsManager method, shown in its own factory. If the
   * graph binds this provider to it, resolving this field builds a UserOptionsManager, with its
   * prefs, account manager and client, before this manager.
   */
  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<UserTraceRepository> repositoryProvider;

  /**
   * Stores all six references without calling any provider.
   */
  public ManagerModule_ProvideUserTraceManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<UserTraceRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserTraceManager get() {
    return provideInstance(module, prefsProvider, userTraceLoggerProvider, accountManagerProvider, userOptionsManagerProvider, repositoryProvider);
  }

  public static UserTraceManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<UserTraceRepository> repositoryProvider) {
    // The arguments are evaluated left to right, so the logger is resolved before the account
    // manager and the user options manager before the repository. An exception from any provider
    // stops construction at that point.
    return proxyProvideUserTraceManager(module, prefsProvider.get(), userTraceLoggerProvider.get(), accountManagerProvider.get(), userOptionsManagerProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideUserTraceManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<UserTraceRepository> repositoryProvider) {
    return new ManagerModule_ProvideUserTraceManagerFactory(module, prefsProvider, userTraceLoggerProvider, accountManagerProvider, userOptionsManagerProvider, repositoryProvider);
  }

  public static UserTraceManager proxyProvideUserTraceManager(ManagerModule instance,
      SharedPreferencesRepository prefs, UserTraceLogger userTraceLogger,
      AccountManager accountManager, UserOptionsManager userOptionsManager,
      UserTraceRepository repository) {
    // A null from provideUserTraceManager becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserTraceManager(prefs, userTraceLogger, accountManager, userOptionsManager, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
