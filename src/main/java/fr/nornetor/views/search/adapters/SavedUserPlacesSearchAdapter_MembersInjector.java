/*
 * Injects the bus, a user-place client and a user-place repository into a
 * SavedUserPlacesSearchAdapter. The providers are kept from the constructor. injectMembers reads
 * each provider once per call and routes the value through the matching static setter, bus first.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of a SavedUserPlacesSearchAdapter.
 */
public final class SavedUserPlacesSearchAdapter_MembersInjector implements MembersInjector<SavedUserPlacesSearchAdapter> {
  public final Provider<AppBus> busProvider;

  public final Provider<UserPlaceClient> userPlaceClientProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  /**
   * Keeps the providers without calling them, so building the injector fetches no values.
   */
  public SavedUserPlacesSearchAdapter_MembersInjector(Provider<AppBus> busProvider, Provider<UserPlaceClient> userPlaceClientProvider, Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.busProvider = busProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  @Override
  public void injectMembers(SavedUserPlacesSearchAdapter instance) {
    // No base-class injector is called, so all three fields are set here by this class's own
    // setters.
    injectBus(instance, busProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
  }

  /**
   * The three setters only assign fields and do no checking, so a null value is stored as given.
   */
  public static void injectBus(SavedUserPlacesSearchAdapter instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectUserPlaceClient(SavedUserPlacesSearchAdapter instance, UserPlaceClient userPlaceClient) {
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectUserPlaceRepository(SavedUserPlacesSearchAdapter instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }
}
