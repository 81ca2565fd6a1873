/*
 * Sets three dependency fields on a GeoAggloMapboxMapViewRenderer. The constructor keeps one
 * Provider per dependency. injectMembers fetches a value from each, in the order bus, analytics,
 * repository, and stores it through a public static setter that assigns the field directly.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the injectable fields of GeoAggloMapboxMapViewRenderer from one provider per dependency.
 */
public final class GeoAggloMapboxMapViewRenderer_MembersInjector implements MembersInjector<GeoAggloMapboxMapViewRenderer> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  public GeoAggloMapboxMapViewRenderer_MembersInjector(Provider<AppBus> busProvider, Provider<Analytics> analyticsProvider, Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
  }

  @Override
  public void injectMembers(GeoAggloMapboxMapViewRenderer instance) {
    // Each provider is queried again on every call, so injecting two renderers asks each provider
    // twice.
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectGeoAggloRepository(instance, geoAggloRepositoryProvider.get());
  }

  public static void injectBus(GeoAggloMapboxMapViewRenderer instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(GeoAggloMapboxMapViewRenderer instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * No null check is made, so whatever the provider returned, null included, becomes the field
   * value.
   */
  public static void injectGeoAggloRepository(GeoAggloMapboxMapViewRenderer instance, GeoAggloRepository geoAggloRepository) {
    instance.geoAggloRepository = geoAggloRepository;
  }
}
