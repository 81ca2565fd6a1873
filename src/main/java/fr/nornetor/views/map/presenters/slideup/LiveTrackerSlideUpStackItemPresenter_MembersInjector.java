/*
 * Injects a LiveTrackerSlideUpStackItemPresenter. It first sets the base presenter's bus and
 * analytics through BaseSlideUpStackItemPresenter_MembersInjector, then preferences, the live
 * tracker manager and its report feedback manager through this class's setters. The constructor
 * stores the providers, and each is resolved once whenever injectMembers runs.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class LiveTrackerSlideUpStackItemPresenter_MembersInjector implements MembersInjector<LiveTrackerSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider;

  /**
   * The argument order matches the field declarations, with the two base-presenter providers
   * first.
   */
  public LiveTrackerSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<LiveTrackerReportFeedBackManager> liveTrackerReportFeedBackManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.liveTrackerReportFeedBackManagerProvider = liveTrackerReportFeedBackManagerProvider;
  }

  /**
   * Makes five get() calls per injection; whether two presenters share a live tracker manager
   * depends on how its provider is bound.
   */
  @Override
  public void injectMembers(LiveTrackerSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectLiveTrackerReportFeedBackManager(instance, liveTrackerReportFeedBackManagerProvider.get());
  }

  /**
   * Static, so the preferences field can be set from a value already obtained, without a provider.
   */
  public static void injectPrefs(LiveTrackerSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * The user trace renderer's injector sets this same LiveTrackerManager type, each injector
   * through its own provider.
   */
  public static void injectLiveTrackerManager(LiveTrackerSlideUpStackItemPresenter instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * Direct field write with no null check.
   */
  public static void injectLiveTrackerReportFeedBackManager(LiveTrackerSlideUpStackItemPresenter instance, LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager) {
    instance.liveTrackerReportFeedBackManager = liveTrackerReportFeedBackManager;
  }
}
