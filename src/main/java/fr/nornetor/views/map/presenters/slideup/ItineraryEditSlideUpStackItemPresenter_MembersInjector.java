/*
 * Injects an ItineraryEditSlideUpStackItemPresenter with its seven dependencies. The base-class
 * bus and analytics are set through the static setters of
 * BaseSlideUpStackItemPresenter_MembersInjector. The reverse geocoding client, itinerary client,
 * saved itinerary client, preferences and toast manager are set through this class's own setters.
 * The constructor's parameter order fixes which provider feeds which field, and injectMembers
 * calls get() once on each.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class ItineraryEditSlideUpStackItemPresenter_MembersInjector implements MembersInjector<ItineraryEditSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  /**
   * Provides the ItineraryClient that is written into the presenter's itineraryCalculator field.
   */
  public final Provider<ItineraryClient> itineraryCalculatorProvider;

  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * The first two parameters serve the base presenter's fields; the remaining five serve this
   * presenter's own.
   */
  public ItineraryEditSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<ItineraryClient> itineraryCalculatorProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.itineraryCalculatorProvider = itineraryCalculatorProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.prefsProvider = prefsProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  /**
   * The base fields go first, so bus and analytics are already assigned by the time the
   * presenter's own setters run; none of those setters reads them, so the order only decides which
   * get() runs first.
   */
  @Override
  public void injectMembers(ItineraryEditSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectItineraryCalculator(instance, itineraryCalculatorProvider.get());
    injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Static, so code holding a geocoding client can set it without building this injector.
   */
  public static void injectReverseGeocodingClient(ItineraryEditSlideUpStackItemPresenter instance, ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectItineraryCalculator(ItineraryEditSlideUpStackItemPresenter instance, ItineraryClient itineraryCalculator) {
    instance.itineraryCalculator = itineraryCalculator;
  }

  public static void injectSavedItineraryClient(ItineraryEditSlideUpStackItemPresenter instance, SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  /**
   * The preferences repository goes into a field named prefs, with no null check.
   */
  public static void injectPrefs(ItineraryEditSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * Like every setter here, this is a single field write; if the toast manager provider returns
   * null, the field is null.
   */
  public static void injectToastManager(ItineraryEditSlideUpStackItemPresenter instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
