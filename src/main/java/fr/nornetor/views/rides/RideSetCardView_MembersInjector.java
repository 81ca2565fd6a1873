/*
 * Dagger members injector for RideSetCardView. It keeps one provider per dependency and, in
 * injectMembers, takes a value from each and writes it into the view's public field. The bus,
 * which the card inherits from the base card view, is set through that class's injector. The ride
 * set and ride repositories, location manager, image loader and preferences are set through the
 * static helpers here, which other code can call to set one field alone.
 */
package fr.nornetor.views.rides;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RideSetCardView_MembersInjector implements MembersInjector<RideSetCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RideSetCardView_MembersInjector(Provider<AppBus> busProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider,
      Provider<RideRepository> rideRepositoryProvider, Provider<Picasso> imageLoaderProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RideSetCardView instance) {
    // Providers are queried on every call, so whether cards share instances depends on each
    // provider's scope.
    BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    // Both repositories are needed because the card's background task reads step ids from the
    // first and nearest rides from the second.
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectGeoLocationManager(RideSetCardView instance,
      GeoLocationManager geoLocationManager) {
    // Plain assignment without a null check.
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideSetRepository(RideSetCardView instance,
      RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectRideRepository(RideSetCardView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectImageLoader(RideSetCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(RideSetCardView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
