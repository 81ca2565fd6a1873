/*
 * Sets the live tracker manager and three repositories on a UserTraceMapboxMapViewRenderer,
 * following Dagger's MembersInjector contract. The constructor holds the providers in public final
 * fields. injectMembers pulls one value from each and passes it to a static setter that assigns
 * the renderer's field directly. Because the setters are static, a caller holding a value can set
 * one field without an injector.
 */
package fr.nornetor.views.map.mapbox.renderers;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;

import javax.inject.Provider;

/**
 * Fills the injectable fields of UserTraceMapboxMapViewRenderer from one provider per dependency.
 */
public final class UserTraceMapboxMapViewRenderer_MembersInjector implements MembersInjector<UserTraceMapboxMapViewRenderer> {
  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<UserTraceEventRepository> userTraceEventRepositoryProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  /**
   * The parameter order is the order the caller must pass the providers in; all four have distinct
   * Provider types, so swapping two would not compile.
   */
  public UserTraceMapboxMapViewRenderer_MembersInjector(Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<LocationEventRepository> locationEventRepositoryProvider, Provider<UserTraceEventRepository> userTraceEventRepositoryProvider, Provider<UserPlaceRepository> userPlaceRepositoryProvider) {
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.userTraceEventRepositoryProvider = userTraceEventRepositoryProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
  }

  /**
   * Runs the four setters in a fixed order with no checks between them, so a get() that throws
   * leaves the earlier fields assigned and the rest untouched.
   */
  @Override
  public void injectMembers(UserTraceMapboxMapViewRenderer instance) {
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
    injectUserTraceEventRepository(instance, userTraceEventRepositoryProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
  }

  /**
   * Plain field write with no null check; a second call replaces the earlier value.
   */
  public static void injectLiveTrackerManager(UserTraceMapboxMapViewRenderer instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectLocationEventRepository(UserTraceMapboxMapViewRenderer instance, LocationEventRepository locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  public static void injectUserTraceEventRepository(UserTraceMapboxMapViewRenderer instance, UserTraceEventRepository userTraceEventRepository) {
    instance.userTraceEventRepository = userTraceEventRepository;
  }

  public static void injectUserPlaceRepository(UserTraceMapboxMapViewRenderer instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }
}
