/*
 * Injects an ItineraryPreviewSlideUpStackItemPresenter. The base presenter's bus and analytics go
 * through BaseSlideUpStackItemPresenter_MembersInjector, then preferences, the saved itinerary
 * manager and the saved itinerary repository go through this class's setters. The five providers
 * come in through the constructor in that same order, and each is resolved once per injectMembers
 * call.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class ItineraryPreviewSlideUpStackItemPresenter_MembersInjector implements MembersInjector<ItineraryPreviewSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  /**
   * Every parameter is a distinct Provider type, so the compiler catches a swapped argument.
   */
  public ItineraryPreviewSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
  }

  /**
   * Each value is written straight to its field with no checks; if a get() throws, the fields set
   * before it keep their new values.
   */
  @Override
  public void injectMembers(ItineraryPreviewSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
  }

  /**
   * Static, so another injector or a caller with a preferences value can set just this field.
   */
  public static void injectPrefs(ItineraryPreviewSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * The manager and the repository for saved itineraries are separate fields, each with its own
   * provider and setter.
   */
  public static void injectSavedItineraryManager(ItineraryPreviewSlideUpStackItemPresenter instance, SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectSavedItineraryRepository(ItineraryPreviewSlideUpStackItemPresenter instance, SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }
}
