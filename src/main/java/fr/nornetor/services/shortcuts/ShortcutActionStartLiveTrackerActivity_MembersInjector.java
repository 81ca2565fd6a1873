/*
 * Fills the injectable fields of ShortcutActionStartLiveTrackerActivity from six providers. The
 * constructor only stores the providers, and nothing is looked up until injectMembers runs. Each
 * call fetches one instance from each provider and assigns the two fields declared by BaseActivity
 * through BaseActivity_MembersInjector. It then sets the four manager fields through the static
 * inject methods. Those static methods write the public fields directly and can also be called on
 * their own to set a single field.
 */
package fr.nornetor.services.shortcuts;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class ShortcutActionStartLiveTrackerActivity_MembersInjector implements MembersInjector<ShortcutActionStartLiveTrackerActivity> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public ShortcutActionStartLiveTrackerActivity_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
  }

  @Override
  public void injectMembers(ShortcutActionStartLiveTrackerActivity instance) {
    // Base-class fields are set before the activity's own, and each provider's get() is called
    // exactly once per call. Whether the activity shares an instance with other objects therefore
    // depends on the provider's scope, not on this method.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
injectGeoLocationManager(instance, geoLocationManagerProvider.get());
injectUserTraceManager(instance, userTraceManagerProvider.get());
injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
  }

  /**
   * Plain field assignment with no check, so whatever is passed, including null, is stored as is.
   */
  public static void injectLiveTrackerManager(ShortcutActionStartLiveTrackerActivity instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectGeoLocationManager(ShortcutActionStartLiveTrackerActivity instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectUserTraceManager(ShortcutActionStartLiveTrackerActivity instance,
      UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectActivityRecognitionManager(
      ShortcutActionStartLiveTrackerActivity instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }
}
