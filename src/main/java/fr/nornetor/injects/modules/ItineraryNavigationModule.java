/*
 * Dagger module that supplies map views and the navigation and live-tracker feedback managers,
 * each built from the module's Context plus injected collaborators. Every feedback provider is
 * @Singleton, so within a component each manager type is built once and shared; the two map view
 * providers are unscoped. provideNavigationFeedBackManager aggregates nine of the feedback
 * managers provided here, and the live-tracker feedback manager depends on the live-tracker report
 * manager provided below it. Dependencies such as Speecher, LiveTrackerManager, ReportClient and
 * the repositories are not provided here and must come from other modules in the component.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Provides;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.activitytracker.managers.InMemoryLiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.InMemoryLiveTrackerReportFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.InMemoryNavigationBrightnessFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationReportFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationRideStepFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.InMemoryNavigationWearableFeedBackManager;
import fr.nornetor.core.navigation.NavigationBrightnessFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationWearableFeedBackManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.MapboxNavigationMapView;

import javax.inject.Singleton;

/**
 * Injections pour la navigation NORNETOR
 */
@dagger.Module
public class ItineraryNavigationModule {
    /**
     * Passed to every object this module builds, so whichever Context is given is held as long as
     * those objects live.
     */
    public Context context;

    /**
     * Rejects a null context at construction with a RuntimeException, so no provider ever receives
     * null.
     */
    public ItineraryNavigationModule(Context context) {
        if (context != null) {
            this.context = context;
        } else {
            throw new RuntimeException("You must provide a Context");
        }
    }

    /**
     * Unscoped: each injection builds a new MapboxMapView from the module context and
     * nativeConfig.
     */
    @Provides
    public NornetorMapView provideMapView(SharedPreferencesRepository prefs, NativeConfig nativeConfig) {
        return new MapboxMapView(context, nativeConfig);
    }

    /**
     * Unscoped, but it delegates to MapboxNavigationMapView.getInstance, so whether callers share
     * one view is decided there.
     */
    @Provides
    public NornetorNavigationMapView provideNavigationMapView(SharedPreferencesRepository prefs, NativeConfig nativeConfig) {
        return MapboxNavigationMapView.getInstance(context, nativeConfig);
    }

    /**
     * One NavigationManager per component, taken from NornetorSdk using the injected itinerary
     * client.
     */
    @Provides
    @Singleton
    public NavigationManager provideNavigationGuideManager(ItineraryClient itineraryClient) {
        // Being @Singleton, this runs once per component; the first itinerary client's manager is
        // reused for every later injection.
        return NornetorSdk.getNavigationManager(itineraryClient);
    }

    @Provides
    @Singleton
    public NavigationNotificationFeedBackManager provideNavigationNotificationManager(SharedPreferencesRepository prefs) {
        // Notification feedback, built from context and preferences only.
        return new InMemoryNavigationNotificationFeedBackManager(context, prefs);
    }

    @Provides
    @Singleton
    public NavigationWearableFeedBackManager provideNavigationWearableManager(SharedPreferencesRepository prefs, LiveTrackerManager liveTrackerManager) {
        // Wearable feedback also needs the LiveTrackerManager, which comes from outside this
        // module.
        return new InMemoryNavigationWearableFeedBackManager(context, prefs, liveTrackerManager);
    }

    @Provides
    @Singleton
    public NavigationVoiceFeedBackManager provideNavigationVoiceGuideManager(SharedPreferencesRepository prefs, Speecher speecher) {
        // Voice feedback speaks through the shared Speecher, the same instance given to ride-step
        // and POI annotation feedback.
        return new InMemoryNavigationVoiceFeedBackManager(context, prefs, speecher);
    }

    @Provides
    @Singleton
    public NavigationVibrationFeedBackManager provideNavigationVibrationManager(SharedPreferencesRepository prefs) {
        // Vibration feedback, built from context and preferences only.
        return new InMemoryNavigationVibrationFeedBackManager(context, prefs);
    }

    @Provides
    @Singleton
    public NavigationBrightnessFeedBackManager provideNavigationBrighnessManager(SharedPreferencesRepository prefs, AppBus bus) {
        // Brightness feedback receives the bus as well as preferences; its Dagger factory is shown
        // separately.
        return new InMemoryNavigationBrightnessFeedBackManager(context, prefs, bus);
    }

    @Provides
    @Singleton
    public NavigationPopupFeedBackManager provideNavigationPopupManager(AppBus bus) {
        // Popup feedback needs only the context and the bus, not preferences.
        return new InMemoryNavigationPopupFeedBackManager(context, bus);
    }

    @Provides
    @Singleton
    public NavigationPoiAnnotationFeedBackManager provideyNavigationUserPoiAnnotationFeedBackManager(
            SharedPreferencesRepository prefs,
            AppBus bus, Speecher speecher,
            UserTripRepository userTripRepository,
            PoiRepository poiRepository) {
        // POI annotation feedback has the widest set of dependencies: preferences, bus, speech,
        // user trips and POIs.
        return new InMemoryNavigationPoiAnnotationFeedBackManager(context, prefs, bus, speecher, userTripRepository, poiRepository);
    }

    @Provides
    @Singleton
    public NavigationRideStepFeedBackManager provideNavigationRideStepFeedBackManager(
            SharedPreferencesRepository prefs,
            AppBus bus, Speecher speecher) {
        // Ride-step feedback combines preferences, bus and speech.
        return new InMemoryNavigationRideStepFeedBackManager(context, prefs, bus, speecher);
    }

    @Provides
    @Singleton
    public NavigationReportFeedBackManager provideNavigationReportFeedBackManager(
            SharedPreferencesRepository prefs,
            AppBus bus, ReportClient reportClient) {
        // Report feedback for navigation uses the ReportClient, which the live-tracker report
        // manager also receives.
        return new InMemoryNavigationReportFeedBackManager(context, prefs, bus, reportClient);
    }

    @Provides
    @Singleton
    public NavigationFeedBackManager provideNavigationFeedBackManager(NavigationNotificationFeedBackManager notificationFeedBackManager,
                                                               NavigationVoiceFeedBackManager voiceFeedBackManager,
                                                               NavigationVibrationFeedBackManager navigationVibrationFeedBackManager,
                                                               NavigationPopupFeedBackManager navigationPopupFeedBackManager,
                                                               NavigationRideStepFeedBackManager navigationRideStepFeedBackManager,
                                                               NavigationPoiAnnotationFeedBackManager navigationPoiAnnotationFeedBackManager,
                                                               NavigationBrightnessFeedBackManager navigationBrightnessFeedBackManager,
                                                               NavigationWearableFeedBackManager navigationWearableFeedBackManager,
                                                               NavigationReportFeedBackManager reportFeedbackManager,
                                                               SharedPreferencesRepository prefs) {
        // Because every sub-manager is @Singleton, the aggregate holds the same instances that any
        // other injection point receives; note that prefs is the last parameter but the second
        // constructor argument.
        return new InMemoryNavigationFeedBackManager(context, prefs, notificationFeedBackManager, voiceFeedBackManager, navigationVibrationFeedBackManager, navigationPopupFeedBackManager,
                navigationRideStepFeedBackManager, navigationPoiAnnotationFeedBackManager, navigationBrightnessFeedBackManager, navigationWearableFeedBackManager, reportFeedbackManager);
    }

    @Provides
    @Singleton
    public LiveTrackerFeedBackManager provideLiveTrackerFeedBackManager(SharedPreferencesRepository prefs, LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager) {
        // Depends on the report manager below; Dagger builds that one first regardless of method
        // order.
        return new InMemoryLiveTrackerFeedBackManager(context, prefs, liveTrackerReportFeedBackManager);
    }

    @Provides
    @Singleton
    public LiveTrackerReportFeedBackManager provideLiveTrackerReportFeedBackManager(SharedPreferencesRepository prefs,
                                                                                    GeoLocationManager geoLocationManager,
                                                                                    ReportClient reportClient) {
        // The coroutine scope and IO dispatcher are fetched from CoroutineModule.Companion
        // directly instead of as parameters, so the graph cannot substitute them.
        return new InMemoryLiveTrackerReportFeedBackManager(
                context,
                prefs,
                geoLocationManager,
                reportClient,
                CoroutineModule.Companion.provideSupervisorScope(),
                CoroutineModule.Companion.provideCoroutineDispatcherIo()
        );
    }
}
