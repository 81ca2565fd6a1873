/*
 * Injects three ride collaborators into a RidesSearchAdapter: the client, the manager and the
 * repository. The constructor stores one provider for each. Every injectMembers call reads all
 * three once, in that order, and writes them through the static setters below.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.webservices.RideClient;

import javax.inject.Provider;

/**
 * Sets the injected fields of a RidesSearchAdapter.
 */
public final class RidesSearchAdapter_MembersInjector implements MembersInjector<RidesSearchAdapter> {
  public final Provider<RideClient> rideClientProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public RidesSearchAdapter_MembersInjector(Provider<RideClient> rideClientProvider, Provider<RideManager> rideManagerProvider, Provider<RideRepository> rideRepositoryProvider) {
    this.rideClientProvider = rideClientProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
  }

  /**
   * The order matters only if a provider fails: fields set before the failing get() stay set.
   */
  @Override
  public void injectMembers(RidesSearchAdapter instance) {
    injectRideClient(instance, rideClientProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
  }

  /**
   * Each setter is static and public, so the adapter's fields can be set by hand with values that
   * come from no provider.
   */
  public static void injectRideClient(RidesSearchAdapter instance, RideClient rideClient) {
    instance.rideClient = rideClient;
  }

  public static void injectRideManager(RidesSearchAdapter instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectRideRepository(RidesSearchAdapter instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }
}
