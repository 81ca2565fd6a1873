/*
 * Wires a RideSetMapboxMapViewRenderer's four dependencies into its fields, following Dagger's
 * MembersInjector contract. The constructor keeps one Provider per dependency. injectMembers asks
 * each provider for a value and hands it to the matching static setter, which writes the
 * renderer's field directly, so those fields must be visible from this package.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of RideSetMapboxMapViewRenderer from one provider per dependency.
 */
public final class RideSetMapboxMapViewRenderer_MembersInjector implements MembersInjector<RideSetMapboxMapViewRenderer> {
  public final Provider<AppBus> busProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<RideSetManager> rideSetManagerProvider;

  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  /**
   * Stores the providers without checking them; a null provider only fails later, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public RideSetMapboxMapViewRenderer_MembersInjector(Provider<AppBus> busProvider, Provider<Picasso> imageLoaderProvider, Provider<RideSetManager> rideSetManagerProvider, Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.busProvider = busProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  /**
   * Calls get() on every provider each time it runs, so whether two renderers share a bus or image
   * loader depends on how each provider is bound; a null value is written as is.
   */
  @Override
  public void injectMembers(RideSetMapboxMapViewRenderer instance) {
    injectBus(instance, busProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
  }

  public static void injectBus(RideSetMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectImageLoader(RideSetMapboxMapViewRenderer instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRideSetManager(RideSetMapboxMapViewRenderer instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }

  public static void injectRideSetRepository(RideSetMapboxMapViewRenderer instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }
}
