/*
 * Injects a NavigationSlideUpStackItemPresenter. Bus and analytics are assigned through the static
 * setters of BaseSlideUpStackItemPresenter_MembersInjector. Preferences, the navigation manager,
 * the navigation report feedback manager and the report client are then set through this class's
 * own setters. The constructor stores six providers, and each is asked once per injectMembers
 * call.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class NavigationSlideUpStackItemPresenter_MembersInjector implements MembersInjector<NavigationSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Typed NavigationReportFeedBackManager; it feeds the presenter's reportFeedBackManager field.
   */
  public final Provider<NavigationReportFeedBackManager> reportFeedBackManagerProvider;

  public final Provider<ReportClient> reportClientProvider;

  /**
   * The base-presenter providers come first, then this presenter's four; because the types are
   * distinct, a swap will not compile.
   */
  public NavigationSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationReportFeedBackManager> reportFeedBackManagerProvider,
      Provider<ReportClient> reportClientProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.reportFeedBackManagerProvider = reportFeedBackManagerProvider;
    this.reportClientProvider = reportClientProvider;
  }

  /**
   * The setters run in constructor order; a provider that throws leaves the earlier fields set and
   * the later ones unchanged.
   */
  @Override
  public void injectMembers(NavigationSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectReportFeedBackManager(instance, reportFeedBackManagerProvider.get());
    injectReportClient(instance, reportClientProvider.get());
  }

  public static void injectPrefs(NavigationSlideUpStackItemPresenter instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * Static, so a caller with a navigation manager in hand can set it directly.
   */
  public static void injectNavigationManager(NavigationSlideUpStackItemPresenter instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectReportFeedBackManager(NavigationSlideUpStackItemPresenter instance, NavigationReportFeedBackManager reportFeedBackManager) {
    instance.reportFeedBackManager = reportFeedBackManager;
  }

  /**
   * Sets the report client last, as a plain write with no null check.
   */
  public static void injectReportClient(NavigationSlideUpStackItemPresenter instance, ReportClient reportClient) {
    instance.reportClient = reportClient;
  }
}
