/*
 * Fills the three injectable fields of ShortcutActionStopLiveTrackerActivity. The bus and
 * analytics fields of the BaseActivity part are set through BaseActivity_MembersInjector, then
 * liveTrackerManager is set. The constructor only stores the providers, and each is queried once
 * per injectMembers call, in that order.
 */
package fr.nornetor.services.shortcuts;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ShortcutActionStopLiveTrackerActivity_MembersInjector implements MembersInjector<ShortcutActionStopLiveTrackerActivity> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public ShortcutActionStopLiveTrackerActivity_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(ShortcutActionStopLiveTrackerActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  /**
   * Writes the public field directly with no check, so it can also be used on its own to set or
   * replace just the tracker manager.
   */
  public static void injectLiveTrackerManager(ShortcutActionStopLiveTrackerActivity instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
