/*
 * Wires a MapLiveTrackerToolsView from three providers kept by the constructor. Each injectMembers
 * call asks each provider once and stores the results. The geolocation manager goes into the one
 * @Inject field that stop() reads.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the managers of
 * MapLiveTrackerToolsView.
 */
public final class MapLiveTrackerToolsView_MembersInjector implements MembersInjector<MapLiveTrackerToolsView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * The providers are only stored here; no get() runs until injectMembers.
   */
  public MapLiveTrackerToolsView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(MapLiveTrackerToolsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Set after the two base values, though no assignment here depends on an earlier one.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Public and static so a caller can set the field without building this injector. The value is
   * stored exactly as given.
   */
  public static void injectGeoLocationManager(MapLiveTrackerToolsView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
