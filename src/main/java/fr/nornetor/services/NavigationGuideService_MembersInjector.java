/*
 * Fills the dependency fields of a NavigationGuideService through Dagger's MembersInjector
 * interface. The constructor only stores eleven javax.inject Providers, and nothing is obtained
 * from them until injectMembers runs. That method calls get() on each provider in turn and hands
 * each result to a setter. The bus goes through BaseService_MembersInjector because that field
 * belongs to the base class, and the other ten go through the static inject methods here, each a
 * plain field assignment. Every call re-reads every provider, so whether a second injection reuses
 * or replaces the objects depends on how each Provider was bound.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NavigationGuideService_MembersInjector implements MembersInjector<NavigationGuideService> {
  /**
   * Feeds the base class bus field rather than a field declared by NavigationGuideService, and it
   * is the only provider routed through BaseService_MembersInjector.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<NavigationFeedBackManager> navigationFeedBackManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<Speecher> speecherProvider;

  public final Provider<NavigationRequestManager> navigationRequestManagerProvider;

  /**
   * Stores the providers without calling get(), so constructing the injector creates no
   * dependency; each one is resolved only when injectMembers runs.
   */
  public NavigationGuideService_MembersInjector(Provider<AppBus> busProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationFeedBackManager> navigationFeedBackManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<Speecher> speecherProvider,
      Provider<NavigationRequestManager> navigationRequestManagerProvider) {
    this.busProvider = busProvider;
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationFeedBackManagerProvider = navigationFeedBackManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.speecherProvider = speecherProvider;
    this.navigationRequestManagerProvider = navigationRequestManagerProvider;
  }

  @Override
  public void injectMembers(NavigationGuideService instance) {
    // The base class field is set first, then the subclass fields in declaration order. Each get()
    // happens right before its assignment, so a provider that throws leaves the fields after it
    // unset while those before it stay filled.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNavigationFeedBackManager(instance, navigationFeedBackManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectSpeecher(instance, speecherProvider.get());
    // Last assignment of injectMembers; the service holds all eleven dependencies only after this
    // line returns.
    injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
  }

  /**
   * Each static setter writes straight into the service field, so that field must stay visible to
   * this package. There is no null check: a null instance throws NullPointerException and a null
   * value is simply stored.
   */
  public static void injectPrefs(NavigationGuideService instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserTraceLogger(NavigationGuideService instance,
      UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectUserOptionsManager(NavigationGuideService instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectItineraryClient(NavigationGuideService instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectNavigationManager(NavigationGuideService instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectNavigationFeedBackManager(NavigationGuideService instance,
      NavigationFeedBackManager navigationFeedBackManager) {
    instance.navigationFeedBackManager = navigationFeedBackManager;
  }

  public static void injectGeoLocationManager(NavigationGuideService instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectLiveTrackerManager(NavigationGuideService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectSpeecher(NavigationGuideService instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  public static void injectNavigationRequestManager(NavigationGuideService instance,
      NavigationRequestManager navigationRequestManager) {
    instance.navigationRequestManager = navigationRequestManager;
  }
}
