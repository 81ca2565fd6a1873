/*
 * Supplies AccountManager to Dagger: each get() resolves the shared preferences from its provider
 * and passes them to ManagerModule.provideAccountManager, whose result is checked for null. The
 * static create and proxy methods let other code build this factory or call the module directly
 * without going through get().
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public ManagerModule_ProvideAccountManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AccountManager get() {
    return provideInstance(module, prefsProvider);
  }

  public static AccountManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // prefsProvider.get() runs before the module method on every call, so any failure to produce
    // preferences stops here, and no AccountManager is cached by this factory.
    return proxyProvideAccountManager(module, prefsProvider.get());
  }

  public static ManagerModule_ProvideAccountManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ManagerModule_ProvideAccountManagerFactory(module, prefsProvider);
  }

  public static AccountManager proxyProvideAccountManager(ManagerModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
