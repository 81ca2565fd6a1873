/*
 * Dagger members injector that fills the injected fields of a MapMainSlidingNavigationView from
 * nine providers. The constructor only stores the providers; nothing is resolved until
 * injectMembers runs. Each call to injectMembers pulls fresh values from the providers and assigns
 * them. The bus and toast manager go through the base layout's injector, and the remaining fields
 * through this class's static setters. toastManagerProvider is asked twice per call: once for the
 * base layout and once for this view's own toastManager assignment.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Reusable across instances; it holds only providers and no per-view state.
 */
public final class MapMainSlidingNavigationView_MembersInjector implements MembersInjector<MapMainSlidingNavigationView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Speecher> speecherProvider;

  /**
   * Stores the providers without calling get, so creating the injector has no side effects on the
   * dependency graph.
   */
  public MapMainSlidingNavigationView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider,
      Provider<Analytics> analyticsProvider, Provider<Speecher> speecherProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.itineraryFeedbackClientProvider = itineraryFeedbackClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.speecherProvider = speecherProvider;
  }

  /**
   * Assigns every field on the given instance in a fixed order: base-class fields first, then this
   * view's own; calling it again overwrites them with whatever the providers return then.
   */
  @Override
  public void injectMembers(MapMainSlidingNavigationView instance) {
    // The base layout's bus and toast manager are set through BaseRelativeLayout_MembersInjector.
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectItineraryFeedbackClient(instance, itineraryFeedbackClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSpeecher(instance, speecherProvider.get());
    // Second get() on the same provider, this time for the toastManager assignment made by this
    // class's own setter.
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Each static setter writes one field directly, with no null check, so passing null leaves the
   * field null.
   */
  public static void injectPrefs(MapMainSlidingNavigationView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(MapMainSlidingNavigationView instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserOptionsManager(MapMainSlidingNavigationView instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  /**
   * The navigation manager is assigned like the other fields; nothing here checks that it is ready
   * for use.
   */
  public static void injectNavigationManager(MapMainSlidingNavigationView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectItineraryFeedbackClient(MapMainSlidingNavigationView instance,
      ItineraryFeedbackClient itineraryFeedbackClient) {
    instance.itineraryFeedbackClient = itineraryFeedbackClient;
  }

  public static void injectAnalytics(MapMainSlidingNavigationView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Assigns the speech component in the same way.
   */
  public static void injectSpeecher(MapMainSlidingNavigationView instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  public static void injectToastManager(MapMainSlidingNavigationView instance,
      ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
