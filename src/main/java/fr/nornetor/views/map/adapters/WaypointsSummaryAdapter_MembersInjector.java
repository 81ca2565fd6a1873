/*
 * Sets the analytics field of WaypointsSummaryAdapter for Dagger. With no base-class fields to
 * fill, injectMembers only takes a value from the analytics provider and writes it straight onto
 * the adapter.
 */
package fr.nornetor.views.map.adapters;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;

import javax.inject.Provider;

/**
 * Sets the fields of the waypoints summary adapter.
 */
public final class WaypointsSummaryAdapter_MembersInjector implements MembersInjector<WaypointsSummaryAdapter> {
  public final Provider<Analytics> analyticsProvider;

  public WaypointsSummaryAdapter_MembersInjector(
      Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WaypointsSummaryAdapter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(WaypointsSummaryAdapter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
