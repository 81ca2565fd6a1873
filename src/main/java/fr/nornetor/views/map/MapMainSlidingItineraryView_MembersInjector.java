/*
 * Holds one Provider per dependency of MapMainSlidingItineraryView and, when injectMembers is
 * called on a view, fetches each dependency and writes it straight into that view's fields. The
 * bus and the toast manager are handed to BaseFrameLayout_MembersInjector, so the fields declared
 * by the base layout are filled before the view's own ones. The eight static inject methods each
 * set one field of the view and can also be called on their own by other injection code that
 * already holds the value.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Keeps no state besides the ten providers, so one injector can serve any number of views, and
 * each injectMembers call asks every provider once more instead of reusing a value fetched for an
 * earlier view.
 */
public final class MapMainSlidingItineraryView_MembersInjector implements MembersInjector<MapMainSlidingItineraryView> {
  /**
   * Its value goes to the base layout's injector rather than to a setter of this class, as does
   * the toast manager provider's.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider;

  public final Provider<FileDownloadManager> fileDownloadManagerProvider;

  /**
   * Only stores the providers; no get() is called here, so a dependency that cannot be built yet
   * only fails once injectMembers runs on a view.
   */
  public MapMainSlidingItineraryView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.itineraryFeedbackClientProvider = itineraryFeedbackClientProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingItineraryView instance) {
    // Base-class fields come first so that anything the base layout needs is in place before the
    // view's own fields are set; after that there is one get() per field, in the constructor's
    // parameter order.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // From here on the calls go through this class's own static setters, which touch only fields
    // declared by MapMainSlidingItineraryView.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSavedItineraryClient(instance, savedItineraryClientProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectItineraryFeedbackClient(instance, itineraryFeedbackClientProvider.get());
    injectFileDownloadManager(instance, fileDownloadManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the view's analytics field must stay
   * non-private and visible from this package; the same holds for every setter below, and a null
   * argument simply leaves the field null.
   */
  public static void injectAnalytics(MapMainSlidingItineraryView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(MapMainSlidingItineraryView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(MapMainSlidingItineraryView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSavedItineraryClient(MapMainSlidingItineraryView instance,
      SavedItineraryClient savedItineraryClient) {
    instance.savedItineraryClient = savedItineraryClient;
  }

  public static void injectSavedItineraryManager(MapMainSlidingItineraryView instance,
      SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectSavedItineraryRepository(MapMainSlidingItineraryView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectItineraryFeedbackClient(MapMainSlidingItineraryView instance,
      ItineraryFeedbackClient itineraryFeedbackClient) {
    instance.itineraryFeedbackClient = itineraryFeedbackClient;
  }

  public static void injectFileDownloadManager(MapMainSlidingItineraryView instance,
      FileDownloadManager fileDownloadManager) {
    instance.fileDownloadManager = fileDownloadManager;
  }
}
