/*
 * Sets the four injected fields of a UserTripStepPreviewView from Providers. The bus and toast
 * manager are set through BaseFrameLayout's injector, and the two repositories are assigned
 * directly. Each injectMembers call takes one value from every provider.
 */
package fr.nornetor.views.usertrips;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class UserTripStepPreviewView_MembersInjector
    implements MembersInjector<UserTripStepPreviewView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public UserTripStepPreviewView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  /**
   * The base-class fields are set before the subclass fields. savedItineraryRepository must be
   * assigned before setUserTripStep is called, because that method uses it without a null check.
   */
  @Override
  public void injectMembers(UserTripStepPreviewView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectUserTripRepository(instance, userTripRepositoryProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectUserTripRepository(
      UserTripStepPreviewView instance,
      UserTripRepository userTripRepository) {
    instance.userTripRepository = userTripRepository;
  }

  /**
   * Provides the repository that setUserTripStep uses to load each step's saved itinerary.
   */
  public static void injectSavedItineraryRepository(
      UserTripStepPreviewView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }
}
