/*
 * Injects an ItineraryLoopGenerationSlideUpStackItemPresenter with an itinerary client, a toast
 * manager, a geolocation manager and a navigation map view. It first sets the base presenter's bus
 * and analytics through BaseSlideUpStackItemPresenter_MembersInjector. injectMembers then ends by
 * assigning analytics again through this class's own setter, so the analytics provider is read
 * twice per injection.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector implements MembersInjector<ItineraryLoopGenerationSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * A map view is supplied through a provider like any service; whether get() returns a shared
   * view or a new one depends on its binding.
   */
  public final Provider<NornetorNavigationMapView> mapViewProvider;

  public ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NornetorNavigationMapView> mapViewProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.mapViewProvider = mapViewProvider;
  }

  /**
   * Makes seven get() calls for six providers: analyticsProvider is asked once for the base setter
   * and once more for the last line.
   */
  @Override
  public void injectMembers(ItineraryLoopGenerationSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectMapView(instance, mapViewProvider.get());
    // Writes instance.analytics, as resolved through this presenter's type, using a second value
    // from the same analytics provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectItineraryClient(ItineraryLoopGenerationSlideUpStackItemPresenter instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectToastManager(ItineraryLoopGenerationSlideUpStackItemPresenter instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  public static void injectGeoLocationManager(ItineraryLoopGenerationSlideUpStackItemPresenter instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectMapView(ItineraryLoopGenerationSlideUpStackItemPresenter instance, NornetorNavigationMapView mapView) {
    instance.mapView = mapView;
  }

  /**
   * A static setter on this presenter's type; the base injector has one with the same name and the
   * same parameter shape, apart from the presenter type.
   */
  public static void injectAnalytics(ItineraryLoopGenerationSlideUpStackItemPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
