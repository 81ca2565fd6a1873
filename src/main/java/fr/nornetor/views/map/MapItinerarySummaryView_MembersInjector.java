/*
 * Dagger members injector for MapItinerarySummaryView: it holds one provider per dependency, and
 * injectMembers takes a value from each and writes it into the view's public fields. bus and
 * toastManager are set through BaseFrameLayout_MembersInjector's helpers, the other three through
 * this class's static setters, which can also be called on their own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapItinerarySummaryView_MembersInjector implements MembersInjector<MapItinerarySummaryView> {
  /**
   * Each provider's get is called once per injectMembers call; whether the same instance comes
   * back each time depends on the provider.
   */
  public final Provider<AppBus> busProvider;
  public final Provider<ToastManager> toastManagerProvider;
  public final Provider<Analytics> analyticsProvider;
  public final Provider<ItineraryClient> itineraryCalculatorProvider;
  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public MapItinerarySummaryView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ItineraryClient> itineraryCalculatorProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.itineraryCalculatorProvider = itineraryCalculatorProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  @Override
  public void injectMembers(MapItinerarySummaryView instance) {
    // Each step writes one separate field, so one view gets its base-class fields and its own
    // three fields in a single call.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
  }

  /**
   * The static setters write a single field and touch nothing else on the view.
   */
  public static void injectAnalytics(MapItinerarySummaryView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectItineraryCalculator(MapItinerarySummaryView instance,
      ItineraryClient itineraryCalculator) {
    instance.itineraryCalculator = itineraryCalculator;
  }

  public static void injectSavedItineraryRepository(MapItinerarySummaryView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }
}
