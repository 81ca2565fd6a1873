/*
 * Holds four providers given at construction. On each injectMembers call it reads each provider
 * once and writes the result into the matching field of the fragment.
 */
package fr.nornetor.views.pois;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of a PoiListFragment. The bus and toast manager belong to BaseFragment
 * and are set through that class's injector before the fragment's own fields.
 */
public final class PoiListFragment_MembersInjector implements MembersInjector<PoiListFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * Providers are stored, not called, so nothing is obtained until injectMembers runs.
   */
  public PoiListFragment_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(PoiListFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // The fragment's own repository and location manager are written only after the base fields.
    // If a provider throws, the fields written before it stay set.
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Static, so another injector can reuse it, just as this class reuses
   * BaseFragment_MembersInjector. The direct write needs poiRepository to be visible within this
   * package.
   */
  public static void injectPoiRepository(PoiListFragment instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectGeoLocationManager(PoiListFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
