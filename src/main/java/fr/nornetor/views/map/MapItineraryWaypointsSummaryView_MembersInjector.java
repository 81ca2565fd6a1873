/*
 * Fills the injected fields of a MapItineraryWaypointsSummaryView from four providers. The bus and
 * toast manager go through BaseFrameLayout's injector, while the itinerary client and analytics
 * are assigned directly by the static helpers below. Every injectMembers call invokes get() on
 * each provider, so whether instances are shared depends on how the providers are scoped.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapItineraryWaypointsSummaryView_MembersInjector implements MembersInjector<MapItineraryWaypointsSummaryView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<ItineraryClient> itineraryCalculatorProvider;

  public final Provider<Analytics> analyticsProvider;

  public MapItineraryWaypointsSummaryView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ItineraryClient> itineraryCalculatorProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.itineraryCalculatorProvider = itineraryCalculatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapItineraryWaypointsSummaryView instance) {
    // Base class fields are set first, then the fields declared on the view itself.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static so the single field assignment can be applied to an instance without building a full
   * injector.
   */
  public static void injectItineraryCalculator(MapItineraryWaypointsSummaryView instance,
      ItineraryClient itineraryCalculator) {
    instance.itineraryCalculator = itineraryCalculator;
  }

  public static void injectAnalytics(MapItineraryWaypointsSummaryView instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
