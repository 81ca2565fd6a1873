/*
 * Dagger members injector for SlideUpItineraryEditHeaderView. Unlike the presenter injectors, its
 * base type is BaseConstraintLayout. Bus and toast manager therefore come through that layout's
 * injector, and analytics is a field of the header view itself. The four providers are resolved
 * when injectMembers runs on an inflated view. The base layout's two fields are written first,
 * then analytics and the geolocation manager through this class's static setters.
 */
package fr.nornetor.views.map.slideupviews;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the fields of the
 * itinerary edit header.
 */
public final class SlideUpItineraryEditHeaderView_MembersInjector implements MembersInjector<SlideUpItineraryEditHeaderView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * Analytics is declared on the header view, not on BaseConstraintLayout, hence its own setter
   * below.
   */
  public final Provider<Analytics> analyticsProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * Providers are taken in the same order as the fields are assigned in injectMembers.
   */
  public SlideUpItineraryEditHeaderView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(SlideUpItineraryEditHeaderView instance) {
    // The base layout's static helpers accept this view because it is a BaseConstraintLayout
    // subtype.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // View-specific fields follow the base ones; neither setter reads another injected field.
    injectAnalytics(instance, analyticsProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  public static void injectAnalytics(SlideUpItineraryEditHeaderView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Plain assignment to the view's geoLocationManager field, replacing whatever it held.
   */
  public static void injectGeoLocationManager(SlideUpItineraryEditHeaderView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
