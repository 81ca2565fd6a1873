/*
 * Fills a MapBearingCompassView's injected fields from three providers: first the bus and toast
 * manager declared by BaseFrameLayout, then its own mapView. Each provider is queried once per
 * injectMembers call, so the instances handed over depend on each provider's scope.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapBearingCompassView_MembersInjector implements MembersInjector<MapBearingCompassView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NornetorNavigationMapView> mapViewProvider;

  public MapBearingCompassView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NornetorNavigationMapView> mapViewProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.mapViewProvider = mapViewProvider;
  }

  @Override
  public void injectMembers(MapBearingCompassView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectMapView(instance, mapViewProvider.get());
  }

  /**
   * Static, so it can set mapView on any instance without a MembersInjector; injectMembers calls
   * it after the base-class fields.
   */
  public static void injectMapView(MapBearingCompassView instance, NornetorNavigationMapView mapView) {
    instance.mapView = mapView;
  }
}
