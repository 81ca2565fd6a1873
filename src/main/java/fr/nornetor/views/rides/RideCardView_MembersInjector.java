/*
 * Fills a RideCardView's injected fields from Dagger providers. The constructor keeps one provider
 * per dependency. injectMembers asks each provider for a value and assigns it, setting the bus
 * through the BaseCardView injector and the four ride-card fields through the static setters here.
 * Every call to injectMembers calls get on all five providers again, so whether cards share
 * instances depends on how those providers are scoped.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideCardView_MembersInjector implements MembersInjector<RideCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RideCardView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideRepository> rideRepositoryProvider, Provider<Picasso> imageLoaderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RideCardView instance) {
    // The bus field belongs to BaseCardView, so it is set through that class's injector rather
    // than a setter here.
    BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The setter is static, so a single field can be set without an injector instance, in the same
   * way injectMembers sets the bus through BaseCardView's setter.
   */
  public static void injectGeoLocationManager(
      RideCardView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(RideCardView instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectImageLoader(RideCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(RideCardView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
