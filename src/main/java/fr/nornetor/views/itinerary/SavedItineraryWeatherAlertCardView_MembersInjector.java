/*
 * Fills the injectable fields of a SavedItineraryWeatherAlertCardView from three providers, and
 * asks each provider once per injectMembers call. The bus and toast manager are set through the
 * shared BaseFrameLayout helpers. The weather alert client is then set through this class's static
 * setter, so one call fills both the base fields and the view's own field.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SavedItineraryWeatherAlertCardView_MembersInjector implements MembersInjector<SavedItineraryWeatherAlertCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SavedItineraryWeatherAlertClient> weatherAlertClientProvider;

  public SavedItineraryWeatherAlertCardView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<SavedItineraryWeatherAlertClient> weatherAlertClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.weatherAlertClientProvider = weatherAlertClientProvider;
  }

  @Override
  public void injectMembers(SavedItineraryWeatherAlertCardView instance) {
    // Each get() runs at injection time, so the provider alone decides whether several views
    // receive the same instance.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectWeatherAlertClient(instance, weatherAlertClientProvider.get());
  }

  /**
   * Assigns the field directly, so a view can be given a client without building the whole
   * injector.
   */
  public static void injectWeatherAlertClient(SavedItineraryWeatherAlertCardView instance,
      SavedItineraryWeatherAlertClient weatherAlertClient) {
    instance.weatherAlertClient = weatherAlertClient;
  }
}
