/*
 * Keeps three providers from its constructor. On each injectMembers call it takes one value from
 * each of them for the fragment it is given.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base fragment's injector, then the fields of the
 * waypoints summary fragment.
 */
public final class MapItineraryWaypointsSummaryFragment_MembersInjector implements MembersInjector<MapItineraryWaypointsSummaryFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public MapItineraryWaypointsSummaryFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Calling this again on the same fragment asks all three providers again, overwrites analytics
   * and passes the new values to the base setters.
   */
  @Override
  public void injectMembers(MapItineraryWaypointsSummaryFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static so any other injector can reuse it. The value goes in unchecked, and the fragment's
   * analytics field must stay visible to this package.
   */
  public static void injectAnalytics(MapItineraryWaypointsSummaryFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
