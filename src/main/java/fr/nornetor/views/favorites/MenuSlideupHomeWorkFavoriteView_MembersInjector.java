/*
 * Dagger members injector that holds one provider per injected field and copies a value from each
 * provider into a view instance. injectMembers first sets the two fields declared on
 * BaseConstraintLayout, the bus and the toast manager, through that class's own injector. It then
 * sets the five fields declared on the view itself. The per-field setters are public and static,
 * so a single field can be set without an instance of this injector.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MenuSlideupHomeWorkFavoriteView_MembersInjector implements MembersInjector<MenuSlideupHomeWorkFavoriteView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserPlaceClient> userPlaceClientProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Providers are only stored here, not called; values are fetched when injectMembers runs, once
   * per provider on each call.
   */
  public MenuSlideupHomeWorkFavoriteView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MenuSlideupHomeWorkFavoriteView instance) {
    // Parent fields are set before the view's own; every one of the seven fields receives a value
    // on each call.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the public field directly with no check of the value; the other static setters below
   * do the same for their own field.
   */
  public static void injectUserPlaceRepository(MenuSlideupHomeWorkFavoriteView instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectAccountManager(MenuSlideupHomeWorkFavoriteView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserPlaceClient(MenuSlideupHomeWorkFavoriteView instance,
      UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectGeoLocationManager(MenuSlideupHomeWorkFavoriteView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAnalytics(MenuSlideupHomeWorkFavoriteView instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
