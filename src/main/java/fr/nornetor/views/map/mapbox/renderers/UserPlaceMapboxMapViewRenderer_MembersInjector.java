/*
 * Supplies a UserPlaceMapboxMapViewRenderer with its bus and user-place repository through Dagger
 * providers. injectMembers takes one value from each provider and passes it to the matching static
 * setter, which assigns the renderer's field directly.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class UserPlaceMapboxMapViewRenderer_MembersInjector implements MembersInjector<UserPlaceMapboxMapViewRenderer> {
  public final Provider<AppBus> busProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public UserPlaceMapboxMapViewRenderer_MembersInjector(Provider<AppBus> busProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.busProvider = busProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  /**
   * A new value is fetched from each provider on every call, in bus-then-repository order.
   */
  @Override
  public void injectMembers(UserPlaceMapboxMapViewRenderer instance) {
    injectBus(instance, busProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
  }

  /**
   * The static setters allow a single field to be assigned with an already-resolved value, without
   * using the providers.
   */
  public static void injectBus(UserPlaceMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectUserPlaceRepository(UserPlaceMapboxMapViewRenderer instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }
}
