/*
 * Sets the injected fields of MapToolsView for Dagger. injectMembers takes a value from each of
 * the three providers. The bus and toast manager go through the base layout's static helpers, and
 * the live tracker manager goes through injectLiveTrackerManager.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the managers of
 * MapToolsView.
 */
public final class MapToolsView_MembersInjector implements MembersInjector<MapToolsView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public MapToolsView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(MapToolsView instance) {
    // The base layout's fields are set first, then the subclass's own field.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  /**
   * This static setter writes the public field directly and can be used without building the
   * injector.
   */
  public static void injectLiveTrackerManager(MapToolsView instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
