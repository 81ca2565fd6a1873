/*
 * Builds a SavedItineraryManager from the preferences repository, account manager, saved itinerary
 * client and saved itinerary repository, passing them to
 * ManagerModule.provideSavedItineraryManager. A call to get() hands the stored providers to the
 * static provideInstance, which resolves them and calls proxyProvideSavedItineraryManager. The
 * static create() method assembles the factory. No instance is cached, so every get() resolves all
 * four dependencies again and rebuilds the manager.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideSavedItineraryManagerFactory implements Factory<SavedItineraryManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Adds an account dependency, so constructing this manager requires an AccountManager binding
   * besides the itinerary client and repository.
   */
  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<SavedItineraryClient> clientProvider;

  public final Provider<SavedItineraryRepository> repositoryProvider;

  /**
   * Only stores the references, so no provider is called until get().
   */
  public ManagerModule_ProvideSavedItineraryManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> clientProvider,
      Provider<SavedItineraryRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedItineraryManager get() {
    return provideInstance(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static SavedItineraryManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> clientProvider,
      Provider<SavedItineraryRepository> repositoryProvider) {
    // The providers are queried left to right: prefs, account manager, client, repository. An
    // exception from one of them skips the later ones and the module method.
    return proxyProvideSavedItineraryManager(module, prefsProvider.get(), accountManagerProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideSavedItineraryManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> clientProvider,
      Provider<SavedItineraryRepository> repositoryProvider) {
    return new ManagerModule_ProvideSavedItineraryManagerFactory(module, prefsProvider, accountManagerProvider, clientProvider, repositoryProvider);
  }

  public static SavedItineraryManager proxyProvideSavedItineraryManager(ManagerModule instance,
      SharedPreferencesRepository prefs, AccountManager accountManager, SavedItineraryClient client,
      SavedItineraryRepository repository) {
    // Rejects a null result from provideSavedItineraryManager with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideSavedItineraryManager(prefs, accountManager, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
