/*
 * Fills the demo tools view's injected fields from Dagger providers. injectMembers first sets the
 * bus and toast manager through the base layout's injector. It then sets the view's own five
 * fields through the static setters below. Each provider's get() is called once per injectMembers
 * call. Whether that yields a fresh or shared object depends on how each type is bound.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationDemoToolsView_MembersInjector implements MembersInjector<MapNavigationDemoToolsView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<NavigationRequestManager> navigationRequestManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  /**
   * Takes the providers in a fixed order: first the base layout's two, then the five used by the
   * demo tools view.
   */
  public MapNavigationDemoToolsView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationRequestManager> navigationRequestManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationRequestManagerProvider = navigationRequestManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(MapNavigationDemoToolsView instance) {
    // Base-class fields are filled first, then the subclass's own fields; no field depends on
    // another during this step.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  /**
   * Each setter assigns the public field directly with no check. A null from a provider leaves the
   * field null until the view later uses it.
   */
  public static void injectPrefs(
      MapNavigationDemoToolsView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectGeoLocationManager(
      MapNavigationDemoToolsView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(
      MapNavigationDemoToolsView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectNavigationRequestManager(
      MapNavigationDemoToolsView instance, NavigationRequestManager navigationRequestManager) {
    instance.navigationRequestManager = navigationRequestManager;
  }

  /**
   * Like the other setters, this can also be called on its own to set a single field, without a
   * full injectMembers pass.
   */
  public static void injectLiveTrackerManager(
      MapNavigationDemoToolsView instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
