/*
 * Wires a MapLayersView from fourteen providers handed to the constructor. Each injectMembers call
 * asks every provider for one value. It passes the first two to the base layout's static setters
 * and assigns the other twelve straight into the view, one public static setter per field. No
 * assignment depends on another, because every call writes a different field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the fields of the
 * layers view.
 */
public final class MapLayersView_MembersInjector implements MembersInjector<MapLayersView> {
  /**
   * Its value is handed to BaseFrameLayout_MembersInjector.injectBus; this class has no setter of
   * its own for it.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * Supplies the BikeStationManager stored in the view's bssManager field.
   */
  public final Provider<BikeStationManager> bssManagerProvider;

  /**
   * Supplies the BikeParkingManager stored in parkingManager.
   */
  public final Provider<BikeParkingManager> parkingManagerProvider;

  public final Provider<PoiManager> poiManagerProvider;

  /**
   * The POI category repository gets its own provider and field, apart from poiManager.
   */
  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

  public final Provider<ReportManager> reportManagerProvider;

  /**
   * Supplies the SharedPreferencesRepository stored under the field name prefs.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * The bike station repository and the bike station client each get their own provider and field,
   * separate from bssManager.
   */
  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<UserPlaceManager> userPlaceManagerProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  /**
   * All fourteen parameters have distinct Provider types, so the compiler rejects arguments given
   * in the wrong order. The providers are kept, not called, so nothing is resolved until
   * injectMembers.
   */
  public MapLayersView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<BikeStationClient> bikeStationClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
  }

  /**
   * Calls get() fourteen times, once per provider, in constructor order. If any get() throws, the
   * statements after it never run and the later fields stay unset.
   */
  @Override
  public void injectMembers(MapLayersView instance) {
    // The same two base setters are shared by every layout injector in this document, so the bus
    // and toast manager are set the same way for each of those views.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // The twelve view-specific values follow. Each goes through its own static setter below.
    injectBssManager(instance, bssManagerProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
  }

  /**
   * No null check: whatever value arrives replaces the field, including on a second injection of
   * the same view.
   */
  public static void injectBssManager(MapLayersView instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectParkingManager(MapLayersView instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectPoiManager(MapLayersView instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiCategoryRepository(MapLayersView instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectReportManager(MapLayersView instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * A plain assignment like the others, so the prefs field must stay non-private for this package
   * to reach it.
   */
  public static void injectPrefs(MapLayersView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAnalytics(MapLayersView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets rideManager. Other code can call this setter on its own, without the rest of the
   * injection.
   */
  public static void injectRideManager(MapLayersView instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectGeoLocationManager(MapLayersView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBikeStationRepository(MapLayersView instance, BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectUserPlaceManager(MapLayersView instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  /**
   * The last of the twelve view-specific setters. It is a single assignment, so calling it twice
   * simply keeps the later client.
   */
  public static void injectBikeStationClient(MapLayersView instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }
}
