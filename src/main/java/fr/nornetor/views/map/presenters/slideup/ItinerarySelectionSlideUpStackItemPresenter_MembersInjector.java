/*
 * Injects an ItinerarySelectionSlideUpStackItemPresenter with seven dependencies. Bus and
 * analytics go through the static setters of BaseSlideUpStackItemPresenter_MembersInjector,
 * reusing the base injector for the fields it handles. The saved itinerary repository and manager,
 * toast manager, preferences and remote config manager go through this class's setters. Each
 * provider is resolved once per injectMembers call, in constructor order.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class ItinerarySelectionSlideUpStackItemPresenter_MembersInjector implements MembersInjector<ItinerarySelectionSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Takes seven providers, each a distinct Provider type; the first two are for base presenter
   * fields and the last five are for this presenter's own.
   */
  public ItinerarySelectionSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Runs seven get() calls in order; a throwing provider stops injection part way, with the
   * earlier fields already set and the later ones left as they were.
   */
  @Override
  public void injectMembers(ItinerarySelectionSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The remote config manager is set last; nothing here reads it, so its position only affects
    // when its provider is asked.
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Static, so a caller holding a repository can set it without building this injector.
   */
  public static void injectSavedItineraryRepository(ItinerarySelectionSlideUpStackItemPresenter instance, SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectSavedItineraryManager(ItinerarySelectionSlideUpStackItemPresenter instance, SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectToastManager(ItinerarySelectionSlideUpStackItemPresenter instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  public static void injectPrefs(ItinerarySelectionSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * Plain field write with no null check; a later call replaces the value.
   */
  public static void injectRemoteConfigManager(ItinerarySelectionSlideUpStackItemPresenter instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
