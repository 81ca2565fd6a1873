/*
 * Wires a MapItineraryLoopGenerationSummaryView from four providers kept by the constructor. Each
 * injectMembers call asks every provider for exactly one value and writes the four values into the
 * view. Two of them go through the base layout's static setters and two through the setters below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the fields of the
 * loop generation summary.
 */
public final class MapItineraryLoopGenerationSummaryView_MembersInjector implements MembersInjector<MapItineraryLoopGenerationSummaryView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the ItineraryClient that ends up in the view's itineraryCalculator field.
   */
  public final Provider<ItineraryClient> itineraryCalculatorProvider;

  public MapItineraryLoopGenerationSummaryView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ItineraryClient> itineraryCalculatorProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    // Only stored here; the provider is not called until injectMembers runs.
    this.itineraryCalculatorProvider = itineraryCalculatorProvider;
  }

  @Override
  public void injectMembers(MapItineraryLoopGenerationSummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Runs last, but nothing depends on the order, because each call writes a separate field.
    injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
  }

  public static void injectAnalytics(MapItineraryLoopGenerationSummaryView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * A plain field write with no check, so the view's itineraryCalculator field must stay reachable
   * from this package.
   */
  public static void injectItineraryCalculator(MapItineraryLoopGenerationSummaryView instance, ItineraryClient itineraryCalculator) {
    instance.itineraryCalculator = itineraryCalculator;
  }
}
