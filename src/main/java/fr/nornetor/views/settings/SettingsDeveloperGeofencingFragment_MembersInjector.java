/*
 * Fills the geofencing fragment's injected fields from five providers. injectMembers first sets
 * the base fragment's bus and toast manager through that class's injector, then sets the map view,
 * the location manager and the geofencing manager. Each provider is asked for a value on every
 * injection, so whether instances are shared depends on the providers. The static per-field
 * setters let other injectors set one field without building this class.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

public final class SettingsDeveloperGeofencingFragment_MembersInjector implements MembersInjector<SettingsDeveloperGeofencingFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NornetorMapView> mapViewProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<GeofencingManager> geofencingManagerProvider;

  public SettingsDeveloperGeofencingFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<NornetorMapView> mapViewProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<GeofencingManager> geofencingManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.mapViewProvider = mapViewProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
  }

  @Override
  public void injectMembers(SettingsDeveloperGeofencingFragment instance) {
    // Base class fields are set first, in the same order as the constructor parameters.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectGeofencingManager(instance, geofencingManagerProvider.get());
  }

  /**
   * It is static and takes the instance, so injectors for subclasses can reuse it for this single
   * field.
   */
  public static void injectMapView(SettingsDeveloperGeofencingFragment instance,
      NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectLocationManager(SettingsDeveloperGeofencingFragment instance,
      GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectGeofencingManager(SettingsDeveloperGeofencingFragment instance,
      GeofencingManager geofencingManager) {
    instance.geofencingManager = geofencingManager;
  }
}
