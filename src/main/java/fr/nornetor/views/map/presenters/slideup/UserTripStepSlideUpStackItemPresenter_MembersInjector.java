/*
 * Dagger members injector for UserTripStepSlideUpStackItemPresenter, the one among these slide-up
 * presenters with three fields of its own. It stores five providers. For each instance,
 * injectMembers resolves them in constructor order: bus and analytics through the base presenter's
 * injector, then the toast manager, user-trip client and saved-itinerary repository through this
 * class's static setters. Each setter is a bare field assignment with no dependency on the others,
 * so they can also be called one at a time.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class UserTripStepSlideUpStackItemPresenter_MembersInjector implements MembersInjector<UserTripStepSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Third in the constructor; the constructor's parameter order is the order in which the
   * generated factory must pass the providers.
   */
  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserTripClient> userTripClientProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  /**
   * The parameters are positional and two of them share the Provider shape, so swapping arguments
   * of the same type would still compile but set the wrong fields.
   */
  public UserTripStepSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserTripClient> userTripClientProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userTripClientProvider = userTripClientProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  @Override
  public void injectMembers(UserTripStepSlideUpStackItemPresenter instance) {
    // Every provider's get() is called once per injectMembers call, so a non-scoped binding yields
    // a new object for each presenter.
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // This presenter's own fields are set after the base presenter's, in the order toast, client,
    // repository.
    injectToastManager(instance, toastManagerProvider.get());
    injectUserTripClient(instance, userTripClientProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
  }

  /**
   * Writes toastManager directly; any earlier value on the instance is replaced.
   */
  public static void injectToastManager(UserTripStepSlideUpStackItemPresenter instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  public static void injectUserTripClient(UserTripStepSlideUpStackItemPresenter instance, UserTripClient userTripClient) {
    instance.userTripClient = userTripClient;
  }

  /**
   * Last field written, so by the time it is set, every other injected field of the presenter is
   * already in place.
   */
  public static void injectSavedItineraryRepository(UserTripStepSlideUpStackItemPresenter instance, SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }
}
