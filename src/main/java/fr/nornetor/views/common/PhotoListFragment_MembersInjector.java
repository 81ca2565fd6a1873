/*
 * Fills PhotoListFragment's fields. Of the three providers kept by the constructor, the bus and
 * toast manager ones feed BaseFragment's fields through its injector, and the location one feeds
 * PhotoListFragment's own geoLocationManager field. injectMembers asks every provider for a value
 * on each call.
 */
package fr.nornetor.views.common;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of PhotoListFragment from their providers, the base fragment's first.
 */
public final class PhotoListFragment_MembersInjector implements MembersInjector<PhotoListFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * Each Provider parameter has a distinct type argument, so passing them in the wrong order fails
   * to compile.
   */
  public PhotoListFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(PhotoListFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Static, so this one field can be set without building the injector; it assigns whatever it is
   * given, null included.
   */
  public static void injectGeoLocationManager(PhotoListFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
