/*
 * Fills the dependency fields of a favorite places page view from six providers. injectMembers
 * first sets the bus and toast manager through the base frame layout injector. It then sets the
 * repository, client, shortcut manager and location manager through the static setters here. Each
 * provider is asked for one value per call, and each static setter assigns a single field and can
 * also be used on its own.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class FavoritePlacesPageView_MembersInjector implements MembersInjector<FavoritePlacesPageView> {
  /**
   * Each provider is kept for the injector's lifetime and queried again on every injectMembers
   * call.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<UserPlaceClient> userPlaceClientProvider;

  public final Provider<ShortcutManager> shortcutManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public FavoritePlacesPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<ShortcutManager> shortcutManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(FavoritePlacesPageView instance) {
    // Base-class fields are injected before this class's own fields.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectShortcutManager(instance, shortcutManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever the provider returned is stored as
   * is.
   */
  public static void injectUserPlaceRepository(FavoritePlacesPageView instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceClient(FavoritePlacesPageView instance,
      UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectShortcutManager(FavoritePlacesPageView instance,
      ShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  public static void injectGeoLocationManager(FavoritePlacesPageView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
