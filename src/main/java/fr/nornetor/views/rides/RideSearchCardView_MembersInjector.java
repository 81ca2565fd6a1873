/*
 * Dagger members injector for RideSearchCardView. It holds one provider per dependency and, in
 * injectMembers, pulls a value from each and assigns it to the matching public field of the view.
 * The bus field is set through the base card view's injector and the other fields through the
 * static helpers here. Other code can call those helpers on their own to set a single field.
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

public final class RideSearchCardView_MembersInjector implements MembersInjector<RideSearchCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<Picasso> imageLoaderProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RideSearchCardView_MembersInjector(Provider<AppBus> busProvider,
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
  public void injectMembers(RideSearchCardView instance) {
    // Every call asks each provider anew, so whether cards share an instance depends on the
    // provider's scope; the bus goes through the base class helper, which sets the field the card
    // inherits.
    BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument leaves the field null.
   */
  public static void injectGeoLocationManager(RideSearchCardView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(RideSearchCardView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectImageLoader(RideSearchCardView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(RideSearchCardView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
