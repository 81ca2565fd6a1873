/*
 * Wires the object graph behind AppComponent. initialize turns each module factory into a Provider
 * field, most wrapped in DoubleCheck so the first get() creates the object and later calls return
 * it. The executor, OkHttp client builder and both map-view providers stay unwrapped and reach
 * their factory on every get(). No module method runs while the component is built: objects appear
 * when an inject method, or a provider being created, first calls get(). Each public inject hands
 * its target to a private method that copies provider values into fields, base-class members
 * first.
 */
package fr.nornetor.injects.modules;

import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import fr.nornetor.App;
import fr.nornetor.App_MembersInjector;
import fr.nornetor.NativeConfig;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geolocation.AccelerometerSensorManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.RotationSensorManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.navigation.NavigationBrightnessFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationWearableFeedBackManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.managers.ReviewManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.core.weather.webservices.WeatherClient;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.core.bikestations.workers.UpdateBikeStationsAvailabilitiesWorker;
import fr.nornetor.core.bikestations.workers.UpdateBikeStationsAvailabilitiesWorker_MembersInjector;
import fr.nornetor.core.geolocation.webservices.NornetorGeocodingClient;
import fr.nornetor.core.geolocation.webservices.NornetorGeocodingClient_MembersInjector;
import fr.nornetor.core.geolocation.webservices.NornetorReverseGeocodingClient;
import fr.nornetor.core.geolocation.webservices.NornetorReverseGeocodingClient_MembersInjector;
import fr.nornetor.core.reports.workers.UploadReportsWorker;
import fr.nornetor.core.reports.workers.UploadReportsWorker_MembersInjector;
import fr.nornetor.core.usertraces.workers.UploadUserTracesWorker;
import fr.nornetor.core.usertraces.workers.UploadUserTracesWorker_MembersInjector;
import fr.nornetor.core.utils.shortcuts.NativeShortcutManager;
import fr.nornetor.core.utils.shortcuts.NativeShortcutManager_MembersInjector;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.base.BaseReceiver_MembersInjector;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.receivers.BootReceiver;
import fr.nornetor.receivers.BootReceiver_MembersInjector;
import fr.nornetor.receivers.GeofenceReceiver;
import fr.nornetor.receivers.GeofenceReceiver_MembersInjector;
import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.LiveTrackerService_MembersInjector;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.services.NavigationGuideService_MembersInjector;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextItineraryIntentService;
import fr.nornetor.services.NotificationActionContinueNavigationUsingNextSectionIntentService;
import fr.nornetor.services.NotificationActionShowRideStepIntentService;
import fr.nornetor.services.NotificationActionShowRideStepIntentService_MembersInjector;
import fr.nornetor.services.NotificationActionShowUserPoiAnnotationIntentService;
import fr.nornetor.services.NotificationActionShowUserPoiAnnotationIntentService_MembersInjector;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService;
import fr.nornetor.services.NotificationActionStopBikeActivityIntentService_MembersInjector;
import fr.nornetor.services.NotificationActionStopNavigationIntentService;
import fr.nornetor.services.NotificationActionStopNavigationIntentService_MembersInjector;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.services.RefreshDataService_MembersInjector;
import fr.nornetor.services.SyncUserDataService;
import fr.nornetor.services.SyncUserDataService_MembersInjector;
import fr.nornetor.services.shortcuts.ShortcutActionStartLiveTrackerActivity;
import fr.nornetor.services.shortcuts.ShortcutActionStartLiveTrackerActivity_MembersInjector;
import fr.nornetor.services.shortcuts.ShortcutActionStopLiveTrackerActivity;
import fr.nornetor.services.shortcuts.ShortcutActionStopLiveTrackerActivity_MembersInjector;
import fr.nornetor.services.workers.UploadFirebaseTokenWorker;
import fr.nornetor.services.workers.UploadFirebaseTokenWorker_MembersInjector;
import fr.nornetor.views.AboutFragment;
import fr.nornetor.views.AboutFragment_MembersInjector;
import fr.nornetor.views.MainActivity;
import fr.nornetor.views.MainActivity_MembersInjector;
import fr.nornetor.views.SplashScreenFragment;
import fr.nornetor.views.SplashScreenFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationAppleFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationAppleFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFacebookFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_MembersInjector;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationGoogleFragment_MembersInjector;
import fr.nornetor.views.common.PhotoCardView;
import fr.nornetor.views.common.PhotoCardView_MembersInjector;
import fr.nornetor.views.common.PhotoListFragment;
import fr.nornetor.views.common.PhotoListFragment_MembersInjector;
import fr.nornetor.views.common.adapters.PhotosAdapter;
import fr.nornetor.views.common.adapters.PhotosAdapter_MembersInjector;
import fr.nornetor.views.community.CommunityFragment;
import fr.nornetor.views.community.CommunityFragment_MembersInjector;
import fr.nornetor.views.community.CommunityGroupPeriodPageView;
import fr.nornetor.views.community.CommunityGroupPeriodPageView_MembersInjector;
import fr.nornetor.views.compass.CompassView;
import fr.nornetor.views.compass.CompassView_MembersInjector;
import fr.nornetor.views.favorites.FavoriteBikeStationsPageView;
import fr.nornetor.views.favorites.FavoriteBikeStationsPageView_MembersInjector;
import fr.nornetor.views.favorites.FavoriteHomeAndWorkView;
import fr.nornetor.views.favorites.FavoriteHomeAndWorkView_MembersInjector;
import fr.nornetor.views.favorites.FavoriteItinerariesPageView;
import fr.nornetor.views.favorites.FavoriteItinerariesPageView_MembersInjector;
import fr.nornetor.views.favorites.FavoritePlacesPageView;
import fr.nornetor.views.favorites.FavoritePlacesPageView_MembersInjector;
import fr.nornetor.views.favorites.FavoritesFragment;
import fr.nornetor.views.favorites.FavoritesFragment_MembersInjector;
import fr.nornetor.views.favorites.MenuSlideupHomeWorkFavoriteView;
import fr.nornetor.views.favorites.MenuSlideupHomeWorkFavoriteView_MembersInjector;
import fr.nornetor.views.itinerary.ItineraryInstructionCardView;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertCardView;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertCardView_MembersInjector;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment_MembersInjector;
import fr.nornetor.views.itinerary.adapters.StepsAdapter;
import fr.nornetor.views.itinerary.adapters.StepsAdapter_MembersInjector;
import fr.nornetor.views.map.MapBaseDataLoadedView;
import fr.nornetor.views.map.MapBearingCompassView;
import fr.nornetor.views.map.MapBearingCompassView_MembersInjector;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapCenterToLocationView_MembersInjector;
import fr.nornetor.views.map.MapItineraryEditSummaryView;
import fr.nornetor.views.map.MapItineraryEditView;
import fr.nornetor.views.map.MapItineraryEditView_MembersInjector;
import fr.nornetor.views.map.MapItineraryLoopGenerationSummaryView;
import fr.nornetor.views.map.MapItineraryLoopGenerationSummaryView_MembersInjector;
import fr.nornetor.views.map.MapItineraryPreviewInstructionsView;
import fr.nornetor.views.map.MapItineraryPreviewSummaryView;
import fr.nornetor.views.map.MapItineraryPreviewView;
import fr.nornetor.views.map.MapItineraryPreviewView_MembersInjector;
import fr.nornetor.views.map.MapItinerarySummaryProfileListView;
import fr.nornetor.views.map.MapItinerarySummaryProfileView;
import fr.nornetor.views.map.MapItinerarySummaryView;
import fr.nornetor.views.map.MapItinerarySummaryView_MembersInjector;
import fr.nornetor.views.map.MapItineraryWaypointDraggableListView;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryFragment;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryFragment_MembersInjector;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryView;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryView_MembersInjector;
import fr.nornetor.views.map.MapLayersView;
import fr.nornetor.views.map.MapLayersView_MembersInjector;
import fr.nornetor.views.map.MapLiveTrackerStatsView;
import fr.nornetor.views.map.MapLiveTrackerToolsView;
import fr.nornetor.views.map.MapLiveTrackerToolsView_MembersInjector;
import fr.nornetor.views.map.MapLiveTrackerView;
import fr.nornetor.views.map.MapLiveTrackerView_MembersInjector;
import fr.nornetor.views.map.MapMainFragment;
import fr.nornetor.views.map.MapMainFragment_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingAddressView;
import fr.nornetor.views.map.MapMainSlidingAddressView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingBikeStationView;
import fr.nornetor.views.map.MapMainSlidingBikeStationView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingFlyoverView;
import fr.nornetor.views.map.MapMainSlidingFlyoverView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingItineraryEditView;
import fr.nornetor.views.map.MapMainSlidingItineraryEditView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingItineraryView;
import fr.nornetor.views.map.MapMainSlidingItineraryView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingNavigationView;
import fr.nornetor.views.map.MapMainSlidingNavigationView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingNoneView;
import fr.nornetor.views.map.MapMainSlidingNoneView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingParkingView;
import fr.nornetor.views.map.MapMainSlidingParkingView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingPoiView;
import fr.nornetor.views.map.MapMainSlidingPoiView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingReportView;
import fr.nornetor.views.map.MapMainSlidingReportView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideHomeView;
import fr.nornetor.views.map.MapMainSlidingRideHomeView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideSetHomeView;
import fr.nornetor.views.map.MapMainSlidingRideSetHomeView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideSetView;
import fr.nornetor.views.map.MapMainSlidingRideSetView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingRideView;
import fr.nornetor.views.map.MapMainSlidingRideView_MembersInjector;
import fr.nornetor.views.map.MapMainSlidingUserTripStepView;
import fr.nornetor.views.map.MapMainSlidingUserTripStepView_MembersInjector;
import fr.nornetor.views.map.MapNavigationDemoToolsView;
import fr.nornetor.views.map.MapNavigationDemoToolsView_MembersInjector;
import fr.nornetor.views.map.MapNavigationFullscreenCompassView;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView_MembersInjector;
import fr.nornetor.views.map.MapNavigationFullscreenTextualView;
import fr.nornetor.views.map.MapNavigationFullscreenView;
import fr.nornetor.views.map.MapNavigationFullscreenView_MembersInjector;
import fr.nornetor.views.map.MapNavigationInstructionsPageView;
import fr.nornetor.views.map.MapNavigationInstructionsView;
import fr.nornetor.views.map.MapNavigationInstructionsView_MembersInjector;
import fr.nornetor.views.map.MapNavigationNextInstructionView;
import fr.nornetor.views.map.MapNavigationNextInstructionView_MembersInjector;
import fr.nornetor.views.map.MapNavigationSpeedView;
import fr.nornetor.views.map.MapNavigationSpeedView_MembersInjector;
import fr.nornetor.views.map.MapNavigationToolsView;
import fr.nornetor.views.map.MapNavigationToolsView_MembersInjector;
import fr.nornetor.views.map.MapNavigationVoiceGuideView;
import fr.nornetor.views.map.MapNavigationVoiceGuideView_MembersInjector;
import fr.nornetor.views.map.MapReportFeedbackView;
import fr.nornetor.views.map.MapReportFeedbackView_MembersInjector;
import fr.nornetor.views.map.MapReportView;
import fr.nornetor.views.map.MapReportView_MembersInjector;
import fr.nornetor.views.map.MapRideSetStepsPreviewView;
import fr.nornetor.views.map.MapRideSetStepsPreviewView_MembersInjector;
import fr.nornetor.views.map.MapToolsView;
import fr.nornetor.views.map.MapToolsView_MembersInjector;
import fr.nornetor.views.map.MapTourismHomeSelectionView;
import fr.nornetor.views.map.MapUserTripStepsPreviewView;
import fr.nornetor.views.map.MapUserTripStepsPreviewView_MembersInjector;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.MapWeatherView_MembersInjector;
import fr.nornetor.views.map.adapters.WaypointsSummaryAdapter;
import fr.nornetor.views.map.adapters.WaypointsSummaryAdapter_MembersInjector;
import fr.nornetor.views.map.layers.LayersCheckbox;
import fr.nornetor.views.map.layers.LayersCheckbox_MembersInjector;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView_MembersInjector;
import fr.nornetor.views.map.mapbox.MapboxNavigationMapView;
import fr.nornetor.views.map.mapbox.MapboxNavigationMapView_MembersInjector;
import fr.nornetor.views.map.mapbox.layers.MapboxLocationLayer;
import fr.nornetor.views.map.mapbox.layers.MapboxLocationLayer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.BikeParkingMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.BikeParkingMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.BikeStationMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.BikeStationMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.DevToolsMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.DevToolsMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.GeoAggloMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.GeoAggloMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.ItineraryMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.ItineraryMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.PoiMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.PoiMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.ReportMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.ReportMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.RideMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.RideMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.RideSetMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.RideSetMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.UserPlaceMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserPlaceMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.UserTraceMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserTraceMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.mapbox.renderers.UserTripStepMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserTripStepMapboxMapViewRenderer_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.AddressSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.BaseSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.BikeParkingSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.BikeStationSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItineraryEditSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItineraryEditSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.ItineraryFlyoverSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItineraryLoopGenerationSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.ItineraryPreviewSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItineraryPreviewSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.ItinerarySelectionSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.ItinerarySelectionSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.LiveTrackerSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.LiveTrackerSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.NavigationSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.NavigationSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.NoneSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.NoneSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.PoiSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.PoiSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.ReportSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.RideHomeSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.RideHomeSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.presenters.slideup.RideSetHomeSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.RideSetPreviewSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.RideSetSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.RideSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.UserTripStepSlideUpStackItemPresenter;
import fr.nornetor.views.map.presenters.slideup.UserTripStepSlideUpStackItemPresenter_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryEditHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryEditHeaderView_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryHeaderView_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpLabelListView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpPoiListView;
import fr.nornetor.views.map.slideupviews.SlideUpReviewListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpRideListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideSetListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideStepListView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView_MembersInjector;
import fr.nornetor.views.map.slideupviews.SlideUpTwoValuesView;
import fr.nornetor.views.map.slideupviews.SlideUpUserPoiAnnotationListView;
import fr.nornetor.views.map.slideupviews.SlideUpUserTripListView;
import fr.nornetor.views.menu.StartUpMenuView;
import fr.nornetor.views.menu.StartUpMenuView_MembersInjector;
import fr.nornetor.views.onboarding.OnboardingEmailsIncentiveFragment;
import fr.nornetor.views.onboarding.OnboardingEmailsIncentivePageFragment;
import fr.nornetor.views.onboarding.OnboardingEmailsIncentivePageFragment_MembersInjector;
import fr.nornetor.views.onboarding.OnboardingItineraryAndNavigationPageFragment;
import fr.nornetor.views.onboarding.OnboardingMainFragment;
import fr.nornetor.views.onboarding.OnboardingMainFragment_MembersInjector;
import fr.nornetor.views.permissions.RequestPermissionPageFragment;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_MembersInjector;
import fr.nornetor.views.pois.PoiCardView;
import fr.nornetor.views.pois.PoiCardView_MembersInjector;
import fr.nornetor.views.pois.PoiListFragment;
import fr.nornetor.views.pois.PoiListFragment_MembersInjector;
import fr.nornetor.views.reports.ReportCreationFragment;
import fr.nornetor.views.reports.ReportCreationFragment_MembersInjector;
import fr.nornetor.views.reports.ReportTypeGridButton;
import fr.nornetor.views.reports.ReportTypeGridButton_MembersInjector;
import fr.nornetor.views.reports.ReviewListItem;
import fr.nornetor.views.reports.ReviewListItem_MembersInjector;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter_MembersInjector;
import fr.nornetor.views.reports.adapters.ReviewListAdapter;
import fr.nornetor.views.reports.adapters.ReviewListAdapter_MembersInjector;
import fr.nornetor.views.rides.RideCardView;
import fr.nornetor.views.rides.RideCardView_MembersInjector;
import fr.nornetor.views.rides.RideSearchCardView;
import fr.nornetor.views.rides.RideSearchCardView_MembersInjector;
import fr.nornetor.views.rides.RideSetCardView;
import fr.nornetor.views.rides.RideSetCardView_MembersInjector;
import fr.nornetor.views.rides.RideSetStepCardView;
import fr.nornetor.views.rides.RideStepCardView;
import fr.nornetor.views.rides.RideStepCardView_MembersInjector;
import fr.nornetor.views.rides.adapters.RideStepAdapter;
import fr.nornetor.views.rides.adapters.RideStepAdapter_MembersInjector;
import fr.nornetor.views.search.SearchAddressPageView;
import fr.nornetor.views.search.SearchAddressPageView_MembersInjector;
import fr.nornetor.views.search.SearchBikeStationPageView;
import fr.nornetor.views.search.SearchBikeStationPageView_MembersInjector;
import fr.nornetor.views.search.SearchFragment;
import fr.nornetor.views.search.SearchFragment_MembersInjector;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_MembersInjector;
import fr.nornetor.views.search.SearchRideFragment;
import fr.nornetor.views.search.SearchRideFragment_MembersInjector;
import fr.nornetor.views.search.SearchRidePageView;
import fr.nornetor.views.search.SearchRidePageView_MembersInjector;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter;
import fr.nornetor.views.search.adapters.BikeStationsSearchAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter;
import fr.nornetor.views.search.adapters.GeoAddressSearchFavoriteAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.RidesSearchAdapter;
import fr.nornetor.views.search.adapters.RidesSearchAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter;
import fr.nornetor.views.search.adapters.SavedUserPlacesSearchAdapter_MembersInjector;
import fr.nornetor.views.search.adapters.SearchGeoAddressAdapter;
import fr.nornetor.views.settings.SettingsBaseUserAccountFragment;
import fr.nornetor.views.settings.SettingsBaseUserAccountFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsCrispFragment;
import fr.nornetor.views.settings.SettingsCrispFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsDeveloperDataFragment;
import fr.nornetor.views.settings.SettingsDeveloperDataFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsDeveloperFragment;
import fr.nornetor.views.settings.SettingsDeveloperFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsDeveloperGeofencingFragment;
import fr.nornetor.views.settings.SettingsDeveloperGeofencingFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment;
import fr.nornetor.views.settings.SettingsHelpAndCommentsFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsLicencesFragment;
import fr.nornetor.views.settings.SettingsMainFragment;
import fr.nornetor.views.settings.SettingsMainFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsMapFragment;
import fr.nornetor.views.settings.SettingsMapFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsNavigationFragment;
import fr.nornetor.views.settings.SettingsNavigationFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsUserProfileFragment;
import fr.nornetor.views.settings.SettingsUserProfileFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsUserTracePermissionsFragment;
import fr.nornetor.views.settings.SettingsUserTracePermissionsFragment_MembersInjector;
import fr.nornetor.views.settings.SettingsUserTracesFragment;
import fr.nornetor.views.settings.SettingsUserTracesFragment_MembersInjector;
import fr.nornetor.views.stats.StatsFragment;
import fr.nornetor.views.stats.StatsFragment_MembersInjector;
import fr.nornetor.views.stats.ValueAndUnitStatView;
import fr.nornetor.views.usertrips.UserPoiAnnotationCardView;
import fr.nornetor.views.usertrips.UserPoiAnnotationCardView_MembersInjector;
import fr.nornetor.views.usertrips.UserTripCardView;
import fr.nornetor.views.usertrips.UserTripCardView_MembersInjector;
import fr.nornetor.views.usertrips.UserTripStepPreviewView;
import fr.nornetor.views.usertrips.UserTripStepPreviewView_MembersInjector;
import fr.nornetor.widgets.BikeStationsWidgetAdapterService;
import fr.nornetor.widgets.BikeStationsWidgetAdapterService_MembersInjector;
import fr.nornetor.widgets.BikeStationsWidgetUpdateDataBroadcastReceiver;
import fr.nornetor.widgets.BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector;

import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * The component of AppComponent, written as Dagger 2.16 generates it: one provider per module
 * binding (DoubleCheck for the singletons), and one inject method per injected class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized in initialize, so every bus this component hands out is one AppBus object.
   * BaseActivity, BaseService and the base views all register on that same instance.
   */
  private Provider<AppBus> provideBusProvider;

  /**
   * Declared before preferences but assigned after them in initialize, because its factory takes
   * the preferences provider.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Read by App, by the help-and-comments settings screen and by both map-view factories. Its own
   * factory takes no other provider.
   */
  private Provider<NativeConfig> provideNativeConfigProvider;

  /**
   * Passed to most repository and manager factories and to several client factories. That is why
   * initialize assigns it second, right after the bus.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferenceRepositoryProvider;

  /**
   * The user trace logger is passed to the location manager factory and to each user trace and
   * location event repository. The user trace manager, live tracker, activity recognition and
   * geofencing factories take it as well.
   */
  private Provider<UserTraceLogger> provideUserTraceLoggerProvider;

  /**
   * Typed GeoLocationManager and memoized, so every screen, service, renderer and widget injected
   * with a geo location manager shares one object.
   */
  private Provider<GeoLocationManager> provideLocationManagerProvider;

  private Provider<Speecher> provideSpeecherProvider;

  private Provider<ToastManager> provideToastManagerProvider;

  /**
   * Left unwrapped, so each get() returns whatever the main module's factory gives at that moment.
   * The rest adapter, saved itinerary client and location event repository call it once, when they
   * are built. PoiMapboxMapViewRenderer calls it on every injection.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * Both the OkHttp builder and the OkHttp client take this provider, so the account manager is
   * always created before any HTTP client.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<UserOptionsManager> provideUserOptionsManagerProvider;

  private Provider<BikeParkingManager> provideBikeParkingManagerProvider;

  private Provider<BikeStationManager> provideBikeStationManagerProvider;

  private Provider<ReviewManager> provideReviewManagerProvider;

  private Provider<PoiManager> providePoiManagerProvider;

  private Provider<ReportManager> provideReportManagerProvider;

  private Provider<RideManager> provideRideManagerProvider;

  private Provider<UserPlaceManager> provideUserPlaceManagerProvider;

  private Provider<UserBikeStationManager> provideUserBikeStationManagerProvider;

  private Provider<UserRideManager> provideUserRideManagerProvider;

  private Provider<RideSetManager> provideRideSetManagerProvider;

  private Provider<GeoAggloManager> provideGeoAggloManagerProvider;

  private Provider<SavedItineraryManager> provideSavedItineraryManagerProvider;

  private Provider<UserTraceManager> provideUserTraceManagerProvider;

  private Provider<UserTripManager> provideUserTripManagerProvider;

  /**
   * Typed LiveTrackerManager. Its factory takes ten providers, which is why initialize assigns it
   * only after the user trace, battery and live tracker feedback providers are in place.
   */
  private Provider<LiveTrackerManager> provideActivityTrackerManagerProvider;

  private Provider<ActivityRecognitionManager> provideActivityRecognitionManagerProvider;

  private Provider<GeofencingManager> provideGeofencingManagerProvider;

  private Provider<NavigationRequestManager> provideNavigationRequestManagerProvider;

  private Provider<CommunityManager> provideCommunityGroupManagerProvider;

  private Provider<RemoteConfigManager> provideFirebaseRemoteConfigManagerProvider;

  private Provider<RotationSensorManager> provideRotationSensorManagerProvider;

  private Provider<InAppUpdateManager> provideUpdateManagerProvider;

  private Provider<AccelerometerSensorManager> provideAccelerometerSensorManagerProvider;

  private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

  /**
   * Its factory takes no other provider. The fields of NativeShortcutManager are filled
   * separately, through inject(NativeShortcutManager).
   */
  private Provider<ShortcutManager> provideShortcutManagerProvider;

  private Provider<DeviceBatteryManager> provideDeviceBatteryManagerProvider;

  /**
   * Only the location event repository's factory takes the Room database provider.
   */
  private Provider<NornetorRoomDatabase> provideRoomDatabaseProvider;

  private Provider<RideRepository> provideRideRepositoryProvider;

  private Provider<RideThemeRepository> provideRideThemeRepositoryProvider;

  private Provider<ReportRepository> provideReportRepositoryProvider;

  private Provider<ReportTypeRepository> provideReportTypeRepositoryProvider;

  private Provider<ReportSourceRepository> provideReportSourceRepositoryProvider;

  private Provider<BikeStationRepository> provideBikeStationRepositoryProvider;

  private Provider<BikeStationProviderRepository> provideBikeStationProviderRepositoryProvider;

  private Provider<ReviewRepository> provideReviewRepositoryProvider;

  private Provider<LocationEventRepository> provideLocationEventRepositoryProvider;

  private Provider<BikeParkingRepository> provideBikeParkingRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  private Provider<PoiCategoryRepository> providePoiCategoryRepositoryProvider;

  private Provider<PoiLabelRepository> providePoiLabelRepositoryProvider;

  private Provider<UserPlaceRepository> provideUserPlaceRepositoryProvider;

  private Provider<UserBikeStationRepository> provideUserBikeStationRepositoryProvider;

  private Provider<UserRideRepository> provideUserRideRepositoryProvider;

  private Provider<RideSetRepository> provideRideSetRepositoryProvider;

  private Provider<GeoAggloRepository> provideGeoAggloRepositoryProvider;

  private Provider<SavedItineraryRepository> provideSavedItineraryRepositoryProvider;

  private Provider<SearchHistoryRepository> provideGeoAddressSearchHistoryRepositoryProvider;

  private Provider<ItineraryRequestHistoryRepository> provideItineraryRequestHistoryRepositoryProvider;

  private Provider<UserTraceRepository> provideUserTraceRepositoryProvider;

  private Provider<UserTraceEventRepository> provideUserTraceEventRepositoryProvider;

  private Provider<UserTraceInfoRepository> provideUserTraceInfoRepositoryProvider;

  private Provider<UserTripRepository> provideUserTripRepositoryProvider;

  private Provider<AbTestingRepository> provideAbTestRepositoryProvider;

  /**
   * A NornetorMapView provider that is not memoized, so each get() reaches the factory.
   * ReportCreationFragment, SearchGeoAddressOnMapFragment and SettingsDeveloperGeofencingFragment
   * each receive whatever the module method returns for that call.
   */
  private Provider<NornetorMapView> provideMapViewProvider;

  /**
   * The navigation map view is also unmemoized. MapMainFragment, MapReportView, the search pages,
   * two settings screens and several map views each trigger their own factory call, so whether
   * they share one map depends on the module method.
   */
  private Provider<NornetorNavigationMapView> provideNavigationMapViewProvider;

  private Provider<NavigationManager> provideNavigationGuideManagerProvider;

  private Provider<NavigationNotificationFeedBackManager> provideNavigationNotificationManagerProvider;

  private Provider<NavigationWearableFeedBackManager> provideNavigationWearableManagerProvider;

  private Provider<NavigationVoiceFeedBackManager> provideNavigationVoiceGuideManagerProvider;

  private Provider<NavigationVibrationFeedBackManager> provideNavigationVibrationManagerProvider;

  private Provider<NavigationBrightnessFeedBackManager> provideNavigationBrighnessManagerProvider;

  private Provider<NavigationPopupFeedBackManager> provideNavigationPopupManagerProvider;

  private Provider<NavigationPoiAnnotationFeedBackManager> provideyNavigationUserPoiAnnotationFeedBackManagerProvider;

  private Provider<NavigationRideStepFeedBackManager> provideNavigationRideStepFeedBackManagerProvider;

  private Provider<NavigationReportFeedBackManager> provideNavigationReportFeedBackManagerProvider;

  /**
   * Its factory takes nine feedback managers plus preferences, so initialize assigns it only after
   * all nine navigation feedback providers.
   */
  private Provider<NavigationFeedBackManager> provideNavigationFeedBackManagerProvider;

  private Provider<LiveTrackerFeedBackManager> provideLiveTrackerFeedBackManagerProvider;

  private Provider<LiveTrackerReportFeedBackManager> provideLiveTrackerReportFeedBackManagerProvider;

  /**
   * The shared Retrofit provider, passed to most client factories. ItineraryClient,
   * SavedItineraryClient, Picasso, FileDownloadManager and both geocoding clients are wired
   * without it.
   */
  private Provider<Retrofit> provideRestAdapterProvider;

  /**
   * A memoized OkHttpClient built on the builder below. It is also injected directly into both
   * Nornetor geocoding clients, the Google sign-in screen and two search screens.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Unwrapped: OkHttpClient, ItineraryClient, SavedItineraryClient and Picasso each pull from it
   * once when they are built. MapboxMapView receives a value from it on every injection.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<ItineraryClient> provideItineraryClientProvider;

  private Provider<ItineraryFeedbackClient> provideItineraryFeedbackClientProvider;

  private Provider<ReverseGeocodingClient> provideReverseGeocodingClientProvider;

  private Provider<GeocodingClient> provideGeocodingClientProvider;

  private Provider<UserClient> provideUserClientProvider;

  private Provider<RegistrationClient> provideRegistrationClientProvider;

  private Provider<AuthenticationClient> provideAuthenticationClientProvider;

  private Provider<PushNotificationClient> provideDeviceNotificationTokenClientProvider;

  private Provider<ReportClient> provideReportClientProvider;

  private Provider<CyclabilityClient> provideCyclabilityClientProvider;

  private Provider<BikeStationClient> provideBssClientProvider;

  private Provider<BikeParkingClient> provideParkingsClientProvider;

  private Provider<RideClient> provideRideClientProvider;

  private Provider<PoiClient> providePoiClientProvider;

  private Provider<UserPlaceClient> provideUserPlaceClientProvider;

  private Provider<UserBikeStationClient> provideUserBikeStationClientProvider;

  private Provider<UserRideClient> provideUserRideClientProvider;

  private Provider<UserTraceClient> provideUserTraceClientProvider;

  private Provider<UserTripClient> provideUserTripClientProvider;

  private Provider<RideSetClient> provideRideSetClientProvider;

  private Provider<GeoAggloClient> provideGeoAggloClientProvider;

  private Provider<SavedItineraryClient> provideSavedItineraryClientProvider;

  private Provider<SavedItineraryWeatherAlertClient> provideSavedItineraryWeatherAlertClientProvider;

  private Provider<StatsClient> provideStatsClientProvider;

  private Provider<ReviewClient> provideReviewClientProvider;

  private Provider<CommunityGroupClient> provideCommunityGroupClientProvider;

  private Provider<UserCommunityGroupClient> provideUserCommunityGroupClientProvider;

  /**
   * The weather client's factory takes only the rest adapter, and only MapWeatherView is injected
   * with it.
   */
  private Provider<WeatherClient> provideWeatherClientProvider;

  private Provider<AbTestingClient> provideAbTestingClientProvider;

  /**
   * The file download manager's factory takes only the account manager, with no HTTP provider. It
   * is injected into the favourite-itineraries page and the sliding itinerary view.
   */
  private Provider<FileDownloadManager> provideFileDownloadManagerProvider;

  /**
   * Private, so a component exists only through Builder.build, which has already rejected any
   * missing module before initialize reads the modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts an empty Builder, so modules set on one builder are never seen by another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers: no get() runs here, so module methods wait for the first injection.
   * Assignments follow dependency order, not field order, because each factory captures the
   * Provider fields passed to it at that moment, and a field still null would be captured as null.
   * Example: analytics is declared before preferences but assigned after them, since its factory
   * takes the preferences provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because many later factories take the bus provider, and each must capture it
    // non-null. Memoizing it is what gives every registered class one shared bus.
    this.provideBusProvider =
        DoubleCheck.provider(MainModule_ProvideBusFactory.create(builder.mainModule));
    // Preferences come next because analytics, the logger, the speecher, the account manager and
    // most repositories capture this provider.
    this.provideSharedPreferenceRepositoryProvider =
        DoubleCheck.provider(MainModule_ProvideSharedPreferenceRepositoryFactory.create(builder.mainModule));
    // Depends only on preferences, which were assigned just before.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(MainModule_ProvideAnalyticsFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    // Takes the main module alone. Both map-view factories capture it much later, in the itinerary
    // navigation section.
    this.provideNativeConfigProvider =
        DoubleCheck.provider(MainModule_ProvideNativeConfigFactory.create(builder.mainModule));
    // The logger needs preferences. It must precede the location manager and the user trace
    // repositories, which capture it.
    this.provideUserTraceLoggerProvider =
        DoubleCheck.provider(MainModule_ProvideUserTraceLoggerFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    // Both sensor managers are assigned just before the location manager, the only factory here
    // that takes them.
    this.provideRotationSensorManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRotationSensorManagerFactory.create(builder.managerModule));
    this.provideAccelerometerSensorManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideAccelerometerSensorManagerFactory.create(builder.managerModule));
    // Captures five providers, all assigned above. On an empty graph, the first get() creates
    // preferences, the bus, the logger and both sensor managers along the way, each only once.
    this.provideLocationManagerProvider =
        DoubleCheck.provider(MainModule_ProvideLocationManagerFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideUserTraceLoggerProvider, provideRotationSensorManagerProvider, provideAccelerometerSensorManagerProvider));
    // Needs preferences. The voice, POI annotation and ride step feedback factories capture it
    // later.
    this.provideSpeecherProvider =
        DoubleCheck.provider(MainModule_ProvideSpeecherFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    // Takes the main module alone. Almost every view and fragment injector reads it, and so does
    // the in-app update manager's factory.
    this.provideToastManagerProvider =
        DoubleCheck.provider(MainModule_ProvideToastManagerFactory.create(builder.mainModule));
    // Not wrapped in DoubleCheck, unlike its neighbours, so every get() goes back to the factory.
    // Whether callers share one Executor depends on what the main module returns.
    this.provideExecutorProvider =
        MainModule_ProvideExecutorFactory.create(builder.mainModule);
    // Needs only preferences. It sits ahead of the HTTP chain because the OkHttp builder and
    // client factories both capture it.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideAccountManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider));
    // Also unwrapped. The memoized OkHttpClient below calls this provider once, when it is first
    // built, while ItineraryClient, SavedItineraryClient and Picasso each make their own call, and
    // each MapboxMapView injection makes another.
    this.provideOkHttpClientBuilderProvider =
        WebServicesModule_ProvideOkHttpClientBuilderFactory.create(builder.webServicesModule, provideAccountManagerProvider);
    // Account manager, builder, client and rest adapter form a chain. Each step captures the
    // previous provider, so the four are assigned in exactly that order.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideOkHttpClientFactory.create(builder.webServicesModule, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider));
    // Takes the client, preferences and the unwrapped executor. Trace for StatsFragment injected
    // first: the stats client's get() builds the account manager over preferences, then the OkHttp
    // client through the builder, then the executor and rest adapter, and finally the stats client
    // itself.
    this.provideRestAdapterProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRestAdapterFactory.create(builder.webServicesModule, provideOkHttpClientProvider, provideSharedPreferenceRepositoryProvider, provideExecutorProvider));
    // Assigned before the user options manager, whose factory captures it.
    this.provideUserClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserClientFactory.create(builder.webServicesModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Needs the user client, and through it the whole Retrofit chain. The user trace manager and
    // activity recognition factories capture it later.
    this.provideUserOptionsManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserOptionsManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserClientProvider));
    // Bike parkings follow the repository, client, manager order. The repository comes first
    // because both the client and the manager capture it, and the manager also captures the
    // client.
    this.provideBikeParkingRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeParkingRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideParkingsClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideParkingsClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeParkingRepositoryProvider));
    this.provideBikeParkingManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideBikeParkingManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideParkingsClientProvider, provideBikeParkingRepositoryProvider));
    // The station repository and the provider repository both feed the station client and the
    // station manager, so both come before them.
    this.provideBikeStationRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeStationRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideBikeStationProviderRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeStationProviderRepositoryFactory.create(builder.repositoryModule));
    this.provideBssClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideBssClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider));
    this.provideBikeStationManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideBikeStationManagerFactory.create(builder.managerModule, provideBssClientProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // Here the review client comes before its repository. Neither captures the other; only the
    // manager needs both.
    this.provideReviewClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReviewClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideReviewRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReviewRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideReviewManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideReviewManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideReviewClientProvider, provideReviewRepositoryProvider));
    // The category repository comes first because the POI repository's factory takes it. The
    // client and manager then capture all three POI repositories.
    this.providePoiCategoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiCategoryRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.providePoiRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider, providePoiCategoryRepositoryProvider));
    this.providePoiLabelRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiLabelRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.providePoiClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvidePoiClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    this.providePoiManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvidePoiManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, providePoiClientProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    // The report type repository precedes the report repository, which captures it. The report
    // client needs the report, type and source repositories, while the manager takes the type
    // repository but not the source one.
    this.provideReportTypeRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportTypeRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideReportRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider, provideReportTypeRepositoryProvider));
    this.provideReportSourceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportSourceRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideReportClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReportClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider, provideReportSourceRepositoryProvider));
    this.provideReportManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideReportManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideReportClientProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider));
    // Ride repositories come first. The saved itinerary providers have to sit between them and the
    // ride client, because the ride client and ride manager both capture the saved itinerary
    // client.
    this.provideRideRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideRideThemeRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideThemeRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Unlike most repositories, its factory takes the module alone, without preferences.
    this.provideSavedItineraryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideSavedItineraryRepositoryFactory.create(builder.repositoryModule));
    // Takes the module alone. It is assigned here only because the saved itinerary client captures
    // it next.
    this.provideReverseGeocodingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReverseGeocodingClientFactory.create(builder.webServicesModule));
    // Eight providers, including the unwrapped OkHttp builder and the executor, but not the rest
    // adapter. The ride and user trip providers below depend on it.
    this.provideSavedItineraryClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideSavedItineraryClientFactory.create(builder.webServicesModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideOkHttpClientBuilderProvider, provideAccountManagerProvider, provideSavedItineraryRepositoryProvider, provideReverseGeocodingClientProvider, provideExecutorProvider));
    this.provideRideClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRideClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider, provideSavedItineraryClientProvider));
    this.provideRideManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRideManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideRideClientProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider, provideSavedItineraryClientProvider));
    // The user place repository comes first because its client, its manager, and later the
    // geofencing and deep link factories capture it.
    this.provideUserPlaceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserPlaceRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserPlaceClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserPlaceClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserPlaceRepositoryProvider));
    this.provideUserPlaceManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserPlaceManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserPlaceClientProvider, provideUserPlaceRepositoryProvider));
    // User bike stations follow the same repository, client, manager order. The manager also
    // captures the account manager and preferences.
    this.provideUserBikeStationRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserBikeStationRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserBikeStationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserBikeStationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserBikeStationRepositoryProvider));
    this.provideUserBikeStationManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserBikeStationManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideUserBikeStationClientProvider, provideUserBikeStationRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // User rides: the repository is captured by both the client and the manager, and the manager
    // also captures the client.
    this.provideUserRideRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserRideRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserRideClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserRideClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserRideRepositoryProvider));
    this.provideUserRideManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserRideManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserRideClientProvider, provideUserRideRepositoryProvider));
    // Ride sets: the client takes the bus, rest adapter and repository, and the manager takes
    // preferences, client and repository.
    this.provideRideSetRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideSetRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideRideSetClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRideSetClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideRideSetRepositoryProvider));
    this.provideRideSetManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRideSetManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideRideSetClientProvider, provideRideSetRepositoryProvider));
    // The geo agglo repository takes the module alone. The client and manager after it both
    // capture that repository.
    this.provideGeoAggloRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideGeoAggloRepositoryFactory.create(builder.repositoryModule));
    this.provideGeoAggloClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideGeoAggloClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideGeoAggloRepositoryProvider));
    this.provideGeoAggloManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideGeoAggloManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideGeoAggloClientProvider, provideGeoAggloRepositoryProvider));
    // Placed after the saved itinerary client and repository, both of which it captures along with
    // preferences and the account manager.
    this.provideSavedItineraryManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideSavedItineraryManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideSavedItineraryClientProvider, provideSavedItineraryRepositoryProvider));
    // The user trace repository takes only the logger. It must precede the user trace manager and
    // the live tracker manager, which capture it.
    this.provideUserTraceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    // Captures the user options manager, which sits near the top of initialize, so building it
    // also builds the user client and Retrofit chain.
    this.provideUserTraceManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserTraceManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideUserTraceLoggerProvider, provideAccountManagerProvider, provideUserOptionsManagerProvider, provideUserTraceRepositoryProvider));
    // The user trip repository takes the module alone. The client and manager also capture the
    // saved itinerary repository and client, assigned earlier.
    this.provideUserTripRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTripRepositoryFactory.create(builder.repositoryModule));
    this.provideUserTripClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserTripClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider, provideUserTripRepositoryProvider, provideSavedItineraryRepositoryProvider, provideSavedItineraryClientProvider));
    this.provideUserTripManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserTripManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserTripClientProvider, provideUserTripRepositoryProvider, provideSavedItineraryRepositoryProvider, provideSavedItineraryClientProvider));
    // Assigned just before the location event repository, the only factory that captures the
    // database.
    this.provideRoomDatabaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRoomDatabaseFactory.create(builder.repositoryModule));
    // Captures the logger, the database and the unwrapped executor. It reads the executor once,
    // when the repository is first built.
    this.provideLocationEventRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideLocationEventRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider, provideRoomDatabaseProvider, provideExecutorProvider));
    this.provideUserTraceEventRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceEventRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    this.provideUserTraceInfoRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceInfoRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    // Takes the module alone. It is needed here because the live tracker manager's factory
    // captures it.
    this.provideDeviceBatteryManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDeviceBatteryManagerFactory.create(builder.managerModule));
    // The report feedback manager needs preferences, the location manager and the report client.
    // It must come before the live tracker feedback manager, which captures it.
    this.provideLiveTrackerReportFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideLocationManagerProvider, provideReportClientProvider));
    // Built on the report feedback manager just above. The live tracker manager captures this
    // provider next.
    this.provideLiveTrackerFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideLiveTrackerReportFeedBackManagerProvider));
    // Captures ten providers: bus, preferences, logger, the location event and three user trace
    // repositories, the user trace manager, battery manager and live tracker feedback manager.
    // This is why the block above assigns each of them first.
    this.provideActivityTrackerManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideActivityTrackerManagerFactory.create(builder.managerModule, provideBusProvider, provideSharedPreferenceRepositoryProvider, provideUserTraceLoggerProvider, provideLocationEventRepositoryProvider, provideUserTraceRepositoryProvider, provideUserTraceManagerProvider, provideUserTraceEventRepositoryProvider, provideUserTraceInfoRepositoryProvider, provideDeviceBatteryManagerProvider, provideLiveTrackerFeedBackManagerProvider));
    // Captures the live tracker manager, the user options manager and the location manager, so its
    // first get() can bring up most of the tracking graph.
    this.provideActivityRecognitionManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideActivityRecognitionManagerFactory.create(builder.managerModule, provideUserTraceLoggerProvider, provideActivityTrackerManagerProvider, provideUserOptionsManagerProvider, provideSharedPreferenceRepositoryProvider, provideLocationManagerProvider));
    // Needs the user place repository assigned in the user place block, together with the logger,
    // the location manager and preferences.
    this.provideGeofencingManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideGeofencingManagerFactory.create(builder.managerModule, provideUserTraceLoggerProvider, provideLocationManagerProvider, provideUserPlaceRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // Takes the module alone. It is injected into services, navigation views and the map main
    // fragment.
    this.provideNavigationRequestManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideNavigationRequestManagerFactory.create(builder.managerModule));
    // Two community clients, one without the account manager and one with it. The community
    // manager captures both.
    this.provideCommunityGroupClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideCommunityGroupClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider));
    this.provideUserCommunityGroupClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserCommunityGroupClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideCommunityGroupManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideCommunityGroupManagerFactory.create(builder.managerModule, provideCommunityGroupClientProvider, provideUserCommunityGroupClientProvider));
    // The remote config manager captures preferences, analytics and the bus, all assigned at the
    // top.
    this.provideFirebaseRemoteConfigManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideFirebaseRemoteConfigManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAnalyticsProvider, provideBusProvider));
    // Captures only the toast manager provider.
    this.provideUpdateManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUpdateManagerFactory.create(builder.managerModule, provideToastManagerProvider));
    // Built on the account manager, the unwrapped OkHttp builder and preferences, not on the rest
    // adapter. The navigation guide manager and deep link manager capture it.
    this.provideItineraryClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideItineraryClientFactory.create(builder.webServicesModule, provideAccountManagerProvider, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider));
    // Takes the module alone. It is assigned just before the deep link manager, which captures it.
    this.provideGeocodingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideGeocodingClientFactory.create(builder.webServicesModule));
    // Captures the location manager, account manager, itinerary client, geocoding client and user
    // place repository, all assigned above.
    this.provideDeepLinkManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDeepLinkManagerFactory.create(builder.managerModule, provideLocationManagerProvider, provideAccountManagerProvider, provideItineraryClientProvider, provideGeocodingClientProvider, provideUserPlaceRepositoryProvider));
    // Takes the module alone. Fields of NativeShortcutManager come from
    // inject(NativeShortcutManager) instead of through this factory.
    this.provideShortcutManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideShortcutManagerFactory.create(builder.managerModule));
    // The search history repository needs preferences. The itinerary request history repository
    // takes the module alone.
    this.provideGeoAddressSearchHistoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideItineraryRequestHistoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory.create(builder.repositoryModule));
    // Assigned ahead of the AbTesting client, whose factory captures it.
    this.provideAbTestRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideAbTestRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Constructed directly rather than through create, and left unwrapped, so every get() reaches
    // this factory again with preferences and native config.
    this.provideMapViewProvider =
        new ItineraryNavigationModule_ProvideMapViewFactory(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideNativeConfigProvider);
    // Also unwrapped, so each injection that asks for a navigation map view runs the factory once
    // more.
    this.provideNavigationMapViewProvider =
        ItineraryNavigationModule_ProvideNavigationMapViewFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideNativeConfigProvider);
    // Captures only the itinerary client, assigned a few steps above.
    this.provideNavigationGuideManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationGuideManagerFactory.create(builder.itineraryNavigationModule, provideItineraryClientProvider));
    // The nine navigation feedback providers are all assigned before the aggregate below. The
    // wearable one captures the live tracker manager, so it has to follow that manager too.
    this.provideNavigationNotificationManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider));
    this.provideNavigationWearableManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationWearableManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideActivityTrackerManagerProvider));
    this.provideNavigationVoiceGuideManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideSpeecherProvider));
    this.provideNavigationVibrationManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider));
    this.provideNavigationBrighnessManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider));
    this.provideNavigationPopupManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationPopupManagerFactory.create(builder.itineraryNavigationModule, provideBusProvider));
    // Captures preferences, bus, speecher, user trip repository and POI repository, all assigned
    // earlier in initialize.
    this.provideyNavigationUserPoiAnnotationFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideSpeecherProvider, provideUserTripRepositoryProvider, providePoiRepositoryProvider));
    this.provideNavigationRideStepFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideSpeecherProvider));
    this.provideNavigationReportFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideReportClientProvider));
    // Captures all nine feedback providers and preferences. If any of them were assigned after
    // this line, the aggregate would capture null for it.
    this.provideNavigationFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideNavigationNotificationManagerProvider, provideNavigationVoiceGuideManagerProvider, provideNavigationVibrationManagerProvider, provideNavigationPopupManagerProvider, provideNavigationRideStepFeedBackManagerProvider, provideyNavigationUserPoiAnnotationFeedBackManagerProvider, provideNavigationBrighnessManagerProvider, provideNavigationWearableManagerProvider, provideNavigationReportFeedBackManagerProvider, provideSharedPreferenceRepositoryProvider));
    // Picasso captures the unwrapped OkHttp builder and preferences, and calls the builder
    // provider once, when Picasso is first built.
    this.providePicassoProvider =
        DoubleCheck.provider(WebServicesModule_ProvidePicassoFactory.create(builder.webServicesModule, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider));
    this.provideItineraryFeedbackClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideItineraryFeedbackClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider));
    // Takes the rest adapter, account manager and AbTesting repository. The registration and
    // authentication clients right after it capture it.
    this.provideAbTestingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideAbTestingClientFactory.create(builder.webServicesModule, provideRestAdapterProvider, provideAccountManagerProvider, provideAbTestRepositoryProvider));
    this.provideRegistrationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRegistrationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideAbTestingClientProvider));
    this.provideAuthenticationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideAuthenticationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideAbTestingClientProvider));
    // Typed PushNotificationClient. It is injected into the sync and refresh services, the token
    // upload worker and the account screens.
    this.provideDeviceNotificationTokenClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideDeviceNotificationTokenClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideCyclabilityClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideCyclabilityClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideUserTraceClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserTraceClientFactory.create(builder.webServicesModule, provideUserTraceLoggerProvider, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideSavedItineraryWeatherAlertClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideStatsClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideStatsClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Captures only the rest adapter provider. MapWeatherView is the single class injected with
    // it.
    this.provideWeatherClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideWeatherClientFactory.create(builder.webServicesModule, provideRestAdapterProvider));
    // Captures only the account manager.
    this.provideFileDownloadManagerProvider =
        DoubleCheck.provider(WebServicesModule_ProvideFileDownloadManagerFactory.create(builder.webServicesModule, provideAccountManagerProvider));
  }

  /**
   * Holds the five modules until build. The component reads each module from here once, inside
   * initialize, so a later change to the builder never reaches a component already built.
   */
  public static final class Builder {
    private MainModule mainModule;

    private ManagerModule managerModule;

    private RepositoryModule repositoryModule;

    private ItineraryNavigationModule itineraryNavigationModule;

    private WebServicesModule webServicesModule;

    private Builder() {}

    /**
     * Checks the modules in a fixed order and reports only the first one missing. Example: with
     * only mainModule set, the IllegalStateException names ManagerModule even if the other three
     * are also absent.
     */
    public AppComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (managerModule == null) {
        throw new IllegalStateException(ManagerModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (itineraryNavigationModule == null) {
        throw new IllegalStateException(ItineraryNavigationModule.class.getCanonicalName() + " must be set");
      }
      if (webServicesModule == null) {
        throw new IllegalStateException(WebServicesModule.class.getCanonicalName() + " must be set");
      }
      // Each call builds a new component with its own DoubleCheck providers. Singletons are
      // therefore shared only within one component: two builds give two buses and two preference
      // repositories.
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so a null module fails here rather than in build. Calling
     * a setter twice keeps the last module, and returning this allows chained calls.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder itineraryNavigationModule(ItineraryNavigationModule itineraryNavigationModule) {
      this.itineraryNavigationModule = Preconditions.checkNotNull(itineraryNavigationModule);
      return this;
    }

    public Builder webServicesModule(WebServicesModule webServicesModule) {
      this.webServicesModule = Preconditions.checkNotNull(webServicesModule);
      return this;
    }
  }

  /**
   * Every public inject below has this shape: it passes the target to a private method and drops
   * the returned reference. Callers only see the effect on the target's fields.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets eight App fields in a fixed order, each get() building its object on first use. Traced
   * from an empty graph: native config is built alone, and analytics builds preferences first. The
   * logger and prefs then reuse preferences. The location manager adds the bus and both sensor
   * managers. The activity recognition manager pulls in the live tracker chain, including the user
   * client and with it the OkHttp and Retrofit stack.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectNativeConfig(instance, provideNativeConfigProvider.get());
    App_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    App_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    App_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    App_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    App_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    App_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    App_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(UpdateBikeStationsAvailabilitiesWorker updateBikeStationsAvailabilitiesWorker) {
    injectUpdateBikeStationsAvailabilitiesWorker(updateBikeStationsAvailabilitiesWorker);
  }

  /**
   * Sets the bus, station repository and station client. All three come from memoized providers,
   * so a worker injected later gets exactly the same three objects as one injected earlier.
   */
  private UpdateBikeStationsAvailabilitiesWorker injectUpdateBikeStationsAvailabilitiesWorker(UpdateBikeStationsAvailabilitiesWorker instance) {
    UpdateBikeStationsAvailabilitiesWorker_MembersInjector.injectBus(instance, provideBusProvider.get());
    UpdateBikeStationsAvailabilitiesWorker_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    UpdateBikeStationsAvailabilitiesWorker_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    return instance;
  }

  @Override
  public void inject(NornetorGeocodingClient nornetorGeocodingClient) {
    injectNornetorGeocodingClient(nornetorGeocodingClient);
  }

  /**
   * Receives the memoized OkHttpClient itself rather than a value from the unwrapped builder, so
   * it shares the component's single client instance.
   */
  private NornetorGeocodingClient injectNornetorGeocodingClient(NornetorGeocodingClient instance) {
    NornetorGeocodingClient_MembersInjector.injectBus(instance, provideBusProvider.get());
    NornetorGeocodingClient_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
    NornetorGeocodingClient_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(NornetorReverseGeocodingClient nornetorReverseGeocodingClient) {
    injectNornetorReverseGeocodingClient(nornetorReverseGeocodingClient);
  }

  /**
   * Sets the same three members as the forward geocoding client, in the same order and from the
   * same providers, so both clients share one bus, one OkHttpClient and one preference repository.
   */
  private NornetorReverseGeocodingClient injectNornetorReverseGeocodingClient(NornetorReverseGeocodingClient instance) {
    NornetorReverseGeocodingClient_MembersInjector.injectBus(instance, provideBusProvider.get());
    NornetorReverseGeocodingClient_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
    NornetorReverseGeocodingClient_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(UploadReportsWorker uploadReportsWorker) {
    injectUploadReportsWorker(uploadReportsWorker);
  }

  /**
   * The report repository is read first, which builds the type repository too. The report client's
   * get() then only adds the source repository, the account manager and the HTTP chain before
   * returning.
   */
  private UploadReportsWorker injectUploadReportsWorker(UploadReportsWorker instance) {
    UploadReportsWorker_MembersInjector.injectReportRepository(instance, provideReportRepositoryProvider.get());
    UploadReportsWorker_MembersInjector.injectReportClient(instance, provideReportClientProvider.get());
    UploadReportsWorker_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(UploadUserTracesWorker uploadUserTracesWorker) {
    injectUploadUserTracesWorker(uploadUserTracesWorker);
  }

  /**
   * Sets six members. By the time the user options manager is read, the user trace client has
   * already built the bus, account manager and rest adapter, so that get() only adds the user
   * client and the options manager itself.
   */
  private UploadUserTracesWorker injectUploadUserTracesWorker(UploadUserTracesWorker instance) {
    UploadUserTracesWorker_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    UploadUserTracesWorker_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    UploadUserTracesWorker_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    UploadUserTracesWorker_MembersInjector.injectUserTraceClient(instance, provideUserTraceClientProvider.get());
    UploadUserTracesWorker_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    UploadUserTracesWorker_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(NativeShortcutManager nativeShortcutManager) {
    injectNativeShortcutManager(nativeShortcutManager);
  }

  /**
   * Uses the static setters of NativeShortcutManager_MembersInjector with this component's
   * memoized providers, not that injector's own provider fields. The live tracker manager comes
   * from the provider named for the activity tracker, which is typed LiveTrackerManager.
   */
  private NativeShortcutManager injectNativeShortcutManager(NativeShortcutManager instance) {
    NativeShortcutManager_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    NativeShortcutManager_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    injectBootReceiver(bootReceiver);
  }

  /**
   * Sets only two members, but the activity recognition manager is the costly one. On first use it
   * brings up the live tracker manager with its user trace, location event and battery
   * dependencies.
   */
  private BootReceiver injectBootReceiver(BootReceiver instance) {
    BootReceiver_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    BootReceiver_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    return instance;
  }

  @Override
  public void inject(GeofenceReceiver geofenceReceiver) {
    injectGeofenceReceiver(geofenceReceiver);
  }

  /**
   * Starts with BaseReceiver_MembersInjector.injectBus, the static setter for BaseReceiver, then
   * sets four receiver-specific members. The live tracker, activity recognition and geofencing
   * managers are the same objects LiveTrackerService receives.
   */
  private GeofenceReceiver injectGeofenceReceiver(GeofenceReceiver instance) {
    BaseReceiver_MembersInjector.injectBus(instance, provideBusProvider.get());
    GeofenceReceiver_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    GeofenceReceiver_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    GeofenceReceiver_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    GeofenceReceiver_MembersInjector.injectGeofencingManager(instance, provideGeofencingManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(LiveTrackerService liveTrackerService) {
    injectLiveTrackerService(liveTrackerService);
  }

  /**
   * Sets fourteen members, bus first through BaseService's injector. BaseService.onCreate
   * registers on the bus immediately after inject() returns, so bus has to be among the members
   * this method sets. The other thirteen are memoized managers and repositories shared with the
   * rest of the app.
   */
  private LiveTrackerService injectLiveTrackerService(LiveTrackerService instance) {
    BaseService_MembersInjector.injectBus(instance, provideBusProvider.get());
    LiveTrackerService_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    LiveTrackerService_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    LiveTrackerService_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    LiveTrackerService_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    LiveTrackerService_MembersInjector.injectGeofencingManager(instance, provideGeofencingManagerProvider.get());
    LiveTrackerService_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    LiveTrackerService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LiveTrackerService_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    LiveTrackerService_MembersInjector.injectLiveTrackerFeedBackManager(instance, provideLiveTrackerFeedBackManagerProvider.get());
    LiveTrackerService_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    LiveTrackerService_MembersInjector.injectShortcutManager(instance, provideShortcutManagerProvider.get());
    LiveTrackerService_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    LiveTrackerService_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(NavigationGuideService navigationGuideService) {
    injectNavigationGuideService(navigationGuideService);
  }

  /**
   * Sets eleven members, bus first for BaseService's register call. The navigation manager is
   * built from the itinerary client alone, and the same memoized itinerary client is also injected
   * here directly.
   */
  private NavigationGuideService injectNavigationGuideService(NavigationGuideService instance) {
    BaseService_MembersInjector.injectBus(instance, provideBusProvider.get());
    NavigationGuideService_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    NavigationGuideService_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    NavigationGuideService_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    NavigationGuideService_MembersInjector.injectNavigationFeedBackManager(instance, provideNavigationFeedBackManagerProvider.get());
    NavigationGuideService_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    NavigationGuideService_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    NavigationGuideService_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    NavigationGuideService_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    NavigationGuideService_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    NavigationGuideService_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionContinueNavigationUsingNextItineraryIntentService notificationActionContinueNavigationUsingNextItineraryIntentService) {
    injectNotificationActionContinueNavigationUsingNextItineraryIntentService(notificationActionContinueNavigationUsingNextItineraryIntentService);
  }

  /**
   * Sets only the bus, through BaseIntentService's injector. BaseIntentService.onCreate runs
   * inject() before any intent is handled, so the bus is set by the time onHandleIntent runs.
   */
  private NotificationActionContinueNavigationUsingNextItineraryIntentService injectNotificationActionContinueNavigationUsingNextItineraryIntentService(NotificationActionContinueNavigationUsingNextItineraryIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionContinueNavigationUsingNextSectionIntentService notificationActionContinueNavigationUsingNextSectionIntentService) {
    injectNotificationActionContinueNavigationUsingNextSectionIntentService(notificationActionContinueNavigationUsingNextSectionIntentService);
  }

  /**
   * Sets the same single bus member as the next-itinerary service, from the same memoized
   * provider, so both intent services hold one AppBus.
   */
  private NotificationActionContinueNavigationUsingNextSectionIntentService injectNotificationActionContinueNavigationUsingNextSectionIntentService(NotificationActionContinueNavigationUsingNextSectionIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionShowRideStepIntentService notificationActionShowRideStepIntentService) {
    injectNotificationActionShowRideStepIntentService(notificationActionShowRideStepIntentService);
  }

  /**
   * The bus is set twice, once through BaseIntentService's injector and once through this class's
   * own. Both calls read the memoized bus provider, so whichever field each writes receives the
   * same AppBus.
   */
  private NotificationActionShowRideStepIntentService injectNotificationActionShowRideStepIntentService(NotificationActionShowRideStepIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    NotificationActionShowRideStepIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionShowUserPoiAnnotationIntentService notificationActionShowUserPoiAnnotationIntentService) {
    injectNotificationActionShowUserPoiAnnotationIntentService(notificationActionShowUserPoiAnnotationIntentService);
  }

  /**
   * The bus again goes through both the base injector and this class's own, with the POI
   * repository between them. The repository's first get() also builds the POI category repository
   * its factory captures.
   */
  private NotificationActionShowUserPoiAnnotationIntentService injectNotificationActionShowUserPoiAnnotationIntentService(NotificationActionShowUserPoiAnnotationIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    NotificationActionShowUserPoiAnnotationIntentService_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    NotificationActionShowUserPoiAnnotationIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionStopBikeActivityIntentService notificationActionStopBikeActivityIntentService) {
    injectNotificationActionStopBikeActivityIntentService(notificationActionStopBikeActivityIntentService);
  }

  /**
   * Sets the bus from the base injector, then the live tracker manager and the logger. The logger
   * already exists by the time it is read, since creating the live tracker manager needed it.
   */
  private NotificationActionStopBikeActivityIntentService injectNotificationActionStopBikeActivityIntentService(NotificationActionStopBikeActivityIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    NotificationActionStopBikeActivityIntentService_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    NotificationActionStopBikeActivityIntentService_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    return instance;
  }

  @Override
  public void inject(NotificationActionStopNavigationIntentService notificationActionStopNavigationIntentService) {
    injectNotificationActionStopNavigationIntentService(notificationActionStopNavigationIntentService);
  }

  /**
   * Receives only the bus and the user trace logger. The logger is the single memoized instance
   * also given to the location manager and the trace repositories.
   */
  private NotificationActionStopNavigationIntentService injectNotificationActionStopNavigationIntentService(NotificationActionStopNavigationIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, provideBusProvider.get());
    NotificationActionStopNavigationIntentService_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    return instance;
  }

  @Override
  public void inject(RefreshDataService refreshDataService) {
    injectRefreshDataService(refreshDataService);
  }

  /**
   * Sets thirty members, the most of any service, with the bus first for BaseService's register
   * call. On an empty graph this one injection builds many of the repositories, clients and
   * managers wired for bike stations, rides, POIs, reports, user places, trips and traces.
   */
  private RefreshDataService injectRefreshDataService(RefreshDataService instance) {
    BaseService_MembersInjector.injectBus(instance, provideBusProvider.get());
    RefreshDataService_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectBssProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    RefreshDataService_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    RefreshDataService_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    RefreshDataService_MembersInjector.injectPushNotificationClient(instance, provideDeviceNotificationTokenClientProvider.get());
    RefreshDataService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    RefreshDataService_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    RefreshDataService_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    RefreshDataService_MembersInjector.injectUserBikeStationManager(instance, provideUserBikeStationManagerProvider.get());
    RefreshDataService_MembersInjector.injectGeoAggloManager(instance, provideGeoAggloManagerProvider.get());
    RefreshDataService_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    RefreshDataService_MembersInjector.injectRideSetManager(instance, provideRideSetManagerProvider.get());
    RefreshDataService_MembersInjector.injectUserRideManager(instance, provideUserRideManagerProvider.get());
    RefreshDataService_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    RefreshDataService_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    RefreshDataService_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    RefreshDataService_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    RefreshDataService_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    RefreshDataService_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    RefreshDataService_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    RefreshDataService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    RefreshDataService_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    RefreshDataService_MembersInjector.injectUserTripManager(instance, provideUserTripManagerProvider.get());
    RefreshDataService_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SyncUserDataService syncUserDataService) {
    injectSyncUserDataService(syncUserDataService);
  }

  /**
   * Sets twenty-seven members, bus first. Most of its managers and repositories overlap with
   * RefreshDataService, and since all are memoized, the two services hold the very same objects
   * when both run.
   */
  private SyncUserDataService injectSyncUserDataService(SyncUserDataService instance) {
    BaseService_MembersInjector.injectBus(instance, provideBusProvider.get());
    SyncUserDataService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SyncUserDataService_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    SyncUserDataService_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    SyncUserDataService_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SyncUserDataService_MembersInjector.injectGeoAggloManager(instance, provideGeoAggloManagerProvider.get());
    SyncUserDataService_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    SyncUserDataService_MembersInjector.injectUserTripManager(instance, provideUserTripManagerProvider.get());
    SyncUserDataService_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    SyncUserDataService_MembersInjector.injectUserBikeStationManager(instance, provideUserBikeStationManagerProvider.get());
    SyncUserDataService_MembersInjector.injectUserRideManager(instance, provideUserRideManagerProvider.get());
    SyncUserDataService_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    SyncUserDataService_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    SyncUserDataService_MembersInjector.injectPushNotificationClient(instance, provideDeviceNotificationTokenClientProvider.get());
    SyncUserDataService_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    SyncUserDataService_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    SyncUserDataService_MembersInjector.injectRideSetManager(instance, provideRideSetManagerProvider.get());
    SyncUserDataService_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    SyncUserDataService_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    SyncUserDataService_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    SyncUserDataService_MembersInjector.injectBssProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    SyncUserDataService_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    SyncUserDataService_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    SyncUserDataService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SyncUserDataService_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SyncUserDataService_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SyncUserDataService_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(ShortcutActionStartLiveTrackerActivity shortcutActionStartLiveTrackerActivity) {
    injectShortcutActionStartLiveTrackerActivity(shortcutActionStartLiveTrackerActivity);
  }

  /**
   * BaseActivity's bus and analytics come first, because its onCreate registers the bus right
   * after inject(). The four tracking members that follow are the same memoized objects
   * LiveTrackerService receives.
   */
  private ShortcutActionStartLiveTrackerActivity injectShortcutActionStartLiveTrackerActivity(ShortcutActionStartLiveTrackerActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ShortcutActionStartLiveTrackerActivity_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    ShortcutActionStartLiveTrackerActivity_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    ShortcutActionStartLiveTrackerActivity_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    ShortcutActionStartLiveTrackerActivity_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ShortcutActionStopLiveTrackerActivity shortcutActionStopLiveTrackerActivity) {
    injectShortcutActionStopLiveTrackerActivity(shortcutActionStopLiveTrackerActivity);
  }

  /**
   * Sets the same BaseActivity pair, then only the live tracker manager: the same object held by
   * the start shortcut and by LiveTrackerService.
   */
  private ShortcutActionStopLiveTrackerActivity injectShortcutActionStopLiveTrackerActivity(ShortcutActionStopLiveTrackerActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ShortcutActionStopLiveTrackerActivity_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(UploadFirebaseTokenWorker uploadFirebaseTokenWorker) {
    injectUploadFirebaseTokenWorker(uploadFirebaseTokenWorker);
  }

  /**
   * Sets the bus, the account manager and the push notification client from the device
   * notification token provider. The account manager read first is already built when the client's
   * get() needs it.
   */
  private UploadFirebaseTokenWorker injectUploadFirebaseTokenWorker(UploadFirebaseTokenWorker instance) {
    UploadFirebaseTokenWorker_MembersInjector.injectBus(instance, provideBusProvider.get());
    UploadFirebaseTokenWorker_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    UploadFirebaseTokenWorker_MembersInjector.injectClient(instance, provideDeviceNotificationTokenClientProvider.get());
    return instance;
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  /**
   * BaseFragment's bus and toast manager come first, then analytics. This base pair opens most
   * fragment injections below.
   */
  private AboutFragment injectAboutFragment(AboutFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    AboutFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Sets twenty-eight members, led by BaseActivity's bus and analytics, which its onCreate needs
   * before registering. The ride manager is set twice, through injectRidesManager and
   * injectRideManager, from one memoized provider, so both setters receive the same RideManager.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MainActivity_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MainActivity_MembersInjector.injectDeviceBatteryManager(instance, provideDeviceBatteryManagerProvider.get());
    MainActivity_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    MainActivity_MembersInjector.injectInAppUpdateManager(instance, provideUpdateManagerProvider.get());
    MainActivity_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MainActivity_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    MainActivity_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    MainActivity_MembersInjector.injectRidesRepository(instance, provideRideRepositoryProvider.get());
    MainActivity_MembersInjector.injectParkingRepository(instance, provideBikeParkingRepositoryProvider.get());
    MainActivity_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    MainActivity_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    MainActivity_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    MainActivity_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    MainActivity_MembersInjector.injectRidesManager(instance, provideRideManagerProvider.get());
    MainActivity_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    MainActivity_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    MainActivity_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    MainActivity_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MainActivity_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    MainActivity_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    MainActivity_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MainActivity_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    MainActivity_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    MainActivity_MembersInjector.injectDeepLinkManager(instance, provideDeepLinkManagerProvider.get());
    MainActivity_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MainActivity_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    return instance;
  }

  @Override
  public void inject(SplashScreenFragment splashScreenFragment) {
    injectSplashScreenFragment(splashScreenFragment);
  }

  /**
   * Sets BaseFragment's pair plus nine members of its own, among them the AbTesting client and
   * repository, the deep link manager and the shortcut manager. The client's get() builds the
   * AbTesting repository if needed, so the repository set later is that same object.
   */
  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SplashScreenFragment_MembersInjector.injectAbTestingClient(instance, provideAbTestingClientProvider.get());
    SplashScreenFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SplashScreenFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SplashScreenFragment_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    SplashScreenFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    SplashScreenFragment_MembersInjector.injectAbTestingRepository(instance, provideAbTestRepositoryProvider.get());
    SplashScreenFragment_MembersInjector.injectDeepLinkManager(instance, provideDeepLinkManagerProvider.get());
    SplashScreenFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SplashScreenFragment_MembersInjector.injectShortcutManager(instance, provideShortcutManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MyAccountAuthenticationAppleFragment myAccountAuthenticationAppleFragment) {
    injectMyAccountAuthenticationAppleFragment(myAccountAuthenticationAppleFragment);
  }

  /**
   * Sets the base pair, the authentication client and analytics. The authentication client's
   * factory captures the AbTesting client, so the first account screen injected also builds that
   * client and its repository.
   */
  private MyAccountAuthenticationAppleFragment injectMyAccountAuthenticationAppleFragment(MyAccountAuthenticationAppleFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MyAccountAuthenticationAppleFragment_MembersInjector.injectAuthenticationClient(instance, provideAuthenticationClientProvider.get());
    MyAccountAuthenticationAppleFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MyAccountAuthenticationFacebookFragment myAccountAuthenticationFacebookFragment) {
    injectMyAccountAuthenticationFacebookFragment(myAccountAuthenticationFacebookFragment);
  }

  /**
   * Sets the same four members as the Apple screen, in the same order, from memoized providers, so
   * both screens share one authentication client.
   */
  private MyAccountAuthenticationFacebookFragment injectMyAccountAuthenticationFacebookFragment(MyAccountAuthenticationFacebookFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MyAccountAuthenticationFacebookFragment_MembersInjector.injectAuthenticationClient(instance, provideAuthenticationClientProvider.get());
    MyAccountAuthenticationFacebookFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MyAccountAuthenticationFragment myAccountAuthenticationFragment) {
    injectMyAccountAuthenticationFragment(myAccountAuthenticationFragment);
  }

  /**
   * Sets ten members. The toast manager is set twice, through BaseFragment's injector and this
   * class's own, both from the memoized toast provider, so each setter gets the same ToastManager.
   * The registration and authentication clients both capture the AbTesting client, which is built
   * once for both.
   */
  private MyAccountAuthenticationFragment injectMyAccountAuthenticationFragment(MyAccountAuthenticationFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectPushNotificationClient(instance, provideDeviceNotificationTokenClientProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectAuthenticationClient(instance, provideAuthenticationClientProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectRegistrationClient(instance, provideRegistrationClientProvider.get());
    MyAccountAuthenticationFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MyAccountAuthenticationGoogleFragment myAccountAuthenticationGoogleFragment) {
    injectMyAccountAuthenticationGoogleFragment(myAccountAuthenticationGoogleFragment);
  }

  /**
   * Besides the base pair and the authentication client, this screen receives the memoized
   * OkHttpClient directly, the same instance the geocoding clients and search screens get.
   */
  private MyAccountAuthenticationGoogleFragment injectMyAccountAuthenticationGoogleFragment(MyAccountAuthenticationGoogleFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MyAccountAuthenticationGoogleFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MyAccountAuthenticationGoogleFragment_MembersInjector.injectAuthenticationClient(instance, provideAuthenticationClientProvider.get());
    MyAccountAuthenticationGoogleFragment_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  @Override
  public void inject(PhotoCardView photoCardView) {
    injectPhotoCardView(photoCardView);
  }

  /**
   * The base members come from BaseRelativeLayout's injector. Its onAttachedToWindow registers the
   * bus, so bus must be set before the view is attached. Picasso and preferences follow.
   */
  private PhotoCardView injectPhotoCardView(PhotoCardView instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    PhotoCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    PhotoCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(PhotoListFragment photoListFragment) {
    injectPhotoListFragment(photoListFragment);
  }

  /**
   * Sets the base pair plus the geo location manager. On an empty graph that one get() builds
   * preferences, the bus, the logger and both sensor managers.
   */
  private PhotoListFragment injectPhotoListFragment(PhotoListFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    PhotoListFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(PhotosAdapter photosAdapter) {
    injectPhotosAdapter(photosAdapter);
  }

  /**
   * An adapter, not a view, so there is no base pair: only Picasso and preferences. Picasso is
   * memoized, so its first get() is the only time it reaches the unwrapped OkHttp builder
   * provider.
   */
  private PhotosAdapter injectPhotosAdapter(PhotosAdapter instance) {
    PhotosAdapter_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    PhotosAdapter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(CommunityFragment communityFragment) {
    injectCommunityFragment(communityFragment);
  }

  /**
   * Sets the base pair, the community manager and Picasso. The manager's factory captures both
   * community group clients, so this get() can build both clients along with the Retrofit chain.
   */
  private CommunityFragment injectCommunityFragment(CommunityFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    CommunityFragment_MembersInjector.injectCommunityManager(instance, provideCommunityGroupManagerProvider.get());
    CommunityFragment_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    return instance;
  }

  @Override
  public void inject(CommunityGroupPeriodPageView communityGroupPeriodPageView) {
    injectCommunityGroupPeriodPageView(communityGroupPeriodPageView);
  }

  /**
   * BaseLinearLayout's bus and toast manager come first, because its onAttachedToWindow registers
   * that bus. The community group client is the memoized one whose provider also feeds the
   * community manager.
   */
  private CommunityGroupPeriodPageView injectCommunityGroupPeriodPageView(CommunityGroupPeriodPageView instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    CommunityGroupPeriodPageView_MembersInjector.injectCommunityGroupClient(instance, provideCommunityGroupClientProvider.get());
    return instance;
  }

  @Override
  public void inject(CompassView compassView) {
    injectCompassView(compassView);
  }

  /**
   * No base-class members are set, only the geo location and navigation managers. The navigation
   * manager is built from the itinerary client alone.
   */
  private CompassView injectCompassView(CompassView instance) {
    CompassView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    CompassView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoriteBikeStationsPageView favoriteBikeStationsPageView) {
    injectFavoriteBikeStationsPageView(favoriteBikeStationsPageView);
  }

  /**
   * BaseConstraintLayout's pair, then five bike station members: two clients and three
   * repositories. SearchBikeStationPageView reads the same five providers, so both pages share
   * these objects.
   */
  private FavoriteBikeStationsPageView injectFavoriteBikeStationsPageView(FavoriteBikeStationsPageView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    FavoriteBikeStationsPageView_MembersInjector.injectUserBikeStationClient(instance, provideUserBikeStationClientProvider.get());
    FavoriteBikeStationsPageView_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    FavoriteBikeStationsPageView_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    FavoriteBikeStationsPageView_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    FavoriteBikeStationsPageView_MembersInjector.injectBikeStationProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoriteHomeAndWorkView favoriteHomeAndWorkView) {
    injectFavoriteHomeAndWorkView(favoriteHomeAndWorkView);
  }

  /**
   * Sets the base pair, the account manager, the user place repository and the user place client.
   * The client's factory captures that same repository provider, so one memoized repository sits
   * under both.
   */
  private FavoriteHomeAndWorkView injectFavoriteHomeAndWorkView(FavoriteHomeAndWorkView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    FavoriteHomeAndWorkView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    FavoriteHomeAndWorkView_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    FavoriteHomeAndWorkView_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoriteItinerariesPageView favoriteItinerariesPageView) {
    injectFavoriteItinerariesPageView(favoriteItinerariesPageView);
  }

  /**
   * BaseFrameLayout's pair, then seven members. injectItineraryCalculator receives the itinerary
   * client. The saved itinerary client and the file download manager both capture the account
   * manager read first.
   */
  private FavoriteItinerariesPageView injectFavoriteItinerariesPageView(FavoriteItinerariesPageView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectSavedItineraryClient(instance, provideSavedItineraryClientProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectFileDownloadManager(instance, provideFileDownloadManagerProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    FavoriteItinerariesPageView_MembersInjector.injectItineraryCalculator(instance, provideItineraryClientProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoritePlacesPageView favoritePlacesPageView) {
    injectFavoritePlacesPageView(favoritePlacesPageView);
  }

  /**
   * Besides the user place repository and client, this page gets the shortcut manager. Its factory
   * captures no providers, so the get() only calls the manager module.
   */
  private FavoritePlacesPageView injectFavoritePlacesPageView(FavoritePlacesPageView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    FavoritePlacesPageView_MembersInjector.injectShortcutManager(instance, provideShortcutManagerProvider.get());
    FavoritePlacesPageView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    FavoritePlacesPageView_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    FavoritePlacesPageView_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    return instance;
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  /**
   * Sets the base pair, the account manager and analytics. App injection reads both of these too,
   * so if App was injected first these get() calls only return existing objects.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    FavoritesFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    FavoritesFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MenuSlideupHomeWorkFavoriteView menuSlideupHomeWorkFavoriteView) {
    injectMenuSlideupHomeWorkFavoriteView(menuSlideupHomeWorkFavoriteView);
  }

  /**
   * Sets the same user place trio as FavoriteHomeAndWorkView, here in repository, account, client
   * order, plus geo location and analytics. The order changes which get() triggers creation, not
   * which objects arrive.
   */
  private MenuSlideupHomeWorkFavoriteView injectMenuSlideupHomeWorkFavoriteView(MenuSlideupHomeWorkFavoriteView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MenuSlideupHomeWorkFavoriteView_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    MenuSlideupHomeWorkFavoriteView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MenuSlideupHomeWorkFavoriteView_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    MenuSlideupHomeWorkFavoriteView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MenuSlideupHomeWorkFavoriteView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryInstructionCardView itineraryInstructionCardView) {
    injectItineraryInstructionCardView(itineraryInstructionCardView);
  }

  /**
   * Only BaseFrameLayout's bus and toast manager are set. Despite the card name, it does not use
   * BaseCardView's bus-only injector.
   */
  private ItineraryInstructionCardView injectItineraryInstructionCardView(ItineraryInstructionCardView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SavedItineraryWeatherAlertCardView savedItineraryWeatherAlertCardView) {
    injectSavedItineraryWeatherAlertCardView(savedItineraryWeatherAlertCardView);
  }

  /**
   * Sets the base pair plus the weather alert client, whose factory captures the bus, the rest
   * adapter and the account manager. The alerts fragment below receives the same client.
   */
  private SavedItineraryWeatherAlertCardView injectSavedItineraryWeatherAlertCardView(SavedItineraryWeatherAlertCardView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SavedItineraryWeatherAlertCardView_MembersInjector.injectWeatherAlertClient(instance, provideSavedItineraryWeatherAlertClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SavedItineraryWeatherAlertsFragment savedItineraryWeatherAlertsFragment) {
    injectSavedItineraryWeatherAlertsFragment(savedItineraryWeatherAlertsFragment);
  }

  /**
   * Sets the base pair, analytics, the weather alert client and the account manager. The client's
   * get() builds the account manager if needed, so the later account get() returns that object.
   */
  private SavedItineraryWeatherAlertsFragment injectSavedItineraryWeatherAlertsFragment(SavedItineraryWeatherAlertsFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SavedItineraryWeatherAlertsFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SavedItineraryWeatherAlertsFragment_MembersInjector.injectWeatherAlertClient(instance, provideSavedItineraryWeatherAlertClientProvider.get());
    SavedItineraryWeatherAlertsFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(StepsAdapter stepsAdapter) {
    injectStepsAdapter(stepsAdapter);
  }

  /**
   * Adapters get no base members. This one receives analytics alone, which on first use also
   * builds preferences.
   */
  private StepsAdapter injectStepsAdapter(StepsAdapter instance) {
    StepsAdapter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapBaseDataLoadedView mapBaseDataLoadedView) {
    injectMapBaseDataLoadedView(mapBaseDataLoadedView);
  }

  /**
   * Sets the base pair only: bus and toast manager, through BaseFrameLayout's injector, the same
   * shape many map and slide-up views below share.
   */
  private MapBaseDataLoadedView injectMapBaseDataLoadedView(MapBaseDataLoadedView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapBearingCompassView mapBearingCompassView) {
    injectMapBearingCompassView(mapBearingCompassView);
  }

  /**
   * Receives a map view from the unwrapped navigation map view provider, so this injection runs
   * the factory again. Whether it shares MapMainFragment's map depends on what the module method
   * returns.
   */
  private MapBearingCompassView injectMapBearingCompassView(MapBearingCompassView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapBearingCompassView_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    return instance;
  }

  @Override
  public void inject(MapCenterToLocationView mapCenterToLocationView) {
    injectMapCenterToLocationView(mapCenterToLocationView);
  }

  /**
   * Sets the base pair plus analytics and the geo location, live tracker and navigation managers.
   * On an empty graph the live tracker get() is the costly one, bringing up user trace and
   * location event storage.
   */
  private MapCenterToLocationView injectMapCenterToLocationView(MapCenterToLocationView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapCenterToLocationView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapCenterToLocationView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapCenterToLocationView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MapCenterToLocationView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryEditSummaryView mapItineraryEditSummaryView) {
    injectMapItineraryEditSummaryView(mapItineraryEditSummaryView);
  }

  /**
   * Sets the base pair only. Both are memoized, so this view shares its bus and toast manager with
   * every other map view.
   */
  private MapItineraryEditSummaryView injectMapItineraryEditSummaryView(MapItineraryEditSummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryEditView mapItineraryEditView) {
    injectMapItineraryEditView(mapItineraryEditView);
  }

  /**
   * Sets the base pair plus analytics, the memoized instance that App and every analytics-injected
   * screen share.
   */
  private MapItineraryEditView injectMapItineraryEditView(MapItineraryEditView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItineraryEditView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryLoopGenerationSummaryView mapItineraryLoopGenerationSummaryView) {
    injectMapItineraryLoopGenerationSummaryView(mapItineraryLoopGenerationSummaryView);
  }

  /**
   * Sets analytics and the itinerary client, the latter through injectItineraryCalculator. The
   * itinerary client is built on the unwrapped OkHttp builder and the account manager rather than
   * on the shared rest adapter.
   */
  private MapItineraryLoopGenerationSummaryView injectMapItineraryLoopGenerationSummaryView(MapItineraryLoopGenerationSummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItineraryLoopGenerationSummaryView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapItineraryLoopGenerationSummaryView_MembersInjector.injectItineraryCalculator(instance, provideItineraryClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryPreviewInstructionsView mapItineraryPreviewInstructionsView) {
    injectMapItineraryPreviewInstructionsView(mapItineraryPreviewInstructionsView);
  }

  /**
   * Sets the base pair only, from the memoized bus and toast providers.
   */
  private MapItineraryPreviewInstructionsView injectMapItineraryPreviewInstructionsView(MapItineraryPreviewInstructionsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryPreviewSummaryView mapItineraryPreviewSummaryView) {
    injectMapItineraryPreviewSummaryView(mapItineraryPreviewSummaryView);
  }

  /**
   * Sets the base pair only, the same two objects the instructions preview view receives.
   */
  private MapItineraryPreviewSummaryView injectMapItineraryPreviewSummaryView(MapItineraryPreviewSummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryPreviewView mapItineraryPreviewView) {
    injectMapItineraryPreviewView(mapItineraryPreviewView);
  }

  /**
   * Sets the base pair plus the navigation, geo location and account managers and the report type
   * repository. The repository's first get() needs only preferences.
   */
  private MapItineraryPreviewView injectMapItineraryPreviewView(MapItineraryPreviewView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItineraryPreviewView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapItineraryPreviewView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapItineraryPreviewView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapItineraryPreviewView_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItinerarySummaryProfileListView mapItinerarySummaryProfileListView) {
    injectMapItinerarySummaryProfileListView(mapItinerarySummaryProfileListView);
  }

  /**
   * Sets the base pair only.
   */
  private MapItinerarySummaryProfileListView injectMapItinerarySummaryProfileListView(MapItinerarySummaryProfileListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItinerarySummaryProfileView mapItinerarySummaryProfileView) {
    injectMapItinerarySummaryProfileView(mapItinerarySummaryProfileView);
  }

  /**
   * Sets the base pair only, shared with the profile list view above.
   */
  private MapItinerarySummaryProfileView injectMapItinerarySummaryProfileView(MapItinerarySummaryProfileView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItinerarySummaryView mapItinerarySummaryView) {
    injectMapItinerarySummaryView(mapItinerarySummaryView);
  }

  /**
   * Sets analytics, the itinerary client as calculator, and the saved itinerary repository, whose
   * factory takes the module alone.
   */
  private MapItinerarySummaryView injectMapItinerarySummaryView(MapItinerarySummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItinerarySummaryView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapItinerarySummaryView_MembersInjector.injectItineraryCalculator(instance, provideItineraryClientProvider.get());
    MapItinerarySummaryView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryWaypointDraggableListView mapItineraryWaypointDraggableListView) {
    injectMapItineraryWaypointDraggableListView(mapItineraryWaypointDraggableListView);
  }

  /**
   * Sets the base pair only.
   */
  private MapItineraryWaypointDraggableListView injectMapItineraryWaypointDraggableListView(MapItineraryWaypointDraggableListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryWaypointsSummaryFragment mapItineraryWaypointsSummaryFragment) {
    injectMapItineraryWaypointsSummaryFragment(mapItineraryWaypointsSummaryFragment);
  }

  /**
   * Sets BaseFragment's pair and analytics. The matching waypoints view below adds the itinerary
   * client.
   */
  private MapItineraryWaypointsSummaryFragment injectMapItineraryWaypointsSummaryFragment(MapItineraryWaypointsSummaryFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItineraryWaypointsSummaryFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapItineraryWaypointsSummaryView mapItineraryWaypointsSummaryView) {
    injectMapItineraryWaypointsSummaryView(mapItineraryWaypointsSummaryView);
  }

  /**
   * Sets the same analytics and itinerary client as the loop generation summary view. Both are
   * memoized, so the two views hold one ItineraryClient.
   */
  private MapItineraryWaypointsSummaryView injectMapItineraryWaypointsSummaryView(MapItineraryWaypointsSummaryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapItineraryWaypointsSummaryView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapItineraryWaypointsSummaryView_MembersInjector.injectItineraryCalculator(instance, provideItineraryClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapLayersView mapLayersView) {
    injectMapLayersView(mapLayersView);
  }

  /**
   * Twelve own members after the base pair, covering bike stations, parkings, POIs, reports, rides
   * and user places. Each comes from a memoized provider that the corresponding manager's factory
   * also captures, so the layers view and the managers work on the same repositories.
   */
  private MapLayersView injectMapLayersView(MapLayersView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapLayersView_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    MapLayersView_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    MapLayersView_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    MapLayersView_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    MapLayersView_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    MapLayersView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapLayersView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapLayersView_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    MapLayersView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapLayersView_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    MapLayersView_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    MapLayersView_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapLiveTrackerStatsView mapLiveTrackerStatsView) {
    injectMapLiveTrackerStatsView(mapLiveTrackerStatsView);
  }

  /**
   * Sets the base pair only.
   */
  private MapLiveTrackerStatsView injectMapLiveTrackerStatsView(MapLiveTrackerStatsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapLiveTrackerToolsView mapLiveTrackerToolsView) {
    injectMapLiveTrackerToolsView(mapLiveTrackerToolsView);
  }

  /**
   * Sets the base pair and the geo location manager.
   */
  private MapLiveTrackerToolsView injectMapLiveTrackerToolsView(MapLiveTrackerToolsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapLiveTrackerToolsView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapLiveTrackerView mapLiveTrackerView) {
    injectMapLiveTrackerView(mapLiveTrackerView);
  }

  /**
   * Sets the base pair plus the four members ShortcutActionStartLiveTrackerActivity receives: the
   * live tracker, geo location, user trace and activity recognition managers. The order differs,
   * but the objects are the same.
   */
  private MapLiveTrackerView injectMapLiveTrackerView(MapLiveTrackerView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapLiveTrackerView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MapLiveTrackerView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapLiveTrackerView_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    MapLiveTrackerView_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainFragment mapMainFragment) {
    injectMapMainFragment(mapMainFragment);
  }

  /**
   * Twenty-nine members, the largest fragment injection. Its map view comes from the unwrapped
   * navigation map view provider, while the ride, station, POI, parking and saved itinerary
   * objects all come from memoized providers. Picasso, the itinerary client and the feedback
   * client are also set.
   */
  private MapMainFragment injectMapMainFragment(MapMainFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainFragment_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapMainFragment_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    MapMainFragment_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MapMainFragment_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    MapMainFragment_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectBikeParkingRepository(instance, provideBikeParkingRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectBikeParkingClient(instance, provideParkingsClientProvider.get());
    MapMainFragment_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectRideClient(instance, provideRideClientProvider.get());
    MapMainFragment_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainFragment_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    MapMainFragment_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    MapMainFragment_MembersInjector.injectItineraryFeedbackClient(instance, provideItineraryFeedbackClientProvider.get());
    MapMainFragment_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    MapMainFragment_MembersInjector.injectReportRepository(instance, provideReportRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectGeoAggloRepository(instance, provideGeoAggloRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectUserTripManager(instance, provideUserTripManagerProvider.get());
    MapMainFragment_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    MapMainFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainFragment_MembersInjector.injectDeepLinkManager(instance, provideDeepLinkManagerProvider.get());
    MapMainFragment_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    MapMainFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingAddressView mapMainSlidingAddressView) {
    injectMapMainSlidingAddressView(mapMainSlidingAddressView);
  }

  /**
   * Nine own members. The user place repository, manager and client all rest on one memoized
   * repository. The reverse geocoding client is built from the module alone.
   */
  private MapMainSlidingAddressView injectMapMainSlidingAddressView(MapMainSlidingAddressView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectItineraryRequestHistoryRepository(instance, provideItineraryRequestHistoryRepositoryProvider.get());
    MapMainSlidingAddressView_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingBikeStationView mapMainSlidingBikeStationView) {
    injectMapMainSlidingBikeStationView(mapMainSlidingBikeStationView);
  }

  /**
   * Seven own members. The user bike station repository is read just before the client whose
   * factory captures it, so the client's get() reuses that repository instead of building it.
   */
  private MapMainSlidingBikeStationView injectMapMainSlidingBikeStationView(MapMainSlidingBikeStationView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectUserBikeStationClient(instance, provideUserBikeStationClientProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectBssProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    MapMainSlidingBikeStationView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingFlyoverView mapMainSlidingFlyoverView) {
    injectMapMainSlidingFlyoverView(mapMainSlidingFlyoverView);
  }

  /**
   * The toast manager is set twice, by the base injector and by this view's own, both from one
   * memoized provider. The itinerary client and the request history repository are memoized as
   * well.
   */
  private MapMainSlidingFlyoverView injectMapMainSlidingFlyoverView(MapMainSlidingFlyoverView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectItineraryRequestHistoryRepository(instance, provideItineraryRequestHistoryRepositoryProvider.get());
    MapMainSlidingFlyoverView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingItineraryEditView mapMainSlidingItineraryEditView) {
    injectMapMainSlidingItineraryEditView(mapMainSlidingItineraryEditView);
  }

  /**
   * Sets the base pair plus analytics.
   */
  private MapMainSlidingItineraryEditView injectMapMainSlidingItineraryEditView(MapMainSlidingItineraryEditView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingItineraryEditView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingItineraryView mapMainSlidingItineraryView) {
    injectMapMainSlidingItineraryView(mapMainSlidingItineraryView);
  }

  /**
   * Eight own members around saved itineraries. The repository, manager and client here come from
   * providers wired together in initialize, where the manager's factory captures both the
   * repository and the client provider.
   */
  private MapMainSlidingItineraryView injectMapMainSlidingItineraryView(MapMainSlidingItineraryView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectFileDownloadManager(instance, provideFileDownloadManagerProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectSavedItineraryClient(instance, provideSavedItineraryClientProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectItineraryFeedbackClient(instance, provideItineraryFeedbackClientProvider.get());
    MapMainSlidingItineraryView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingNavigationView mapMainSlidingNavigationView) {
    injectMapMainSlidingNavigationView(mapMainSlidingNavigationView);
  }

  /**
   * Uses BaseRelativeLayout's injector, whose bus its onAttachedToWindow registers. The toast
   * manager is then set a second time by this view's own injector, from the same memoized
   * provider.
   */
  private MapMainSlidingNavigationView injectMapMainSlidingNavigationView(MapMainSlidingNavigationView instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    MapMainSlidingNavigationView_MembersInjector.injectItineraryFeedbackClient(instance, provideItineraryFeedbackClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingNoneView mapMainSlidingNoneView) {
    injectMapMainSlidingNoneView(mapMainSlidingNoneView);
  }

  /**
   * Sets BaseConstraintLayout's pair, preferences and analytics.
   */
  private MapMainSlidingNoneView injectMapMainSlidingNoneView(MapMainSlidingNoneView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingNoneView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainSlidingNoneView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingParkingView mapMainSlidingParkingView) {
    injectMapMainSlidingParkingView(mapMainSlidingParkingView);
  }

  /**
   * Sets the parking repository, the reverse geocoding client, the geo location manager and
   * analytics. The parking repository needs only preferences to be built.
   */
  private MapMainSlidingParkingView injectMapMainSlidingParkingView(MapMainSlidingParkingView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingParkingView_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    MapMainSlidingParkingView_MembersInjector.injectParkingRepository(instance, provideBikeParkingRepositoryProvider.get());
    MapMainSlidingParkingView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingParkingView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingPoiView mapMainSlidingPoiView) {
    injectMapMainSlidingPoiView(mapMainSlidingPoiView);
  }

  /**
   * Sets all three POI repositories plus geo location and analytics. The category repository is
   * read first, so the POI repository's get() two steps later reuses it.
   */
  private MapMainSlidingPoiView injectMapMainSlidingPoiView(MapMainSlidingPoiView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingPoiView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingPoiView_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    MapMainSlidingPoiView_MembersInjector.injectPoiLabelRepository(instance, providePoiLabelRepositoryProvider.get());
    MapMainSlidingPoiView_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    MapMainSlidingPoiView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingReportView mapMainSlidingReportView) {
    injectMapMainSlidingReportView(mapMainSlidingReportView);
  }

  /**
   * Twelve own members, including a second toast manager set. The review and report clients both
   * capture the account manager and rest adapter, and the report client also captures the type and
   * source repositories set at the end.
   */
  private MapMainSlidingReportView injectMapMainSlidingReportView(MapMainSlidingReportView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingReportView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingReportView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingReportView_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    MapMainSlidingReportView_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    MapMainSlidingReportView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapMainSlidingReportView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingReportView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainSlidingReportView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    MapMainSlidingReportView_MembersInjector.injectReviewClient(instance, provideReviewClientProvider.get());
    MapMainSlidingReportView_MembersInjector.injectReportClient(instance, provideReportClientProvider.get());
    MapMainSlidingReportView_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    MapMainSlidingReportView_MembersInjector.injectReportSourceRepository(instance, provideReportSourceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingRideHomeView mapMainSlidingRideHomeView) {
    injectMapMainSlidingRideHomeView(mapMainSlidingRideHomeView);
  }

  /**
   * Six own members, among them a map view from the unwrapped navigation map view provider, so
   * this injection calls that factory again.
   */
  private MapMainSlidingRideHomeView injectMapMainSlidingRideHomeView(MapMainSlidingRideHomeView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectRideClient(instance, provideRideClientProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectUserRideRepository(instance, provideUserRideRepositoryProvider.get());
    MapMainSlidingRideHomeView_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingRideSetHomeView mapMainSlidingRideSetHomeView) {
    injectMapMainSlidingRideSetHomeView(mapMainSlidingRideSetHomeView);
  }

  /**
   * Sets the geo location manager, the ride set repository and the user trip repository. The two
   * repositories need at most preferences to be built.
   */
  private MapMainSlidingRideSetHomeView injectMapMainSlidingRideSetHomeView(MapMainSlidingRideSetHomeView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingRideSetHomeView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingRideSetHomeView_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    MapMainSlidingRideSetHomeView_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingRideSetView mapMainSlidingRideSetView) {
    injectMapMainSlidingRideSetView(mapMainSlidingRideSetView);
  }

  /**
   * Sets the base pair, the ride repository and analytics.
   */
  private MapMainSlidingRideSetView injectMapMainSlidingRideSetView(MapMainSlidingRideSetView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingRideSetView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapMainSlidingRideSetView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingRideView mapMainSlidingRideView) {
    injectMapMainSlidingRideView(mapMainSlidingRideView);
  }

  /**
   * Twenty own members, the most of the sliding views, with the toast manager set again by its own
   * injector. The ride client and manager, the saved itinerary repository and the ride set
   * repository all come from memoized providers shared across the sliding views.
   */
  private MapMainSlidingRideView injectMapMainSlidingRideView(MapMainSlidingRideView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectUserRideManager(instance, provideUserRideManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectUserRideClient(instance, provideUserRideClientProvider.get());
    MapMainSlidingRideView_MembersInjector.injectUserRideRepository(instance, provideUserRideRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    MapMainSlidingRideView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectRideThemeRepository(instance, provideRideThemeRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    MapMainSlidingRideView_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectRideClient(instance, provideRideClientProvider.get());
    MapMainSlidingRideView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapMainSlidingRideView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingRideView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    MapMainSlidingRideView_MembersInjector.injectItineraryRequestHistoryRepository(instance, provideItineraryRequestHistoryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapMainSlidingUserTripStepView mapMainSlidingUserTripStepView) {
    injectMapMainSlidingUserTripStepView(mapMainSlidingUserTripStepView);
  }

  /**
   * The toast manager is set twice again, then six more members around user trips and saved
   * itineraries, including the itinerary client.
   */
  private MapMainSlidingUserTripStepView injectMapMainSlidingUserTripStepView(MapMainSlidingUserTripStepView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    MapMainSlidingUserTripStepView_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationDemoToolsView mapNavigationDemoToolsView) {
    injectMapNavigationDemoToolsView(mapNavigationDemoToolsView);
  }

  /**
   * Sets five members: preferences, geo location, both navigation managers and the live tracker
   * manager.
   */
  private MapNavigationDemoToolsView injectMapNavigationDemoToolsView(MapNavigationDemoToolsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationDemoToolsView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapNavigationDemoToolsView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapNavigationDemoToolsView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapNavigationDemoToolsView_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    MapNavigationDemoToolsView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationFullscreenCompassView mapNavigationFullscreenCompassView) {
    injectMapNavigationFullscreenCompassView(mapNavigationFullscreenCompassView);
  }

  /**
   * Sets the base pair only.
   */
  private MapNavigationFullscreenCompassView injectMapNavigationFullscreenCompassView(MapNavigationFullscreenCompassView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationFullscreenSwitchView mapNavigationFullscreenSwitchView) {
    injectMapNavigationFullscreenSwitchView(mapNavigationFullscreenSwitchView);
  }

  /**
   * Sets the base pair, analytics and preferences.
   */
  private MapNavigationFullscreenSwitchView injectMapNavigationFullscreenSwitchView(MapNavigationFullscreenSwitchView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationFullscreenSwitchView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapNavigationFullscreenSwitchView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationFullscreenTextualView mapNavigationFullscreenTextualView) {
    injectMapNavigationFullscreenTextualView(mapNavigationFullscreenTextualView);
  }

  /**
   * Sets BaseConstraintLayout's pair only.
   */
  private MapNavigationFullscreenTextualView injectMapNavigationFullscreenTextualView(MapNavigationFullscreenTextualView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationFullscreenView mapNavigationFullscreenView) {
    injectMapNavigationFullscreenView(mapNavigationFullscreenView);
  }

  /**
   * Sets the navigation manager plus three feedback managers: vibration, notification and voice.
   * They come from the same memoized providers that also feed NavigationFeedBackManager's factory.
   */
  private MapNavigationFullscreenView injectMapNavigationFullscreenView(MapNavigationFullscreenView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationFullscreenView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapNavigationFullscreenView_MembersInjector.injectVibrationFeedBackManager(instance, provideNavigationVibrationManagerProvider.get());
    MapNavigationFullscreenView_MembersInjector.injectNotificationFeedBackManager(instance, provideNavigationNotificationManagerProvider.get());
    MapNavigationFullscreenView_MembersInjector.injectVoiceFeedBackManager(instance, provideNavigationVoiceGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationInstructionsPageView mapNavigationInstructionsPageView) {
    injectMapNavigationInstructionsPageView(mapNavigationInstructionsPageView);
  }

  /**
   * Sets the base pair only.
   */
  private MapNavigationInstructionsPageView injectMapNavigationInstructionsPageView(MapNavigationInstructionsPageView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationInstructionsView mapNavigationInstructionsView) {
    injectMapNavigationInstructionsView(mapNavigationInstructionsView);
  }

  /**
   * Sets the geo location, navigation and navigation request managers plus analytics. The request
   * manager's factory takes the module alone.
   */
  private MapNavigationInstructionsView injectMapNavigationInstructionsView(MapNavigationInstructionsView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationInstructionsView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapNavigationInstructionsView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapNavigationInstructionsView_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    MapNavigationInstructionsView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationNextInstructionView mapNavigationNextInstructionView) {
    injectMapNavigationNextInstructionView(mapNavigationNextInstructionView);
  }

  /**
   * Sets the base pair and the navigation manager.
   */
  private MapNavigationNextInstructionView injectMapNavigationNextInstructionView(MapNavigationNextInstructionView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationNextInstructionView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationSpeedView mapNavigationSpeedView) {
    injectMapNavigationSpeedView(mapNavigationSpeedView);
  }

  /**
   * Sets the base pair and the geo location manager, through a setter named injectLocationManager.
   */
  private MapNavigationSpeedView injectMapNavigationSpeedView(MapNavigationSpeedView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationSpeedView_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationToolsView mapNavigationToolsView) {
    injectMapNavigationToolsView(mapNavigationToolsView);
  }

  /**
   * Sets the base pair, the geo location manager and the navigation manager.
   */
  private MapNavigationToolsView injectMapNavigationToolsView(MapNavigationToolsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationToolsView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapNavigationToolsView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapNavigationVoiceGuideView mapNavigationVoiceGuideView) {
    injectMapNavigationVoiceGuideView(mapNavigationVoiceGuideView);
  }

  /**
   * Sets the speecher, the user options manager and analytics. The options manager's get() brings
   * in the user client and with it the Retrofit chain.
   */
  private MapNavigationVoiceGuideView injectMapNavigationVoiceGuideView(MapNavigationVoiceGuideView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapNavigationVoiceGuideView_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    MapNavigationVoiceGuideView_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    MapNavigationVoiceGuideView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(MapReportFeedbackView mapReportFeedbackView) {
    injectMapReportFeedbackView(mapReportFeedbackView);
  }

  /**
   * Sets the geo location manager, account manager, report type repository and review client. With
   * the account manager already read, the review client's get() only adds the bus and HTTP
   * objects.
   */
  private MapReportFeedbackView injectMapReportFeedbackView(MapReportFeedbackView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapReportFeedbackView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapReportFeedbackView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapReportFeedbackView_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    MapReportFeedbackView_MembersInjector.injectReviewClient(instance, provideReviewClientProvider.get());
    return instance;
  }

  @Override
  public void inject(MapReportView mapReportView) {
    injectMapReportView(mapReportView);
  }

  /**
   * Its main map view comes from the unwrapped navigation map view provider. The navigation,
   * account and geo location managers and the report type repository are memoized.
   */
  private MapReportView injectMapReportView(MapReportView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapReportView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapReportView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapReportView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapReportView_MembersInjector.injectMainMapView(instance, provideNavigationMapViewProvider.get());
    MapReportView_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapRideSetStepsPreviewView mapRideSetStepsPreviewView) {
    injectMapRideSetStepsPreviewView(mapRideSetStepsPreviewView);
  }

  /**
   * Sets BaseConstraintLayout's pair and the ride repository.
   */
  private MapRideSetStepsPreviewView injectMapRideSetStepsPreviewView(MapRideSetStepsPreviewView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapRideSetStepsPreviewView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapToolsView mapToolsView) {
    injectMapToolsView(mapToolsView);
  }

  /**
   * Sets the base pair and the live tracker manager.
   */
  private MapToolsView injectMapToolsView(MapToolsView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapToolsView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapTourismHomeSelectionView mapTourismHomeSelectionView) {
    injectMapTourismHomeSelectionView(mapTourismHomeSelectionView);
  }

  /**
   * Sets the base pair only.
   */
  private MapTourismHomeSelectionView injectMapTourismHomeSelectionView(MapTourismHomeSelectionView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapUserTripStepsPreviewView mapUserTripStepsPreviewView) {
    injectMapUserTripStepsPreviewView(mapUserTripStepsPreviewView);
  }

  /**
   * Sets BaseConstraintLayout's pair and the user trip repository, whose factory takes the module
   * alone.
   */
  private MapUserTripStepsPreviewView injectMapUserTripStepsPreviewView(MapUserTripStepsPreviewView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapUserTripStepsPreviewView_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapWeatherView mapWeatherView) {
    injectMapWeatherView(mapWeatherView);
  }

  /**
   * Nine own members, ending with the weather client, whose factory captures only the rest
   * adapter. The remote config manager here is built on preferences, analytics and the bus.
   */
  private MapWeatherView injectMapWeatherView(MapWeatherView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    MapWeatherView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    MapWeatherView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    MapWeatherView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapWeatherView_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    MapWeatherView_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    MapWeatherView_MembersInjector.injectSavedItineraryClient(instance, provideSavedItineraryClientProvider.get());
    MapWeatherView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapWeatherView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    MapWeatherView_MembersInjector.injectWeatherClient(instance, provideWeatherClientProvider.get());
    return instance;
  }

  @Override
  public void inject(WaypointsSummaryAdapter waypointsSummaryAdapter) {
    injectWaypointsSummaryAdapter(waypointsSummaryAdapter);
  }

  /**
   * Adapters take no base members; this one receives analytics only.
   */
  private WaypointsSummaryAdapter injectWaypointsSummaryAdapter(WaypointsSummaryAdapter instance) {
    WaypointsSummaryAdapter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(LayersCheckbox layersCheckbox) {
    injectLayersCheckbox(layersCheckbox);
  }

  /**
   * Sets the base pair, analytics and preferences.
   */
  private LayersCheckbox injectLayersCheckbox(LayersCheckbox instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    LayersCheckbox_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LayersCheckbox_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MapboxMapView mapboxMapView) {
    injectMapboxMapView(mapboxMapView);
  }

  /**
   * Eleven members and no base-class injector. The same memoized GeoLocationManager goes to both
   * injectGeoLocationManager and injectLocationManager. The OkHttp builder comes from its
   * unwrapped provider, so each map view injection calls that factory again.
   */
  private MapboxMapView injectMapboxMapView(MapboxMapView instance) {
    MapboxMapView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapboxMapView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MapboxMapView_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    MapboxMapView_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    MapboxMapView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapboxMapView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapboxMapView_MembersInjector.injectBus(instance, provideBusProvider.get());
    MapboxMapView_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    MapboxMapView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapboxMapView_MembersInjector.injectBikeParkingManager(instance, provideBikeParkingManagerProvider.get());
    MapboxMapView_MembersInjector.injectOkHttpClientBuilder(instance, provideOkHttpClientBuilderProvider.get());
    return instance;
  }

  @Override
  public void inject(MapboxNavigationMapView mapboxNavigationMapView) {
    injectMapboxNavigationMapView(mapboxNavigationMapView);
  }

  /**
   * Runs all eleven MapboxMapView setters first, then this class's own navigation manager setter.
   * That setter reads the provider already used for the base navigation manager, so both receive
   * one object.
   */
  private MapboxNavigationMapView injectMapboxNavigationMapView(MapboxNavigationMapView instance) {
    MapboxMapView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    MapboxMapView_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    MapboxMapView_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    MapboxMapView_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    MapboxMapView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    MapboxMapView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    MapboxMapView_MembersInjector.injectBus(instance, provideBusProvider.get());
    MapboxMapView_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    MapboxMapView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    MapboxMapView_MembersInjector.injectBikeParkingManager(instance, provideBikeParkingManagerProvider.get());
    MapboxMapView_MembersInjector.injectOkHttpClientBuilder(instance, provideOkHttpClientBuilderProvider.get());
    MapboxNavigationMapView_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MapboxLocationLayer mapboxLocationLayer) {
    injectMapboxLocationLayer(mapboxLocationLayer);
  }

  /**
   * Sets only the geo location manager.
   */
  private MapboxLocationLayer injectMapboxLocationLayer(MapboxLocationLayer instance) {
    MapboxLocationLayer_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeParkingMapboxMapViewRenderer bikeParkingMapboxMapViewRenderer) {
    injectBikeParkingMapboxMapViewRenderer(bikeParkingMapboxMapViewRenderer);
  }

  /**
   * Sets preferences, the bus, the parking manager and the parking repository. The manager's get()
   * also builds the parkings client, which needs the Retrofit chain.
   */
  private BikeParkingMapboxMapViewRenderer injectBikeParkingMapboxMapViewRenderer(BikeParkingMapboxMapViewRenderer instance) {
    BikeParkingMapboxMapViewRenderer_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    BikeParkingMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    BikeParkingMapboxMapViewRenderer_MembersInjector.injectBikeParkingManager(instance, provideBikeParkingManagerProvider.get());
    BikeParkingMapboxMapViewRenderer_MembersInjector.injectBikeParkingRepository(instance, provideBikeParkingRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeStationMapboxMapViewRenderer bikeStationMapboxMapViewRenderer) {
    injectBikeStationMapboxMapViewRenderer(bikeStationMapboxMapViewRenderer);
  }

  /**
   * The manager is read first. Its get() builds the station client and both station repositories,
   * so the repository read next already exists.
   */
  private BikeStationMapboxMapViewRenderer injectBikeStationMapboxMapViewRenderer(BikeStationMapboxMapViewRenderer instance) {
    BikeStationMapboxMapViewRenderer_MembersInjector.injectBikeStationManager(instance, provideBikeStationManagerProvider.get());
    BikeStationMapboxMapViewRenderer_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    BikeStationMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(DevToolsMapboxMapViewRenderer devToolsMapboxMapViewRenderer) {
    injectDevToolsMapboxMapViewRenderer(devToolsMapboxMapViewRenderer);
  }

  /**
   * Sets preferences only.
   */
  private DevToolsMapboxMapViewRenderer injectDevToolsMapboxMapViewRenderer(DevToolsMapboxMapViewRenderer instance) {
    DevToolsMapboxMapViewRenderer_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GeoAggloMapboxMapViewRenderer geoAggloMapboxMapViewRenderer) {
    injectGeoAggloMapboxMapViewRenderer(geoAggloMapboxMapViewRenderer);
  }

  /**
   * Sets the bus, analytics and the geo agglo repository, whose factory takes the module alone.
   */
  private GeoAggloMapboxMapViewRenderer injectGeoAggloMapboxMapViewRenderer(GeoAggloMapboxMapViewRenderer instance) {
    GeoAggloMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    GeoAggloMapboxMapViewRenderer_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    GeoAggloMapboxMapViewRenderer_MembersInjector.injectGeoAggloRepository(instance, provideGeoAggloRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryMapboxMapViewRenderer itineraryMapboxMapViewRenderer) {
    injectItineraryMapboxMapViewRenderer(itineraryMapboxMapViewRenderer);
  }

  /**
   * Sets the station repository and the bus.
   */
  private ItineraryMapboxMapViewRenderer injectItineraryMapboxMapViewRenderer(ItineraryMapboxMapViewRenderer instance) {
    ItineraryMapboxMapViewRenderer_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    ItineraryMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(PoiMapboxMapViewRenderer poiMapboxMapViewRenderer) {
    injectPoiMapboxMapViewRenderer(poiMapboxMapViewRenderer);
  }

  /**
   * The thread executor comes from the unwrapped executor provider, so each renderer injection
   * calls the executor factory afresh. Whether renderers share an executor is decided by the main
   * module.
   */
  private PoiMapboxMapViewRenderer injectPoiMapboxMapViewRenderer(PoiMapboxMapViewRenderer instance) {
    PoiMapboxMapViewRenderer_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    PoiMapboxMapViewRenderer_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    PoiMapboxMapViewRenderer_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    PoiMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    PoiMapboxMapViewRenderer_MembersInjector.injectThreadExecutor(instance, provideExecutorProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportMapboxMapViewRenderer reportMapboxMapViewRenderer) {
    injectReportMapboxMapViewRenderer(reportMapboxMapViewRenderer);
  }

  /**
   * Sets five members: the bus, the report manager and repository, the report client, and the type
   * repository. The manager and the client both capture the report and type repository providers
   * used here.
   */
  private ReportMapboxMapViewRenderer injectReportMapboxMapViewRenderer(ReportMapboxMapViewRenderer instance) {
    ReportMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    ReportMapboxMapViewRenderer_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    ReportMapboxMapViewRenderer_MembersInjector.injectReportRepository(instance, provideReportRepositoryProvider.get());
    ReportMapboxMapViewRenderer_MembersInjector.injectReportClient(instance, provideReportClientProvider.get());
    ReportMapboxMapViewRenderer_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RideMapboxMapViewRenderer rideMapboxMapViewRenderer) {
    injectRideMapboxMapViewRenderer(rideMapboxMapViewRenderer);
  }

  /**
   * Sets six members, including the saved itinerary repository, whose factory takes only the
   * module.
   */
  private RideMapboxMapViewRenderer injectRideMapboxMapViewRenderer(RideMapboxMapViewRenderer instance) {
    RideMapboxMapViewRenderer_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    RideMapboxMapViewRenderer_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    RideMapboxMapViewRenderer_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    RideMapboxMapViewRenderer_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    RideMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    RideMapboxMapViewRenderer_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetMapboxMapViewRenderer rideSetMapboxMapViewRenderer) {
    injectRideSetMapboxMapViewRenderer(rideSetMapboxMapViewRenderer);
  }

  /**
   * Sets the bus, Picasso, the ride set manager and the ride set repository. The manager's factory
   * captures that repository provider.
   */
  private RideSetMapboxMapViewRenderer injectRideSetMapboxMapViewRenderer(RideSetMapboxMapViewRenderer instance) {
    RideSetMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    RideSetMapboxMapViewRenderer_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideSetMapboxMapViewRenderer_MembersInjector.injectRideSetManager(instance, provideRideSetManagerProvider.get());
    RideSetMapboxMapViewRenderer_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(UserPlaceMapboxMapViewRenderer userPlaceMapboxMapViewRenderer) {
    injectUserPlaceMapboxMapViewRenderer(userPlaceMapboxMapViewRenderer);
  }

  /**
   * Sets the bus and the user place repository.
   */
  private UserPlaceMapboxMapViewRenderer injectUserPlaceMapboxMapViewRenderer(UserPlaceMapboxMapViewRenderer instance) {
    UserPlaceMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    UserPlaceMapboxMapViewRenderer_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(UserTraceMapboxMapViewRenderer userTraceMapboxMapViewRenderer) {
    injectUserTraceMapboxMapViewRenderer(userTraceMapboxMapViewRenderer);
  }

  /**
   * The live tracker manager is read first. Its creation needs the location event and user trace
   * event repositories, so the two get() calls after it return existing objects.
   */
  private UserTraceMapboxMapViewRenderer injectUserTraceMapboxMapViewRenderer(UserTraceMapboxMapViewRenderer instance) {
    UserTraceMapboxMapViewRenderer_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    UserTraceMapboxMapViewRenderer_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    UserTraceMapboxMapViewRenderer_MembersInjector.injectUserTraceEventRepository(instance, provideUserTraceEventRepositoryProvider.get());
    UserTraceMapboxMapViewRenderer_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(UserTripStepMapboxMapViewRenderer userTripStepMapboxMapViewRenderer) {
    injectUserTripStepMapboxMapViewRenderer(userTripStepMapboxMapViewRenderer);
  }

  /**
   * Sets five members: the station, category, POI and user trip repositories plus the bus. The POI
   * repository reuses the category repository read two steps earlier.
   */
  private UserTripStepMapboxMapViewRenderer injectUserTripStepMapboxMapViewRenderer(UserTripStepMapboxMapViewRenderer instance) {
    UserTripStepMapboxMapViewRenderer_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    UserTripStepMapboxMapViewRenderer_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    UserTripStepMapboxMapViewRenderer_MembersInjector.injectBus(instance, provideBusProvider.get());
    UserTripStepMapboxMapViewRenderer_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    UserTripStepMapboxMapViewRenderer_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(AddressSlideUpStackItemPresenter addressSlideUpStackItemPresenter) {
    injectAddressSlideUpStackItemPresenter(addressSlideUpStackItemPresenter);
  }

  /**
   * Slide-up presenters all begin with BaseSlideUpStackItemPresenter's bus and analytics; this one
   * needs nothing more.
   */
  private AddressSlideUpStackItemPresenter injectAddressSlideUpStackItemPresenter(AddressSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeParkingSlideUpStackItemPresenter bikeParkingSlideUpStackItemPresenter) {
    injectBikeParkingSlideUpStackItemPresenter(bikeParkingSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private BikeParkingSlideUpStackItemPresenter injectBikeParkingSlideUpStackItemPresenter(BikeParkingSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeStationSlideUpStackItemPresenter bikeStationSlideUpStackItemPresenter) {
    injectBikeStationSlideUpStackItemPresenter(bikeStationSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private BikeStationSlideUpStackItemPresenter injectBikeStationSlideUpStackItemPresenter(BikeStationSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryEditSlideUpStackItemPresenter itineraryEditSlideUpStackItemPresenter) {
    injectItineraryEditSlideUpStackItemPresenter(itineraryEditSlideUpStackItemPresenter);
  }

  /**
   * Five own members: the reverse geocoding client, the itinerary client as calculator, the saved
   * itinerary client, preferences and the toast manager. Both itinerary clients are built on the
   * unwrapped OkHttp builder rather than on the rest adapter.
   */
  private ItineraryEditSlideUpStackItemPresenter injectItineraryEditSlideUpStackItemPresenter(ItineraryEditSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ItineraryEditSlideUpStackItemPresenter_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    ItineraryEditSlideUpStackItemPresenter_MembersInjector.injectItineraryCalculator(instance, provideItineraryClientProvider.get());
    ItineraryEditSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryClient(instance, provideSavedItineraryClientProvider.get());
    ItineraryEditSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    ItineraryEditSlideUpStackItemPresenter_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryFlyoverSlideUpStackItemPresenter itineraryFlyoverSlideUpStackItemPresenter) {
    injectItineraryFlyoverSlideUpStackItemPresenter(itineraryFlyoverSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private ItineraryFlyoverSlideUpStackItemPresenter injectItineraryFlyoverSlideUpStackItemPresenter(ItineraryFlyoverSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryLoopGenerationSlideUpStackItemPresenter itineraryLoopGenerationSlideUpStackItemPresenter) {
    injectItineraryLoopGenerationSlideUpStackItemPresenter(itineraryLoopGenerationSlideUpStackItemPresenter);
  }

  /**
   * Analytics is set twice, by the base injector and by this class's own, from one memoized
   * provider. The map view comes from the unwrapped navigation map view provider.
   */
  private ItineraryLoopGenerationSlideUpStackItemPresenter injectItineraryLoopGenerationSlideUpStackItemPresenter(ItineraryLoopGenerationSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    ItineraryLoopGenerationSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ItineraryPreviewSlideUpStackItemPresenter itineraryPreviewSlideUpStackItemPresenter) {
    injectItineraryPreviewSlideUpStackItemPresenter(itineraryPreviewSlideUpStackItemPresenter);
  }

  /**
   * Sets preferences, the saved itinerary manager and the saved itinerary repository. The
   * manager's get() builds the repository if needed, so the last get() returns that object.
   */
  private ItineraryPreviewSlideUpStackItemPresenter injectItineraryPreviewSlideUpStackItemPresenter(ItineraryPreviewSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ItineraryPreviewSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    ItineraryPreviewSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    ItineraryPreviewSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(ItinerarySelectionSlideUpStackItemPresenter itinerarySelectionSlideUpStackItemPresenter) {
    injectItinerarySelectionSlideUpStackItemPresenter(itinerarySelectionSlideUpStackItemPresenter);
  }

  /**
   * Five own members, including the remote config manager, which is built on preferences,
   * analytics and the bus.
   */
  private ItinerarySelectionSlideUpStackItemPresenter injectItinerarySelectionSlideUpStackItemPresenter(ItinerarySelectionSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ItinerarySelectionSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    ItinerarySelectionSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryManager(instance, provideSavedItineraryManagerProvider.get());
    ItinerarySelectionSlideUpStackItemPresenter_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    ItinerarySelectionSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    ItinerarySelectionSlideUpStackItemPresenter_MembersInjector.injectRemoteConfigManager(instance, provideFirebaseRemoteConfigManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(LiveTrackerSlideUpStackItemPresenter liveTrackerSlideUpStackItemPresenter) {
    injectLiveTrackerSlideUpStackItemPresenter(liveTrackerSlideUpStackItemPresenter);
  }

  /**
   * Sets preferences, the live tracker manager and the live tracker report feedback manager.
   * Creating the tracker needs the live tracker feedback manager, which in turn needs this report
   * feedback manager, so the last get() returns an existing object.
   */
  private LiveTrackerSlideUpStackItemPresenter injectLiveTrackerSlideUpStackItemPresenter(LiveTrackerSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    LiveTrackerSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    LiveTrackerSlideUpStackItemPresenter_MembersInjector.injectLiveTrackerManager(instance, provideActivityTrackerManagerProvider.get());
    LiveTrackerSlideUpStackItemPresenter_MembersInjector.injectLiveTrackerReportFeedBackManager(instance, provideLiveTrackerReportFeedBackManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(NavigationSlideUpStackItemPresenter navigationSlideUpStackItemPresenter) {
    injectNavigationSlideUpStackItemPresenter(navigationSlideUpStackItemPresenter);
  }

  /**
   * Sets preferences, the navigation manager, the navigation report feedback manager and the
   * report client. The feedback manager's factory captures the report client, so the client is
   * already built when it is read last.
   */
  private NavigationSlideUpStackItemPresenter injectNavigationSlideUpStackItemPresenter(NavigationSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    NavigationSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    NavigationSlideUpStackItemPresenter_MembersInjector.injectNavigationManager(instance, provideNavigationGuideManagerProvider.get());
    NavigationSlideUpStackItemPresenter_MembersInjector.injectReportFeedBackManager(instance, provideNavigationReportFeedBackManagerProvider.get());
    NavigationSlideUpStackItemPresenter_MembersInjector.injectReportClient(instance, provideReportClientProvider.get());
    return instance;
  }

  @Override
  public void inject(NoneSlideUpStackItemPresenter noneSlideUpStackItemPresenter) {
    injectNoneSlideUpStackItemPresenter(noneSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair and preferences.
   */
  private NoneSlideUpStackItemPresenter injectNoneSlideUpStackItemPresenter(NoneSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    NoneSlideUpStackItemPresenter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(PoiSlideUpStackItemPresenter poiSlideUpStackItemPresenter) {
    injectPoiSlideUpStackItemPresenter(poiSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair and the POI repository.
   */
  private PoiSlideUpStackItemPresenter injectPoiSlideUpStackItemPresenter(PoiSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    PoiSlideUpStackItemPresenter_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportSlideUpStackItemPresenter reportSlideUpStackItemPresenter) {
    injectReportSlideUpStackItemPresenter(reportSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private ReportSlideUpStackItemPresenter injectReportSlideUpStackItemPresenter(ReportSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(RideHomeSlideUpStackItemPresenter rideHomeSlideUpStackItemPresenter) {
    injectRideHomeSlideUpStackItemPresenter(rideHomeSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair and the geo location manager.
   */
  private RideHomeSlideUpStackItemPresenter injectRideHomeSlideUpStackItemPresenter(RideHomeSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    RideHomeSlideUpStackItemPresenter_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetHomeSlideUpStackItemPresenter rideSetHomeSlideUpStackItemPresenter) {
    injectRideSetHomeSlideUpStackItemPresenter(rideSetHomeSlideUpStackItemPresenter);
  }

  /**
   * The ride set home, ride set preview, ride set and ride presenters below all take only the base
   * presenter pair.
   */
  private RideSetHomeSlideUpStackItemPresenter injectRideSetHomeSlideUpStackItemPresenter(RideSetHomeSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetPreviewSlideUpStackItemPresenter rideSetPreviewSlideUpStackItemPresenter) {
    injectRideSetPreviewSlideUpStackItemPresenter(rideSetPreviewSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private RideSetPreviewSlideUpStackItemPresenter injectRideSetPreviewSlideUpStackItemPresenter(RideSetPreviewSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetSlideUpStackItemPresenter rideSetSlideUpStackItemPresenter) {
    injectRideSetSlideUpStackItemPresenter(rideSetSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private RideSetSlideUpStackItemPresenter injectRideSetSlideUpStackItemPresenter(RideSetSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSlideUpStackItemPresenter rideSlideUpStackItemPresenter) {
    injectRideSlideUpStackItemPresenter(rideSlideUpStackItemPresenter);
  }

  /**
   * Sets the base presenter pair only.
   */
  private RideSlideUpStackItemPresenter injectRideSlideUpStackItemPresenter(RideSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(UserTripStepSlideUpStackItemPresenter userTripStepSlideUpStackItemPresenter) {
    injectUserTripStepSlideUpStackItemPresenter(userTripStepSlideUpStackItemPresenter);
  }

  /**
   * Sets the toast manager, the user trip client and the saved itinerary repository. The client's
   * factory captures that same repository provider.
   */
  private UserTripStepSlideUpStackItemPresenter injectUserTripStepSlideUpStackItemPresenter(UserTripStepSlideUpStackItemPresenter instance) {
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    UserTripStepSlideUpStackItemPresenter_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    UserTripStepSlideUpStackItemPresenter_MembersInjector.injectUserTripClient(instance, provideUserTripClientProvider.get());
    UserTripStepSlideUpStackItemPresenter_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpActionListView slideUpActionListView) {
    injectSlideUpActionListView(slideUpActionListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpActionListView injectSlideUpActionListView(SlideUpActionListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpActionView slideUpActionView) {
    injectSlideUpActionView(slideUpActionView);
  }

  /**
   * Sets BaseConstraintLayout's pair only.
   */
  private SlideUpActionView injectSlideUpActionView(SlideUpActionView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpDescriptionView slideUpDescriptionView) {
    injectSlideUpDescriptionView(slideUpDescriptionView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpDescriptionView injectSlideUpDescriptionView(SlideUpDescriptionView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpElevationView slideUpElevationView) {
    injectSlideUpElevationView(slideUpElevationView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpElevationView injectSlideUpElevationView(SlideUpElevationView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpItineraryEditHeaderView slideUpItineraryEditHeaderView) {
    injectSlideUpItineraryEditHeaderView(slideUpItineraryEditHeaderView);
  }

  /**
   * Sets the constraint-layout pair, analytics and the geo location manager.
   */
  private SlideUpItineraryEditHeaderView injectSlideUpItineraryEditHeaderView(SlideUpItineraryEditHeaderView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SlideUpItineraryEditHeaderView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SlideUpItineraryEditHeaderView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpItineraryHeaderView slideUpItineraryHeaderView) {
    injectSlideUpItineraryHeaderView(slideUpItineraryHeaderView);
  }

  /**
   * Seven own members spanning account, geo location, navigation request, user trace and activity
   * recognition managers, plus preferences and analytics.
   */
  private SlideUpItineraryHeaderView injectSlideUpItineraryHeaderView(SlideUpItineraryHeaderView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectNavigationRequestManager(instance, provideNavigationRequestManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SlideUpItineraryHeaderView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpLabelListView slideUpLabelListView) {
    injectSlideUpLabelListView(slideUpLabelListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpLabelListView injectSlideUpLabelListView(SlideUpLabelListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpLabelView slideUpLabelView) {
    injectSlideUpLabelView(slideUpLabelView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpLabelView injectSlideUpLabelView(SlideUpLabelView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpMultipleTitleHeaderView slideUpMultipleTitleHeaderView) {
    injectSlideUpMultipleTitleHeaderView(slideUpMultipleTitleHeaderView);
  }

  /**
   * Sets the constraint-layout pair, the geo location manager and the reverse geocoding client.
   */
  private SlideUpMultipleTitleHeaderView injectSlideUpMultipleTitleHeaderView(SlideUpMultipleTitleHeaderView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SlideUpMultipleTitleHeaderView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SlideUpMultipleTitleHeaderView_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpPhotoListView slideUpPhotoListView) {
    injectSlideUpPhotoListView(slideUpPhotoListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpPhotoListView injectSlideUpPhotoListView(SlideUpPhotoListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpPoiListView slideUpPoiListView) {
    injectSlideUpPoiListView(slideUpPoiListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpPoiListView injectSlideUpPoiListView(SlideUpPoiListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpReviewListView slideUpReviewListView) {
    injectSlideUpReviewListView(slideUpReviewListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpReviewListView injectSlideUpReviewListView(SlideUpReviewListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpRideHeaderView slideUpRideHeaderView) {
    injectSlideUpRideHeaderView(slideUpRideHeaderView);
  }

  /**
   * Sets the constraint-layout pair, the geo location manager and the ride set repository.
   */
  private SlideUpRideHeaderView injectSlideUpRideHeaderView(SlideUpRideHeaderView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SlideUpRideHeaderView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SlideUpRideHeaderView_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpRideListView slideUpRideListView) {
    injectSlideUpRideListView(slideUpRideListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpRideListView injectSlideUpRideListView(SlideUpRideListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpRideSetListView slideUpRideSetListView) {
    injectSlideUpRideSetListView(slideUpRideSetListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpRideSetListView injectSlideUpRideSetListView(SlideUpRideSetListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpRideStepListView slideUpRideStepListView) {
    injectSlideUpRideStepListView(slideUpRideStepListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpRideStepListView injectSlideUpRideStepListView(SlideUpRideStepListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpSecondaryInformationListView slideUpSecondaryInformationListView) {
    injectSlideUpSecondaryInformationListView(slideUpSecondaryInformationListView);
  }

  /**
   * The toast manager is set twice, by the base injector and this view's own, from one memoized
   * provider.
   */
  private SlideUpSecondaryInformationListView injectSlideUpSecondaryInformationListView(SlideUpSecondaryInformationListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SlideUpSecondaryInformationListView_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpTwoValuesView slideUpTwoValuesView) {
    injectSlideUpTwoValuesView(slideUpTwoValuesView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpTwoValuesView injectSlideUpTwoValuesView(SlideUpTwoValuesView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpUserPoiAnnotationListView slideUpUserPoiAnnotationListView) {
    injectSlideUpUserPoiAnnotationListView(slideUpUserPoiAnnotationListView);
  }

  /**
   * Sets the base pair only.
   */
  private SlideUpUserPoiAnnotationListView injectSlideUpUserPoiAnnotationListView(SlideUpUserPoiAnnotationListView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SlideUpUserTripListView slideUpUserTripListView) {
    injectSlideUpUserTripListView(slideUpUserTripListView);
  }

  /**
   * Uses BaseLinearLayout's injector; its onAttachedToWindow registers the bus set here.
   */
  private SlideUpUserTripListView injectSlideUpUserTripListView(SlideUpUserTripListView instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(StartUpMenuView startUpMenuView) {
    injectStartUpMenuView(startUpMenuView);
  }

  /**
   * Sets BaseLinearLayout's bus and toast manager, needed for registration on attach, plus
   * analytics.
   */
  private StartUpMenuView injectStartUpMenuView(StartUpMenuView instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    StartUpMenuView_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingEmailsIncentiveFragment onboardingEmailsIncentiveFragment) {
    injectOnboardingEmailsIncentiveFragment(onboardingEmailsIncentiveFragment);
  }

  /**
   * Sets BaseFragment's pair only.
   */
  private OnboardingEmailsIncentiveFragment injectOnboardingEmailsIncentiveFragment(OnboardingEmailsIncentiveFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingEmailsIncentivePageFragment onboardingEmailsIncentivePageFragment) {
    injectOnboardingEmailsIncentivePageFragment(onboardingEmailsIncentivePageFragment);
  }

  /**
   * Despite its name, it takes BaseConstraintLayout's pair rather than BaseFragment's, then the
   * account manager and the user client.
   */
  private OnboardingEmailsIncentivePageFragment injectOnboardingEmailsIncentivePageFragment(OnboardingEmailsIncentivePageFragment instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    OnboardingEmailsIncentivePageFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    OnboardingEmailsIncentivePageFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingItineraryAndNavigationPageFragment onboardingItineraryAndNavigationPageFragment) {
    injectOnboardingItineraryAndNavigationPageFragment(onboardingItineraryAndNavigationPageFragment);
  }

  /**
   * Also a constraint-layout class despite the fragment name; it takes that pair only.
   */
  private OnboardingItineraryAndNavigationPageFragment injectOnboardingItineraryAndNavigationPageFragment(OnboardingItineraryAndNavigationPageFragment instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(OnboardingMainFragment onboardingMainFragment) {
    injectOnboardingMainFragment(onboardingMainFragment);
  }

  /**
   * Sets BaseFragment's pair and preferences.
   */
  private OnboardingMainFragment injectOnboardingMainFragment(OnboardingMainFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    OnboardingMainFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RequestPermissionPageFragment requestPermissionPageFragment) {
    injectRequestPermissionPageFragment(requestPermissionPageFragment);
  }

  /**
   * Sets the constraint-layout pair only.
   */
  private RequestPermissionPageFragment injectRequestPermissionPageFragment(RequestPermissionPageFragment instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(RequestPermissionsMainFragment requestPermissionsMainFragment) {
    injectRequestPermissionsMainFragment(requestPermissionsMainFragment);
  }

  /**
   * Sets BaseFragment's pair, the account manager and preferences.
   */
  private RequestPermissionsMainFragment injectRequestPermissionsMainFragment(RequestPermissionsMainFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    RequestPermissionsMainFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    RequestPermissionsMainFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(PoiCardView poiCardView) {
    injectPoiCardView(poiCardView);
  }

  /**
   * Five own members: geo location, the POI and category repositories, Picasso and preferences.
   */
  private PoiCardView injectPoiCardView(PoiCardView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    PoiCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    PoiCardView_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    PoiCardView_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    PoiCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    PoiCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(PoiListFragment poiListFragment) {
    injectPoiListFragment(poiListFragment);
  }

  /**
   * Sets the POI repository and the geo location manager after the fragment pair.
   */
  private PoiListFragment injectPoiListFragment(PoiListFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    PoiListFragment_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    PoiListFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportCreationFragment reportCreationFragment) {
    injectReportCreationFragment(reportCreationFragment);
  }

  /**
   * Ten own members. Its map view is an unwrapped NornetorMapView, not the navigation map view
   * most screens get.
   */
  private ReportCreationFragment injectReportCreationFragment(ReportCreationFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    ReportCreationFragment_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    ReportCreationFragment_MembersInjector.injectReportRepository(instance, provideReportRepositoryProvider.get());
    ReportCreationFragment_MembersInjector.injectReportClient(instance, provideReportClientProvider.get());
    ReportCreationFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    ReportCreationFragment_MembersInjector.injectReportTypeRepository(instance, provideReportTypeRepositoryProvider.get());
    ReportCreationFragment_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    ReportCreationFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    ReportCreationFragment_MembersInjector.injectMapView(instance, provideMapViewProvider.get());
    ReportCreationFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    ReportCreationFragment_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportTypeGridButton reportTypeGridButton) {
    injectReportTypeGridButton(reportTypeGridButton);
  }

  /**
   * Sets the base pair and analytics.
   */
  private ReportTypeGridButton injectReportTypeGridButton(ReportTypeGridButton instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    ReportTypeGridButton_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ReviewListItem reviewListItem) {
    injectReviewListItem(reviewListItem);
  }

  /**
   * Sets BaseRelativeLayout's pair, whose bus is registered on attach, plus analytics.
   */
  private ReviewListItem injectReviewListItem(ReviewListItem instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    ReviewListItem_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  @Override
  public void inject(ReportTypeGridAdapter reportTypeGridAdapter) {
    injectReportTypeGridAdapter(reportTypeGridAdapter);
  }

  /**
   * An adapter, so only the bus is set.
   */
  private ReportTypeGridAdapter injectReportTypeGridAdapter(ReportTypeGridAdapter instance) {
    ReportTypeGridAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(ReviewListAdapter reviewListAdapter) {
    injectReviewListAdapter(reviewListAdapter);
  }

  /**
   * An adapter, so only the bus is set, the same AppBus as the report type grid adapter.
   */
  private ReviewListAdapter injectReviewListAdapter(ReviewListAdapter instance) {
    ReviewListAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(RideCardView rideCardView) {
    injectRideCardView(rideCardView);
  }

  /**
   * BaseCardView declares only the bus among injected members, so unlike the layout views no toast
   * manager is set. Its onAttachedToWindow registers that bus.
   */
  private RideCardView injectRideCardView(RideCardView instance) {
    BaseCardView_MembersInjector.injectBus(instance, provideBusProvider.get());
    RideCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    RideCardView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    RideCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSearchCardView rideSearchCardView) {
    injectRideSearchCardView(rideSearchCardView);
  }

  /**
   * Sets the same BaseCardView bus plus the same four members as RideCardView.
   */
  private RideSearchCardView injectRideSearchCardView(RideSearchCardView instance) {
    BaseCardView_MembersInjector.injectBus(instance, provideBusProvider.get());
    RideSearchCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    RideSearchCardView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    RideSearchCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideSearchCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetCardView rideSetCardView) {
    injectRideSetCardView(rideSetCardView);
  }

  /**
   * Sets the BaseCardView bus plus five members, adding the ride set repository to the ride card's
   * set.
   */
  private RideSetCardView injectRideSetCardView(RideSetCardView instance) {
    BaseCardView_MembersInjector.injectBus(instance, provideBusProvider.get());
    RideSetCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    RideSetCardView_MembersInjector.injectRideSetRepository(instance, provideRideSetRepositoryProvider.get());
    RideSetCardView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    RideSetCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideSetCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RideSetStepCardView rideSetStepCardView) {
    injectRideSetStepCardView(rideSetStepCardView);
  }

  /**
   * Uses BaseFrameLayout's pair rather than BaseCardView's bus-only setter.
   */
  private RideSetStepCardView injectRideSetStepCardView(RideSetStepCardView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(RideStepCardView rideStepCardView) {
    injectRideStepCardView(rideStepCardView);
  }

  /**
   * Uses BaseRelativeLayout's pair, then Picasso and preferences.
   */
  private RideStepCardView injectRideStepCardView(RideStepCardView instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    RideStepCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideStepCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(RideStepAdapter rideStepAdapter) {
    injectRideStepAdapter(rideStepAdapter);
  }

  /**
   * Sets Picasso, preferences and the bus; no base members.
   */
  private RideStepAdapter injectRideStepAdapter(RideStepAdapter instance) {
    RideStepAdapter_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    RideStepAdapter_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    RideStepAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchAddressPageView searchAddressPageView) {
    injectSearchAddressPageView(searchAddressPageView);
  }

  /**
   * Eight own members. The HTTP client here is the memoized OkHttpClient, and the map view comes
   * from the unwrapped navigation map view provider.
   */
  private SearchAddressPageView injectSearchAddressPageView(SearchAddressPageView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchAddressPageView_MembersInjector.injectSearchHistoryRepository(instance, provideGeoAddressSearchHistoryRepositoryProvider.get());
    SearchAddressPageView_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    SearchAddressPageView_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    SearchAddressPageView_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    SearchAddressPageView_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
    SearchAddressPageView_MembersInjector.injectItineraryRequestHistoryRepository(instance, provideItineraryRequestHistoryRepositoryProvider.get());
    SearchAddressPageView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SearchAddressPageView_MembersInjector.injectMainMapView(instance, provideNavigationMapViewProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchBikeStationPageView searchBikeStationPageView) {
    injectSearchBikeStationPageView(searchBikeStationPageView);
  }

  /**
   * Nine own members, including an unwrapped navigation map view and the same five bike station
   * objects the favourites page gets.
   */
  private SearchBikeStationPageView injectSearchBikeStationPageView(SearchBikeStationPageView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchBikeStationPageView_MembersInjector.injectMainMapView(instance, provideNavigationMapViewProvider.get());
    SearchBikeStationPageView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SearchBikeStationPageView_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    SearchBikeStationPageView_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    SearchBikeStationPageView_MembersInjector.injectBikeStationProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    SearchBikeStationPageView_MembersInjector.injectBikeStationManager(instance, provideBikeStationManagerProvider.get());
    SearchBikeStationPageView_MembersInjector.injectUserBikeStationClient(instance, provideUserBikeStationClientProvider.get());
    SearchBikeStationPageView_MembersInjector.injectSearchHistoryRepository(instance, provideGeoAddressSearchHistoryRepositoryProvider.get());
    SearchBikeStationPageView_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  /**
   * Five own members: geo location, itinerary client, analytics, account manager and search
   * history.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SearchFragment_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    SearchFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SearchFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SearchFragment_MembersInjector.injectSearchHistoryRepository(instance, provideGeoAddressSearchHistoryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchGeoAddressOnMapFragment searchGeoAddressOnMapFragment) {
    injectSearchGeoAddressOnMapFragment(searchGeoAddressOnMapFragment);
  }

  /**
   * Its map view is an unwrapped NornetorMapView. The HTTP client is the shared memoized
   * OkHttpClient.
   */
  private SearchGeoAddressOnMapFragment injectSearchGeoAddressOnMapFragment(SearchGeoAddressOnMapFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectMapView(instance, provideMapViewProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectReverseGeocodingClient(instance, provideReverseGeocodingClientProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    SearchGeoAddressOnMapFragment_MembersInjector.injectClient(instance, provideOkHttpClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchRideFragment searchRideFragment) {
    injectSearchRideFragment(searchRideFragment);
  }

  /**
   * Eight own members, including the ride client and the ride theme repository.
   */
  private SearchRideFragment injectSearchRideFragment(SearchRideFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchRideFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SearchRideFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SearchRideFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SearchRideFragment_MembersInjector.injectItineraryClient(instance, provideItineraryClientProvider.get());
    SearchRideFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SearchRideFragment_MembersInjector.injectRideClient(instance, provideRideClientProvider.get());
    SearchRideFragment_MembersInjector.injectRideThemeRepository(instance, provideRideThemeRepositoryProvider.get());
    SearchRideFragment_MembersInjector.injectSearchHistoryRepository(instance, provideGeoAddressSearchHistoryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchRidePageView searchRidePageView) {
    injectSearchRidePageView(searchRidePageView);
  }

  /**
   * Sets the ride manager, the ride and theme repositories, and the geo location manager.
   */
  private SearchRidePageView injectSearchRidePageView(SearchRidePageView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SearchRidePageView_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    SearchRidePageView_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    SearchRidePageView_MembersInjector.injectRideThemeRepository(instance, provideRideThemeRepositoryProvider.get());
    SearchRidePageView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeStationsSearchAdapter bikeStationsSearchAdapter) {
    injectBikeStationsSearchAdapter(bikeStationsSearchAdapter);
  }

  /**
   * Sets two station repositories; no base members.
   */
  private BikeStationsSearchAdapter injectBikeStationsSearchAdapter(BikeStationsSearchAdapter instance) {
    BikeStationsSearchAdapter_MembersInjector.injectBikeStationProviderRepository(instance, provideBikeStationProviderRepositoryProvider.get());
    BikeStationsSearchAdapter_MembersInjector.injectBssRepository(instance, provideBikeStationRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(GeoAddressSearchFavoriteAdapter geoAddressSearchFavoriteAdapter) {
    injectGeoAddressSearchFavoriteAdapter(geoAddressSearchFavoriteAdapter);
  }

  /**
   * Sets only the bus.
   */
  private GeoAddressSearchFavoriteAdapter injectGeoAddressSearchFavoriteAdapter(GeoAddressSearchFavoriteAdapter instance) {
    GeoAddressSearchFavoriteAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
    return instance;
  }

  @Override
  public void inject(RidesSearchAdapter ridesSearchAdapter) {
    injectRidesSearchAdapter(ridesSearchAdapter);
  }

  /**
   * Sets the ride client, manager and repository; the manager's factory captures the other two.
   */
  private RidesSearchAdapter injectRidesSearchAdapter(RidesSearchAdapter instance) {
    RidesSearchAdapter_MembersInjector.injectRideClient(instance, provideRideClientProvider.get());
    RidesSearchAdapter_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    RidesSearchAdapter_MembersInjector.injectRideRepository(instance, provideRideRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SavedUserPlacesSearchAdapter savedUserPlacesSearchAdapter) {
    injectSavedUserPlacesSearchAdapter(savedUserPlacesSearchAdapter);
  }

  /**
   * Sets the bus, the user place client and the user place repository.
   */
  private SavedUserPlacesSearchAdapter injectSavedUserPlacesSearchAdapter(SavedUserPlacesSearchAdapter instance) {
    SavedUserPlacesSearchAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
    SavedUserPlacesSearchAdapter_MembersInjector.injectUserPlaceClient(instance, provideUserPlaceClientProvider.get());
    SavedUserPlacesSearchAdapter_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchGeoAddressAdapter searchGeoAddressAdapter) {
    injectSearchGeoAddressAdapter(searchGeoAddressAdapter);
  }

  /**
   * Sets nothing: the instance comes back untouched.
   */
  private SearchGeoAddressAdapter injectSearchGeoAddressAdapter(SearchGeoAddressAdapter instance) {
    return instance;
  }

  @Override
  public void inject(SettingsBaseUserAccountFragment settingsBaseUserAccountFragment) {
    injectSettingsBaseUserAccountFragment(settingsBaseUserAccountFragment);
  }

  /**
   * BasePreferenceFragment's pair, then the account manager and the user client. Subclass
   * injections below repeat these two through this class's setters.
   */
  private SettingsBaseUserAccountFragment injectSettingsBaseUserAccountFragment(SettingsBaseUserAccountFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsCrispFragment settingsCrispFragment) {
    injectSettingsCrispFragment(settingsCrispFragment);
  }

  /**
   * Uses BaseFragment's pair rather than BasePreferenceFragment's, plus the account manager.
   */
  private SettingsCrispFragment injectSettingsCrispFragment(SettingsCrispFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsCrispFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsDeveloperDataFragment settingsDeveloperDataFragment) {
    injectSettingsDeveloperDataFragment(settingsDeveloperDataFragment);
  }

  /**
   * Sets the preference-fragment pair, the account manager, the report manager and preferences.
   */
  private SettingsDeveloperDataFragment injectSettingsDeveloperDataFragment(SettingsDeveloperDataFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsDeveloperDataFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsDeveloperDataFragment_MembersInjector.injectReportManager(instance, provideReportManagerProvider.get());
    SettingsDeveloperDataFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsDeveloperFragment settingsDeveloperFragment) {
    injectSettingsDeveloperFragment(settingsDeveloperFragment);
  }

  /**
   * Nineteen own members, touching most managers, the trace repositories and an unwrapped
   * navigation map view.
   */
  private SettingsDeveloperFragment injectSettingsDeveloperFragment(SettingsDeveloperFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectGeofencingManager(instance, provideGeofencingManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectUserTraceInfoRepository(instance, provideUserTraceInfoRepositoryProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    SettingsDeveloperFragment_MembersInjector.injectAbTestingRepository(instance, provideAbTestRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsDeveloperGeofencingFragment settingsDeveloperGeofencingFragment) {
    injectSettingsDeveloperGeofencingFragment(settingsDeveloperGeofencingFragment);
  }

  /**
   * Sets an unwrapped NornetorMapView, the location manager and the geofencing manager.
   */
  private SettingsDeveloperGeofencingFragment injectSettingsDeveloperGeofencingFragment(SettingsDeveloperGeofencingFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsDeveloperGeofencingFragment_MembersInjector.injectMapView(instance, provideMapViewProvider.get());
    SettingsDeveloperGeofencingFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    SettingsDeveloperGeofencingFragment_MembersInjector.injectGeofencingManager(instance, provideGeofencingManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsHelpAndCommentsFragment settingsHelpAndCommentsFragment) {
    injectSettingsHelpAndCommentsFragment(settingsHelpAndCommentsFragment);
  }

  /**
   * Twelve own members, including native config, the speecher and the trace repositories.
   */
  private SettingsHelpAndCommentsFragment injectSettingsHelpAndCommentsFragment(SettingsHelpAndCommentsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectNativeConfig(instance, provideNativeConfigProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectUserTraceRepository(instance, provideUserTraceRepositoryProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectLocationEventRepository(instance, provideLocationEventRepositoryProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectUserTraceInfoRepository(instance, provideUserTraceInfoRepositoryProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SettingsHelpAndCommentsFragment_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsLicencesFragment settingsLicencesFragment) {
    injectSettingsLicencesFragment(settingsLicencesFragment);
  }

  /**
   * Sets the preference-fragment pair only.
   */
  private SettingsLicencesFragment injectSettingsLicencesFragment(SettingsLicencesFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsMainFragment settingsMainFragment) {
    injectSettingsMainFragment(settingsMainFragment);
  }

  /**
   * Sets the account manager, preferences and an unwrapped navigation map view.
   */
  private SettingsMainFragment injectSettingsMainFragment(SettingsMainFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsMainFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsMainFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsMainFragment_MembersInjector.injectMapView(instance, provideNavigationMapViewProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsMapFragment settingsMapFragment) {
    injectSettingsMapFragment(settingsMapFragment);
  }

  /**
   * Seven own members covering map layer managers and Picasso.
   */
  private SettingsMapFragment injectSettingsMapFragment(SettingsMapFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsMapFragment_MembersInjector.injectPoiManager(instance, providePoiManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectRideManager(instance, provideRideManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectBssManager(instance, provideBikeStationManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectParkingManager(instance, provideBikeParkingManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectUserPlaceManager(instance, provideUserPlaceManagerProvider.get());
    SettingsMapFragment_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsNavigationFragment settingsNavigationFragment) {
    injectSettingsNavigationFragment(settingsNavigationFragment);
  }

  /**
   * Three levels of setters: BasePreferenceFragment, then SettingsBaseUserAccountFragment, then
   * this class's own four members.
   */
  private SettingsNavigationFragment injectSettingsNavigationFragment(SettingsNavigationFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SettingsNavigationFragment_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    SettingsNavigationFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsNavigationFragment_MembersInjector.injectSpeecher(instance, provideSpeecherProvider.get());
    SettingsNavigationFragment_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsUserProfileFragment settingsUserProfileFragment) {
    injectSettingsUserProfileFragment(settingsUserProfileFragment);
  }

  /**
   * The account manager and user client are each set twice, through
   * SettingsBaseUserAccountFragment's setters and this class's own, from the same memoized
   * providers.
   */
  private SettingsUserProfileFragment injectSettingsUserProfileFragment(SettingsUserProfileFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectAuthenticationClient(instance, provideAuthenticationClientProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectUserClient(instance, provideUserClientProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectUserPlaceRepository(instance, provideUserPlaceRepositoryProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    SettingsUserProfileFragment_MembersInjector.injectPushNotificationClient(instance, provideDeviceNotificationTokenClientProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsUserTracePermissionsFragment settingsUserTracePermissionsFragment) {
    injectSettingsUserTracePermissionsFragment(settingsUserTracePermissionsFragment);
  }

  /**
   * Sets the user trace manager and the activity recognition manager.
   */
  private SettingsUserTracePermissionsFragment injectSettingsUserTracePermissionsFragment(SettingsUserTracePermissionsFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsUserTracePermissionsFragment_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SettingsUserTracePermissionsFragment_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(SettingsUserTracesFragment settingsUserTracesFragment) {
    injectSettingsUserTracesFragment(settingsUserTracesFragment);
  }

  /**
   * The toast manager is set twice, from the same memoized provider.
   */
  private SettingsUserTracesFragment injectSettingsUserTracesFragment(SettingsUserTracesFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectUserOptionsManager(instance, provideUserOptionsManagerProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectUserTraceManager(instance, provideUserTraceManagerProvider.get());
    SettingsUserTracesFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(StatsFragment statsFragment) {
    injectStatsFragment(statsFragment);
  }

  /**
   * Sets the stats client after the pair. On an empty graph its get() builds the account manager
   * and the Retrofit chain.
   */
  private StatsFragment injectStatsFragment(StatsFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    StatsFragment_MembersInjector.injectStatsClient(instance, provideStatsClientProvider.get());
    return instance;
  }

  @Override
  public void inject(ValueAndUnitStatView valueAndUnitStatView) {
    injectValueAndUnitStatView(valueAndUnitStatView);
  }

  /**
   * Uses BaseLinearLayout's pair, whose bus is registered on attach.
   */
  private ValueAndUnitStatView injectValueAndUnitStatView(ValueAndUnitStatView instance) {
    BaseLinearLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(UserPoiAnnotationCardView userPoiAnnotationCardView) {
    injectUserPoiAnnotationCardView(userPoiAnnotationCardView);
  }

  /**
   * Five own members, matching PoiCardView's set.
   */
  private UserPoiAnnotationCardView injectUserPoiAnnotationCardView(UserPoiAnnotationCardView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    UserPoiAnnotationCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    UserPoiAnnotationCardView_MembersInjector.injectPoiRepository(instance, providePoiRepositoryProvider.get());
    UserPoiAnnotationCardView_MembersInjector.injectPoiCategoryRepository(instance, providePoiCategoryRepositoryProvider.get());
    UserPoiAnnotationCardView_MembersInjector.injectImageLoader(instance, providePicassoProvider.get());
    UserPoiAnnotationCardView_MembersInjector.injectPrefs(instance, provideSharedPreferenceRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(UserTripCardView userTripCardView) {
    injectUserTripCardView(userTripCardView);
  }

  /**
   * Sets the BaseCardView bus and the geo location manager.
   */
  private UserTripCardView injectUserTripCardView(UserTripCardView instance) {
    BaseCardView_MembersInjector.injectBus(instance, provideBusProvider.get());
    UserTripCardView_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(UserTripStepPreviewView userTripStepPreviewView) {
    injectUserTripStepPreviewView(userTripStepPreviewView);
  }

  /**
   * Sets the base pair, the user trip repository and the saved itinerary repository.
   */
  private UserTripStepPreviewView injectUserTripStepPreviewView(UserTripStepPreviewView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, provideBusProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, provideToastManagerProvider.get());
    UserTripStepPreviewView_MembersInjector.injectUserTripRepository(instance, provideUserTripRepositoryProvider.get());
    UserTripStepPreviewView_MembersInjector.injectSavedItineraryRepository(instance, provideSavedItineraryRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeStationsWidgetAdapterService bikeStationsWidgetAdapterService) {
    injectBikeStationsWidgetAdapterService(bikeStationsWidgetAdapterService);
  }

  /**
   * Sets four members and no bus; both station repositories are shared with the widget receiver.
   */
  private BikeStationsWidgetAdapterService injectBikeStationsWidgetAdapterService(BikeStationsWidgetAdapterService instance) {
    BikeStationsWidgetAdapterService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    BikeStationsWidgetAdapterService_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    BikeStationsWidgetAdapterService_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    BikeStationsWidgetAdapterService_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BikeStationsWidgetUpdateDataBroadcastReceiver bikeStationsWidgetUpdateDataBroadcastReceiver) {
    injectBikeStationsWidgetUpdateDataBroadcastReceiver(bikeStationsWidgetUpdateDataBroadcastReceiver);
  }

  /**
   * Sets five members and no BaseReceiver bus, unlike GeofenceReceiver.
   */
  private BikeStationsWidgetUpdateDataBroadcastReceiver injectBikeStationsWidgetUpdateDataBroadcastReceiver(BikeStationsWidgetUpdateDataBroadcastReceiver instance) {
    BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
    BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector.injectBikeStationClient(instance, provideBssClientProvider.get());
    BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector.injectBikeStationRepository(instance, provideBikeStationRepositoryProvider.get());
    BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector.injectGeoLocationManager(instance, provideLocationManagerProvider.get());
    BikeStationsWidgetUpdateDataBroadcastReceiver_MembersInjector.injectUserBikeStationRepository(instance, provideUserBikeStationRepositoryProvider.get());
    return instance;
  }
}
