/*
 * Dagger MembersInjector that fills the sliding POI view's injected fields from providers.
 * injectMembers first sets the bus and toast manager through BaseFrameLayout_MembersInjector, then
 * sets the five fields declared on MapMainSlidingPoiView. The static inject methods let each field
 * be set on its own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingPoiView_MembersInjector implements MembersInjector<MapMainSlidingPoiView> {
  /**
   * One provider per injected field, stored in the same order as the constructor parameters.
   */
  public final Provider<AppBus> busProvider;
  public final Provider<ToastManager> toastManagerProvider;
  public final Provider<GeoLocationManager> geoLocationManagerProvider;
  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  public final Provider<PoiLabelRepository> poiLabelRepositoryProvider;
  public final Provider<PoiRepository> poiRepositoryProvider;
  public final Provider<Analytics> analyticsProvider;

  public MapMainSlidingPoiView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<PoiCategoryRepository> poiCategoryRepositoryProvider, Provider<PoiLabelRepository> poiLabelRepositoryProvider, Provider<PoiRepository> poiRepositoryProvider, Provider<Analytics> analyticsProvider) {  
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiLabelRepositoryProvider = poiLabelRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

   @Override
   public void injectMembers(MapMainSlidingPoiView instance) {  
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get()); 
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get()); 
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectPoiCategoryRepository(instance, poiCategoryRepositoryProvider.get());
    injectPoiLabelRepository(instance, poiLabelRepositoryProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter writes the public field directly and performs no null check.
   */
  public static void injectGeoLocationManager(MapMainSlidingPoiView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectPoiCategoryRepository(MapMainSlidingPoiView instance, PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectPoiLabelRepository(MapMainSlidingPoiView instance, PoiLabelRepository poiLabelRepository) {
    instance.poiLabelRepository = poiLabelRepository;
  }

  public static void injectPoiRepository(MapMainSlidingPoiView instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectAnalytics(MapMainSlidingPoiView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
