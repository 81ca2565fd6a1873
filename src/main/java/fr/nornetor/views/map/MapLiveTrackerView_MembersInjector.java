/*
 * Wires a MapLiveTrackerView from six providers kept by the constructor. Each injectMembers call
 * asks every provider for one value. Two values go through the base layout's static setters and
 * four into the view's @Inject fields. The view's button, start check and event handlers read
 * those fields.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the managers of
 * MapLiveTrackerView.
 */
public final class MapLiveTrackerView_MembersInjector implements MembersInjector<MapLiveTrackerView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  /**
   * Each of the six parameters has a different Provider type, so a call with the arguments out of
   * order fails to compile. Nothing is resolved until injectMembers.
   */
  public MapLiveTrackerView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  /**
   * The calls run one after another with no recovery. If a provider's get() throws, the remaining
   * fields stay unset.
   */
  @Override
  public void injectMembers(MapLiveTrackerView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // liveTrackerManager is the field that the stop button's click and onResume() dereference, so
    // it must be set before either of them runs.
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  /**
   * A plain assignment, so the view's field must stay visible to this package. A second call
   * replaces the earlier manager.
   */
  public static void injectLiveTrackerManager(MapLiveTrackerView instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectGeoLocationManager(MapLiveTrackerView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * userTraceManager, like geoLocationManager and activityRecognitionManager, is only passed on to
   * the recording launch check in the view.
   */
  public static void injectUserTraceManager(MapLiveTrackerView instance, UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  /**
   * Static and public like the other setters, so one field can be set alone without going through
   * injectMembers.
   */
  public static void injectActivityRecognitionManager(MapLiveTrackerView instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }
}
