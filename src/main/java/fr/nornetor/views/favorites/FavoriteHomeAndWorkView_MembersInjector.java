/*
 * Dagger members injector that fills a FavoriteHomeAndWorkView's dependency fields from five
 * providers. injectMembers first sets the bus and toast manager through the static methods of
 * BaseConstraintLayout_MembersInjector. It then sets the user-place repository, client and account
 * manager through this class's own static setters. Each provider's get is called once per
 * injection, so whether views share an instance depends on how those providers are scoped.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class FavoriteHomeAndWorkView_MembersInjector implements MembersInjector<FavoriteHomeAndWorkView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<UserPlaceClient> userPlaceClientProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public FavoriteHomeAndWorkView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(FavoriteHomeAndWorkView instance) {
    // Fields inherited from the base layout are filled first, using that base class's injector,
    // and the fields declared on FavoriteHomeAndWorkView come after.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Public static setters write the field directly, so other injectors can reuse them, the same
   * way this class reuses the base layout's setters.
   */
  public static void injectUserPlaceRepository(FavoriteHomeAndWorkView instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceClient(FavoriteHomeAndWorkView instance,
      UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectAccountManager(FavoriteHomeAndWorkView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
