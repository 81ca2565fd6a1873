/*
 * Drives the main map screen: a stack of sliding modes held in an activity-scoped view model
 * decides which bottom-sheet panel and map overlays are shown. Bus events annotated with
 * @Subscribe, map gesture callbacks and search results mostly resolve their target entity, push or
 * pop a stack item, then call refreshSlidingMode to set the bottom-sheet state and layer
 * visibility. Work that touches the map is queued with addOnMapReadyListener. The lifecycle sets
 * the call order: init builds views and the presenter, onStart runs initWhenVisible, creates the
 * bottom-sheet manager and registers location listeners, onResume registers as stack listener, and
 * onPause, onStop and onDestroyView undo these steps. Navigation and live-tracker events are
 * mirrored on the map and in the panel.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.activitytracker.events.LiveTrackerStatsUpdatedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerPausedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerResumedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.InAccurateLocationEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.comparators.ItineraryBikeProfileComparator;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPreparationEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.userplaces.events.OnFavoriteUserPlaceUpdatedEvent;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.ScreenBrightnessUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.deeplink.DeepLinkData;
import fr.nornetor.services.deeplink.DeepLinkManager;
import fr.nornetor.views.MainActivity;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.AppBarLayoutUtils;
import fr.nornetor.views.common.ContextDependantBottomNavigationBar;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.nornetor.views.common.behaviors.BottomSheetFeedBackBehavior;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowNearbyRidesOnMapEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryFlyoverClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabNavigationClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetPreviewClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabUserTripStepClickedEvent;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.CancelItineraryEditEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.CancelItineraryPreviewEvent;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.ForceRefreshReportsEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.MapInvalidateEvent;
import fr.nornetor.views.map.events.MapNavigationToLocationEvent;
import fr.nornetor.views.map.events.MapZoomToAreaEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBackToLiveTrackerEvent;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnEditItineraryEvent;
import fr.nornetor.views.map.events.OnGeoAggloSelectedEvent;
import fr.nornetor.views.map.events.OnItineraryEditValidatedEvent;
import fr.nornetor.views.map.events.OnItineraryLoopGenerationSelectedEvent;
import fr.nornetor.views.map.events.OnMapHomeSelectedEvent;
import fr.nornetor.views.map.events.OnNavigationMapBackToCenteringEvent;
import fr.nornetor.views.map.events.OnNavigationMapPannedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetDisplayPreviewEvent;
import fr.nornetor.views.map.events.OnRideSetHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.OnUserPoiAnnotationSelectedEvent;
import fr.nornetor.views.map.events.OnUserTripSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.events.ShowItineraryPreviewEvent;
import fr.nornetor.views.map.events.ShowSavedItineraryEvent;
import fr.nornetor.views.map.events.ShowSearchEvent;
import fr.nornetor.views.map.events.ShowUserTripStepPreviewEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;
import fr.nornetor.views.map.events.UpdateMapTileServerEvent;
import fr.nornetor.views.map.events.ZoomOnMapEvent;
import fr.nornetor.views.map.presenters.slideup.SlideUpStackPresenter;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.nornetor.views.rides.utils.RideSteps;
import fr.nornetor.views.search.SearchFragment;
import fr.nornetor.views.search.SearchFragment_;
import fr.nornetor.views.search.SearchListener;
import fr.nornetor.views.usertrips.utils.UserPoiAnnotationUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

/**
 * Implements the map gesture listener, the center-to-location listener, the search listener, the
 * stack listener and both location listeners, so the map, the search screen, the sliding-mode
 * stack and the location manager all call back into this instance.
 */
public class MapMainFragment extends BaseFragment implements Iconable, ActionBarOverlayed, NoActionBar, NornetorMapView.Listener,
    MapCenterToLocationView.CenterToLocationListener, ContextDependantBottomNavigationBar, SearchListener, SlidingModeStack.SlidingModeStackListener, GeoLocationManager.OnLocationChangedListener, GeoLocationManager.OnInAccurateLocationChangedListener {
  /**
   * Fetched from the activity's ViewModelProvider in init, so its sliding-mode stack, deep-link
   * flag and display mode outlive a recreated fragment view.
   */
  public MapMainFragmentViewModel viewModel;
  /**
   * The injected fields are filled by inject() through the application's direct injector; mapView
   * is set to null in onDestroyView.
   */
  @Inject public NavigationManager navigationManager;
  @Inject public NavigationRequestManager navigationRequestManager;
  @Inject public LiveTrackerManager liveTrackerManager;
  @Inject public NornetorNavigationMapView mapView;
  @Inject public BikeStationRepository bssRepository;
  @Inject public PoiRepository poiRepository;
  @Inject public BikeParkingRepository bikeParkingRepository;
  @Inject public BikeParkingClient bikeParkingClient;
  @Inject public RideRepository rideRepository;
  @Inject public RideClient rideClient;
  @Inject public RideSetRepository rideSetRepository;
  @Inject public GeoLocationManager geoLocationManager;
  @Inject public UserTraceManager userTraceManager;
  @Inject public ItineraryClient itineraryClient;
  @Inject public ItineraryFeedbackClient itineraryFeedbackClient;
  @Inject public SavedItineraryRepository savedItineraryRepository;
  @Inject public SharedPreferencesRepository prefs;
  @Inject public UserOptionsManager userOptionsManager;
  @Inject public ReportRepository reportRepository;
  @Inject public UserPlaceRepository userPlaceRepository;
  @Inject public GeoAggloRepository geoAggloRepository;
  @Inject public UserTripManager userTripManager;
  @Inject public UserTripRepository userTripRepository;
  @Inject public Analytics analytics;
  @Inject public DeepLinkManager deepLinkManager;
  @Inject public Picasso imageLoader;
  @Inject public AccountManager accountManager;
  /**
   * Created in init with the shared stack, the map view and the bottom sheet; its initFromView
   * runs once the map is ready, and it is told about start, resume, pause, stop and destroy.
   */
  public SlideUpStackPresenter slideUpStackPresenter;
  /**
   * At most one loader dialog is held here; displayRecalculatingLoader dismisses any previous one
   * before creating a new one, and onStop cancels it.
   */
  public Dialog loaderCalculating;
  public BottomSheetBehavior bottomSheetBehavior;
  public MapLayersView viewMapLayers;
  public MapCenterToLocationView viewCenterToLocation;
  public MapBearingCompassView viewBearingCompass;
  public View bottomSheet;
  public FloatingActionButton fabSlider;
  public MapMainSlidingNavigationView viewSlidingNavigation;
  public MapMainSlidingItineraryView viewSlidingItinerary;
  public MapNavigationInstructionsView viewNavigationInstructions;
  public MapNavigationNextInstructionView viewNavigationNextInstructionView;
  public MapMainSlidingNoneView viewSlidingNone;
  public MapLiveTrackerView viewActivityTracker;
  public AppBarLayout ablHeaders;
  public AppBarLayout ablToolbar;
  public View acbMarginView;
  public MapNavigationFullscreenView viewNavigationFullscreen;
  public MapNavigationToolsView layNavigationTools;
  public MapLiveTrackerToolsView layLiveTrackerTools;
  public MapNavigationVoiceGuideView viewMapNavigationVoiceGuide;
  public ConstraintLayout frg_map_main_content;
  public ViewGroup layMap;
  public MapReportView viewMapReports;
  public MapItineraryWaypointsSummaryView viewItineraryWaypointsSummary;
  /**
   * Read by the deep-link manager inside initWhenVisible's map-ready callback; it stays null
   * unless set from outside.
   */
  public Intent intent = null;
  /**
   * True between onPause and the next onResume; many handlers return early while it is set, so
   * selections arriving in the background do not push stack items.
   */
  public boolean isPaused = false;
  /**
   * Refreshed from the current configuration before each use; 2 is the platform's landscape value,
   * which onResume compares against directly.
   */
  public int currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
  /**
   * Built in onStart and set back to null in onStop, which is why refreshSlidingMode checks it
   * before toggling the floating action button.
   */
  public BottomSheetBahaviorManager bottomSheetBahaviorManager;
  public MainMapBottomSheetListener bottomSheetListener;
  /**
   * Guards initWhenVisible so its map-ready work is queued once per start; onStop clears it so the
   * next start queues it again.
   */
  public boolean initDone = false;

  @Override
  public void inject() {
    ((App) appContext).getDirectInjector().inject(this);
  }

  /**
   * Assumes the bound views (bottomSheet, layMap, toolbars) are already set. It wires the
   * bottom-sheet behavior, reuses or creates the sliding-mode stack, and moves the injected map
   * view into this layout.
   */
  public void init() {
    viewModel = ViewModelProviders.of(getLifecycleActivity()).get(MapMainFragmentViewModel.class);
    BottomSheetFeedBackBehavior bottomSheetFeedBackBehavior = BottomSheetFeedBackBehavior.from(bottomSheet);
    bottomSheetFeedBackBehavior.addNoneSlidingModeBehavior(viewSlidingNone);
    bottomSheetBehavior = bottomSheetFeedBackBehavior.getBottomSheetBehavior();
    // With fit-to-contents off, the behavior honors STATE_HALF_EXPANDED, which refreshSlidingMode
    // uses when a mode asks for an anchored panel.
    bottomSheetBehavior.setFitToContents(false);
    // View.setNestedScrollingEnabled exists only from API 21, hence the version check; it lets
    // scrolling content inside the sheet drag the sheet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      bottomSheet.setNestedScrollingEnabled(true);
    }
    // The stack is created only when the view model has none, so after a view recreation the
    // previous modes (for example an open ride panel) are kept and only logged.
    if (viewModel.slidingModeStack == null) {
      viewModel.slidingModeStack = new SlidingModeStack(appContext, bus, prefs);
    } else {
      Logs.info(getClass().getSimpleName() + " sliding mode stack is OK, use it : " + viewModel.slidingModeStack.size());
    }
    // Stops both app bar layouts from being dragged by touch, so only code changes their position.
    AppBarLayoutUtils.disableDrag(ablToolbar);
    AppBarLayoutUtils.disableDrag(ablHeaders);

    mapView.init(getLifecycleActivity());
    mapView.setContext(appContext);
    // The injected map view can still be attached to a previous layout; ViewGroup.addView throws
    // if the child already has a parent, so it is detached first.
    if (mapView.getView().getParent() != null) {
      ViewGroup parent = (ViewGroup) mapView.getView().getParent();
      if (parent != null) {
        parent.removeView(mapView.getView());
      }
    }
    // Index 0 puts the map behind every other child of layMap, keeping the controls above it.
    layMap.addView(mapView.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    slideUpStackPresenter = new SlideUpStackPresenter(appContext, uiContext, viewModel.slidingModeStack, mapView, bottomSheet, ablToolbar, viewModel, prefs);
    // The presenter reads the fragment's view only when the map reports ready, because it drives
    // map content.
    mapView.addOnMapReadyListener(() -> slideUpStackPresenter.initFromView(getView()));
    setUpMap();
    initNoneSlidingView();
  }

  /**
   * Called from onStart. Once the map is ready it shows the initial location, rebuilds the panel
   * from running navigation or live tracking, replays the last mode, and then applies any deep
   * link once.
   */
  public void initWhenVisible() {
    if (!initDone) {
      initDone = true;
      mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
        @Override
        public void onMapReady() {
          showInitialLocation();
          // An empty (none) stack after a restart means no panel survived, so the state is rebuilt
          // from the managers: navigation wins over the live tracker when both report started.
          if (viewModel.slidingModeStack.currentIsNone()) {
            if (navigationManager.isStarted()) {
              SlidingModeStackItem navigation = SlidingModeStackItem.navigation(appContext, navigationRequestManager.getCurrentFeedbackableItineraries());
              viewModel.slidingModeStack.push(navigation);
              displayNavigation(viewModel.slidingModeStack.current().currentFeedbackableItineraries);
              switchNavigationDisplayMode(new SwitchNavigationDisplayModeEvent(viewModel.currentNavigationDisplayMode));
            } else if (liveTrackerManager.isStarted()) {
              onBackToLiveTracker(null);
            }
          } else {
            // A non-empty stack is kept and its last mode's event is posted again so the panel
            // views redraw their content.
            viewModel.slidingModeStack.rePostEventForLastSlidingMode();
          }
          refreshSlidingMode();
          DeepLinkData deepLinkDataFromActivity = deepLinkManager.getDeepLinkData(intent);

          // The fragment part of the deep link is cleared because only its stack items and its
          // event are applied here.
          if (deepLinkDataFromActivity != null) {
            deepLinkDataFromActivity.fragment = null;
          }
          // hasExtraDeepLinkDataBeenHandled lives in the view model, so the same intent is not
          // replayed after a restart or view recreation.
          if (deepLinkDataFromActivity != null && !viewModel.hasExtraDeepLinkDataBeenHandled) {
            delayHandleDeepLinkData(deepLinkDataFromActivity);
          }
        }
      });
    }
  }

  /**
   * Runs synchronously despite its name. Stack items are pushed in list order, so the last item
   * becomes the current mode; a null argument does nothing.
   */
  public void delayHandleDeepLinkData(DeepLinkData deepLinkDataFromActivity) {
    if (deepLinkDataFromActivity != null) {
      if (deepLinkDataFromActivity.stackItems != null && !deepLinkDataFromActivity.stackItems.isEmpty()) {
        for (SlidingModeStackItem item : deepLinkDataFromActivity.stackItems) {
          viewModel.slidingModeStack.push(item);
        }
        viewModel.slidingModeStack.rePostEventForLastSlidingMode();
        // Marking the initial location as shown stops later location fixes from moving the camera
        // away from the deep-linked content.
        viewModel.isInitialLocationShown = true;
        refreshSlidingMode();
      }
      if (deepLinkDataFromActivity.event != null) {
        bus.post(deepLinkDataFromActivity.event);
      }
      // Set even when the link held neither stack items nor an event, so it is not examined again.
      viewModel.hasExtraDeepLinkDataBeenHandled = true;
    }
  }

  /**
   * Registers as stack listener here and unregisters in onPause, so onNewSlidingMode and
   * onNoSlidingMode only arrive while resumed. Map settings are re-applied from prefs once the map
   * is ready.
   */
  @Override
  public void onResume() {
    super.onResume();
    analytics.view("Main");
    viewModel.slidingModeStack.addListener(this);
    isPaused = false;
    initNoneSlidingView();
    mapView.addOnMapReadyListener(() -> {
      mapView.onResume();
      mapView.setShowFacilities(prefs.getBoolean("show_facilities"));
      mapView.setShowBuildings(prefs.getBoolean("show_buildings_on_map"));
      mapView.showUserLocation();

      currentOrientation = getResources().getConfiguration().orientation;
      // In landscape the map centers on the right side of the view; in any other orientation that
      // offset is turned off.
      if (currentOrientation == 2) {
        mapView.enableCenterMapViewOnRightSide();
      } else {
        mapView.disableCenterMapViewOnRightSide();
      }

      slideUpStackPresenter.onResume();
      viewActivityTracker.onResume();
      viewSlidingNone.onResume();
      viewCenterToLocation.onLocationManagerUpdate(null);
      viewCenterToLocation.setMapView(mapView);
      viewCenterToLocation.setListener(this);
      viewMapLayers.setMapView(mapView);
      // When facilities are switched off in prefs, bike stations already drawn are removed as well
      // as hidden.
      if (!prefs.getBoolean("show_facilities")) {
        mapView.getBikeStationManager().clear();
      }

      // In navigation the camera is recentered. A current itinerary item is popped and pushed
      // again through the show methods, using the saved-itinerary path when its id exists in the
      // saved repository (a single-itinerary item) and the full list otherwise.
      if (viewModel.slidingModeStack.currentIsNavigation()) {
        onCenterToLocation();
      } else if (viewModel.slidingModeStack.currentIsItinerary()) {

        SlidingModeStackItem item = viewModel.slidingModeStack.pop();
        if (savedItineraryRepository.exist(item.selectedItinerary.id)) {
          showSavedItinerary(new ShowSavedItineraryEvent(item.selectedItinerary));
        } else {
          showItineraries(new ShowItinerariesEvent(item.selectedItinerary, item.mainItineraries));
        }
      }
      ScreenBrightnessUtils.ensureUserHasGivenPermissionAfterActivityResume(appContext, prefs);
      mapView.invalidate();
      viewMapNavigationVoiceGuide.onResume();

      // Tool panels are reset when their manager is not running, so a navigation or tracking that
      // ended while paused leaves no stale controls.
      if (!navigationManager.isStarted()) {
        layNavigationTools.reset();
      }
      if (!liveTrackerManager.isStarted()) {
        layLiveTrackerTools.stop();
      }
    });
  }

  /**
   * Each step checks for null so that pausing is tolerated even before init has set these fields;
   * super.onPause runs last.
   */
  @Override
  public void onPause() {
    if (viewModel != null && viewModel.slidingModeStack != null) {
      viewModel.slidingModeStack.removeListener(this);
    }
    if (slideUpStackPresenter != null) {
      slideUpStackPresenter.onPause();
    }
    if (viewCenterToLocation != null) {
      viewCenterToLocation.setListener(null);
    }
    isPaused = true;
    if (mapView != null) {
      mapView.onPause();
    }
    super.onPause();
  }

  /**
   * Queued until the map is ready: routes gestures to this fragment, then applies the
   * user-location and layer settings from prefs.
   */
  public void setUpMap() {
    mapView.addOnMapReadyListener(() -> {
      mapView.setMapListener(MapMainFragment.this);
      mapView.setUpMap();
      mapView.showUserLocation();
      mapView.setShowFacilities(prefs.getBoolean("show_facilities"));
      mapView.setShowBuildings(prefs.getBoolean("show_buildings_on_map"));
    });
  }

  /**
   * Lets other components trigger the same back handling as the system back key.
   */
  @Subscribe
  public void onBackPressedEvent(BackPressedEvent event) {
    onBackPressed();
  }

  /**
   * Returns to the previous panel; popWithEvent also reposts the event of the mode that becomes
   * current.
   */
  @Subscribe
  public void onCancelItineraryPreview(CancelItineraryPreviewEvent event) {
    viewModel.slidingModeStack.popWithEvent();
  }

  @Subscribe
  public void onCancelItineraryEdit(CancelItineraryEditEvent event) {
    viewModel.slidingModeStack.popWithEvent();
  }

  /**
   * Checks modes in a fixed order and returns true when the back press was consumed; when
   * isInUIFriendlyState is false it returns false without acting. In navigation the first press
   * closes the fullscreen view and a later press asks for confirmation before posting
   * StopNavigationEvent.
   */
  @Override
  public boolean onBackPressed() {
    if (isInUIFriendlyState) {
      if (viewModel.slidingModeStack.currentIsNavigation()) {
        if (viewNavigationFullscreen.getVisibility() == View.VISIBLE) {
          viewNavigationFullscreen.setVisibility(View.GONE);
        } else {
          Dialogs.ask(uiContext, null,
              appContext.getString(R.string.navigation_action_stop_confirmation),
              appContext.getString(R.string.common_action_yes),
              appContext.getString(R.string.common_action_cancel),
              null,
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  bus.post(new StopNavigationEvent());
                }
              },
              null);
        }
        return true;
      }
      // Cancelling itineraries pops the item, or falls back to the none mode when nothing can be
      // popped.
      if (viewModel.slidingModeStack.currentIsItinerary()) {
        cancelItineraries(null);
        return true;
      }
      if (viewModel.slidingModeStack.currentIsRide() ||
              viewModel.slidingModeStack.currentIsRideSet() ||
              viewModel.slidingModeStack.currentIsRideHome() ||
              viewModel.slidingModeStack.currentIsRideSetHome() ||
              viewModel.slidingModeStack.currentIsRideSetPreview() ||
              viewModel.slidingModeStack.currentIsUserTripStep()) {
        viewModel.slidingModeStack.popWithEvent();
        return true;
      }

      if (viewModel.slidingModeStack.currentIsItineraryPreview() ||
              viewModel.slidingModeStack.currentIsItineraryLoopGeneration() ||
              viewModel.slidingModeStack.currentIsItineraryEdit() ||
              viewModel.slidingModeStack.currentIsItineraryFlyover()) {
        viewModel.slidingModeStack.popWithEvent();
        return true;
      }

      // Selection panels close through a forced single tap, which pops them without turning the
      // null point into an address.
      if (viewModel.slidingModeStack.currentIsAddress() ||
          viewModel.slidingModeStack.currentIsBikeStation() ||
          viewModel.slidingModeStack.currentIsReport() ||
          viewModel.slidingModeStack.currentIsPoi() ||
          viewModel.slidingModeStack.currentIsParking()) {
        onSingleTap(null, true);
        return true;
      }

      // With the developer slide-up preference on, a back press on an open none panel collapses it
      // instead of leaving the screen.
      if (prefs.getBoolean("developer_display_main_slideup") &&
          viewModel.slidingModeStack.currentIsNone() && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
        onSingleTap(null, true);
        return true;
      }
      // Only when no mode claimed the press does the base class decide.
      return super.onBackPressed();
    }
    return false;
  }

  /**
   * Called by the toolbar search button; same path as ShowSearchEvent.
   */
  public void onToolbarSearchClicked() {
    showSearch();
  }

  @Subscribe
  public void onShowSearchEvent(ShowSearchEvent event) {
    showSearch();
  }

  /**
   * Stops the center button from following orientation, then opens the search screen as a new
   * fragment. This fragment is its listener, so results come back through the onSearch methods
   * below.
   */
  public void showSearch() {

    viewCenterToLocation.disableOrientation();

    analytics.menuClick("MapMainSearch");
    SearchFragment fragment = SearchFragment_
        .builder()
        .allowCurrentLocationSelection(false)
        .allowSelectionOnMap(false)
        .allowSelectionFlyover(true)
        .allowCurrentLocationSelection(false)
        .searchSource(SearchFragment.SearchSource.MAP_MAIN_FRAGMENT)
        .build();
    fragment.setListener(MapMainFragment.this);
    bus.post(new ShowFragmentEvent(fragment));
  }

  /**
   * Forwards a floating action button click as the event matching the current mode; modes not
   * listed here, such as none or live tracker, post nothing.
   */
  public void onFabClicked() {
    if (viewModel.slidingModeStack.currentIsAddress()) {
      bus.post(new OnFabAddressClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsBikeStation()) {
      bus.post(new OnFabBssClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsParking()) {
      bus.post(new OnFabParkingClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsPoi()) {
      bus.post(new OnFabPoiClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsRide()) {
      bus.post(new OnFabRideClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsRideSet()) {
      bus.post(new OnFabRideSetClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsRideSetPreview()) {
      bus.post(new OnFabRideSetPreviewClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsItinerary()) {
      bus.post(new OnFabItineraryClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsItineraryFlyover()) {
      bus.post(new OnFabItineraryFlyoverClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsNavigation()) {
      bus.post(new OnFabNavigationClickedEvent());
    } else if (viewModel.slidingModeStack.currentIsUserTripStep()) {
      bus.post(new OnFabUserTripStepClickedEvent());
    }
  }

  /**
   * Applies the current mode to the screen: toggles the floating action button, the action-bar
   * margin and the map layers control, then picks the bottom-sheet state. Hide is tested before
   * anchor and anchor before collapse; for example a mode that asks to anchor gets
   * STATE_HALF_EXPANDED and the layers control appears only for the none mode with the developer
   * slide-up on.
   */
  public void refreshSlidingMode() {
    Logs.info("mode: " + viewModel.slidingModeStack.currentMode());
    if(bottomSheetBahaviorManager != null){
      if(slideUpStackPresenter.shouldDisplayFab()){
        bottomSheetBahaviorManager.showFab();
      }else{
        bottomSheetBahaviorManager.hideFab();
      }
    }
    // With the developer slide-up on, the margin view is hidden in the none mode and the none
    // panel's toolbar is made fully opaque (255 is the maximum alpha); without it the margin is
    // always shown.
    if (prefs.getBoolean("developer_display_main_slideup")) {
      if (!viewModel.slidingModeStack.currentIsNone()) {
        acbMarginView.setVisibility(View.VISIBLE);
      } else {
        acbMarginView.setVisibility(View.GONE);
        viewSlidingNone.setToolBarLayoutAlpha(255);
      }
    } else {
      acbMarginView.setVisibility(View.VISIBLE);
    }

    // The layers control starts hidden on every refresh and is shown again only by the branches
    // below.
    viewMapLayers.setVisibility(View.GONE);

    // Collapsed is the default, used when the stack requests neither hide nor anchor.
    int state = BottomSheetBehavior.STATE_COLLAPSED;

    if (viewModel.slidingModeStack.shouldHidePanel()) {
      state = BottomSheetBehavior.STATE_HIDDEN;
      // A hidden panel shows the layers control, except in itinerary preview and edit.
      if (!viewModel.slidingModeStack.currentIsItineraryPreview() && !viewModel.slidingModeStack.currentIsItineraryEdit()) {
        viewMapLayers.setVisibility(View.VISIBLE);
      }
    } else if (viewModel.slidingModeStack.shouldAnchorPanel()) {
      state = BottomSheetBehavior.STATE_HALF_EXPANDED;
      if (prefs.getBoolean("developer_display_main_slideup") && viewModel.slidingModeStack.currentIsNone()) {
        viewMapLayers.setVisibility(View.VISIBLE);
      }
    } else if (viewModel.slidingModeStack.shouldCollapsePanel()) {
      if (prefs.getBoolean("developer_display_main_slideup") && viewModel.slidingModeStack.currentIsNone()) {
        viewMapLayers.setVisibility(View.VISIBLE);
      }
    }

    ((MainActivity) getLifecycleActivity()).updateLogoAndUp();
    Logs.info("SlidingModeStack final : " + state);
    // Hideable is only ever switched on here, and before setState, so that a STATE_HIDDEN request
    // can be applied.
    if (viewModel.slidingModeStack.canHidePanel()) {
      bottomSheetBehavior.setHideable(true);
    }

    bottomSheetBehavior.setState(state);
  }

  // region : map listeners

  // gesture capture
  @Override
  public void onZoom() {
  }

  /**
   * Ignored while paused. A scroll tells the center button that the map moved and, with the
   * developer slide-up, collapses an open none panel.
   */
  @Override
  public void onScroll(OnScrollEvent event) {
    if (!isPaused) {
      viewCenterToLocation.onMapScrolled(event);
      if (prefs.getBoolean("developer_display_main_slideup") && viewModel.slidingModeStack.currentIsNone() && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }
    }
  }

  /**
   * Keeps the compass view in step with the map rotation.
   */
  @Override
  public void onBearingChanged(float bearing) {
    viewBearingCompass.onBearingChanged(bearing);
  }

  /**
   * Plain map taps are never forced.
   */
  @Override
  public void onSingleTap(GeoPoint geoPoint) {
    onSingleTap(geoPoint, false);
  }

  /**
   * Forced taps come from back handling and pass a null point. An open developer none panel is
   * collapsed first and the tap stops there; an unforced tap on an empty collapsed screen selects
   * an address at the point; otherwise selection panels are popped.
   */
  public void onSingleTap(GeoPoint geoPoint, boolean force) {
    if (!isPaused) {
      if (prefs.getBoolean("developer_display_main_slideup") && viewModel.slidingModeStack.currentIsNone() && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return;
      }
      if (!force && viewModel.slidingModeStack.currentIsNone() && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
        onAddressSelected(new OnAddressSelectedEvent(new GeoAddress(geoPoint)));
      } else if (force || viewModel.slidingModeStack.currentIsAddress() || viewModel.slidingModeStack.currentIsBikeStation() || viewModel.slidingModeStack.currentIsReport() ||
          viewModel.slidingModeStack.currentIsParking() || viewModel.slidingModeStack.currentIsRide() || viewModel.slidingModeStack.currentIsRideHome() || viewModel.slidingModeStack.currentIsRideSet() ||
          viewModel.slidingModeStack.currentIsRideSetHome() || viewModel.slidingModeStack.currentIsPoi()) {

        // When nothing could be popped the stack is reset to none, except that a live tracker
        // panel is left in place, and the screen is refreshed by hand.
        if (!viewModel.slidingModeStack.popWithEvent()) {
          if (!viewModel.slidingModeStack.currentIsLiveTracker()) {
            viewModel.slidingModeStack.setAsNone();
          }
          refreshSlidingMode();
        }
      }
    }
  }

  /**
   * A long press selects an address only from the none or address modes, so it replaces an address
   * panel but never covers other panels.
   */
  @Override
  public void onLongPress(GeoPoint geoPoint) {
    if (viewModel.slidingModeStack.currentIsAddress() || viewModel.slidingModeStack.currentIsNone()) {
      onAddressSelected(new OnAddressSelectedEvent(new GeoAddress(geoPoint)));
    }
  }

  // events
  @Subscribe
  public void updateMapBearing(UpdateMapBearingEvent event) {
    mapView.setBearing(event.bearing);
  }

  /**
   * Clears and reloads user places once the map is ready; also called with a null event after an
   * account update.
   */
  @Subscribe
  public void forceDisplayUserPlaces(ForceRefreshUserPlacesEvent event) {
    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        mapView.getUserPlaceManager().clear();
        mapView.getUserPlaceManager().refresh();
      }
    });
  }

  /**
   * Same clear-then-refresh pattern for reports, queued until the map is ready.
   */
  @Subscribe
  public void forceRefreshReports(ForceRefreshReportsEvent event) {
    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        mapView.getReportManager().clear();
        mapView.getReportManager().refresh();
      }
    });
  }


  @Subscribe
  public void onUserAccountUpdated(OnUserAccountUpdatedEvent event) {
    forceDisplayUserPlaces(null);
  }

  /**
   * Passes new availability counts to the bike station layer once the map is ready.
   */
  @Subscribe
  public void onBikeStationsAvailabilitiesUpdated(OnBikeStationsAvailabilitiesUpdatedEvent event) {
    mapView.addOnMapReadyListener(() -> mapView.getBikeStationManager().updateAvailabilities(event.availabilities));
  }


  /**
   * Nothing is pushed; the screen is only refreshed from the current stack.
   */
  @Subscribe
  public void onNothingSelected(OnNothingSelectedEvent event) {
    refreshSlidingMode();
  }

  /**
   * Drops every tourism mode from the stack and refreshes.
   */
  @Subscribe
  public void onMapHomeSelected(OnMapHomeSelectedEvent event) {
    viewModel.slidingModeStack.removeAllTourismModesInStack();
    refreshSlidingMode();
  }

  /**
   * Each of these handlers pushes one new item and refreshes, so the new panel becomes current and
   * back returns to the previous one.
   */
  @Subscribe
  public void onItineraryLoopGenerationSelected(OnItineraryLoopGenerationSelectedEvent event) {
    viewModel.slidingModeStack.push(SlidingModeStackItem.itineraryLoopGeneration(appContext));
    refreshSlidingMode();
  }

  @Subscribe
  public void onRideHomeSelected(OnRideHomeSelectedEvent event) {
    viewCenterToLocation.disableOrientation();
    viewModel.slidingModeStack.push(SlidingModeStackItem.rideHome(appContext, event.shouldCenterToPosition));
    refreshSlidingMode();
  }

  @Subscribe
  public void onRideSetDisplayPreviewSelected(OnRideSetDisplayPreviewEvent event) {
    viewModel.slidingModeStack.push(SlidingModeStackItem.rideSetPreview(appContext, event.rideSet));
    refreshSlidingMode();
  }

  @Subscribe
  public void onRideSetHomeSelected(OnRideSetHomeSelectedEvent event) {
    viewModel.slidingModeStack.push(SlidingModeStackItem.rideSetHome(appContext));
    refreshSlidingMode();
  }

  /**
   * Resolves the point of interest by id when only the id came with the event, and reloads it from
   * the repository when the event holds a condensed copy and an id; nothing is pushed if it stays
   * null.
   */
  @Subscribe
  public void onPoiSelected(OnPoiSelectedEvent event) {
    if (isPaused)
      return;
    Logs.info("poi: " + event.poi);
    if (event.poi == null && event.poiId != null) {
      event.poi = poiRepository.get(event.poiId);
    }
    if (event.poi != null && event.poiId != null && event.poi.isCondensed()) {
      event.poi = poiRepository.get(event.poi.id);
    }

    if (event.poi != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.poi(appContext, event.poi));
      refreshSlidingMode();
    }
  }

  /**
   * Annotations are shown in a popup dialog rather than as a stack panel; the annotation is looked
   * up by id when only the id is given.
   */
  @Subscribe
  public void onPoiAnnotationSelected(OnUserPoiAnnotationSelectedEvent event) {
    if (isPaused)
      return;
    if (event.userPoiAnnotation == null && event.id != null) {
      event.userPoiAnnotation = userTripRepository.getPoiAnnotation(event.id);
    }
    if (event.userPoiAnnotation != null) {
      displayUserPoiAnnotation(event.userPoiAnnotation, event.seeOnMap);
    }
  }

  /**
   * The seeOnMap flag is passed through to the popup.
   */
  public void displayUserPoiAnnotation(UserPoiAnnotation userPoiAnnotation, boolean seeOnMap) {
    UserPoiAnnotationUtils.displayPopupDetails(uiContext, bus, imageLoader, userPoiAnnotation, seeOnMap);
  }

  /**
   * Ignored while paused; the itinerary to edit becomes the current panel.
   */
  @Subscribe
  public void onEditItinerary(OnEditItineraryEvent event) {
    if (!isPaused) {
      viewModel.slidingModeStack.push(SlidingModeStackItem.itineraryEdit(appContext, event.itinerary));
      refreshSlidingMode();
    }
  }

  /**
   * Ignored while paused or in navigation. The ride is taken from the event, then from the
   * repository by id, then loaded through the ride client; a condensed ride is then replaced by
   * the repository's full copy.
   */
  @Subscribe
  public void onRideSelected(OnRideSelectedEvent event) {
    if (isPaused)
      return;
    Logs.info("ride: " + event.ride);
    if (viewModel.slidingModeStack.currentIsNavigation()) {
      return;
    }
    if (event.ride == null && event.rideId != null) {
      event.ride = rideRepository.get(event.rideId);
    }

    if (event.ride == null) {
      event.ride = rideClient.loadDetails(event.rideId);
    }
    if (event.ride != null && event.ride.isCondensed()) {
      event.ride = rideRepository.get(event.ride.id);
    }
    if (event.ride != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.ride(appContext, event.ride));
      refreshSlidingMode();
    }
  }

  /**
   * Ride steps open a dialog and leave the stack unchanged.
   */
  @Subscribe
  public void onRideStepSelected(OnRideStepSelectedEvent event) {
    RideSteps.dialog(uiContext, bus, imageLoader, event.rideStep);
  }

  /**
   * Returns when the ride set cannot be found by id, and also during navigation; a condensed ride
   * set is replaced by the repository's copy before the panel is pushed.
   */
  @Subscribe
  public void onRideSetSelected(OnRideSetSelectedEvent event) {
    if (isPaused)
      return;
    Logs.info("rideset: " + event.rideSet);
    if (event.rideSet == null && event.rideSetId != null) {
      event.rideSet = rideSetRepository.get(event.rideSetId);
    }
    if (event.rideSet == null) {
      return;
    }
    if (viewModel.slidingModeStack.currentIsNavigation()) {
      return;
    }
    if (event.rideSet.isCondensed()) {
      event.rideSet = rideSetRepository.get(event.rideSet.id);
    }
    // display slide up
    viewModel.slidingModeStack.push(SlidingModeStackItem.rideSet(appContext, event.rideSet));
    refreshSlidingMode();
  }

  /**
   * Looks up the agglomeration by id when needed, then shows it in a dialog posted to the main
   * looper so the dialog is built on the UI thread.
   */
  @Subscribe
  public void onGeoAggloSelected(OnGeoAggloSelectedEvent event) {
    if (isPaused)
      return;

    if (event.geoAgglo == null && event.geoAggloId != null) {
      event.geoAgglo = geoAggloRepository.getById(event.geoAggloId);
    }
    Logs.info("geoAgglo: " + event.geoAgglo);

    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Dialogs.showGeoAgglo(uiContext, event.geoAgglo, mapView);
      }
    });
  }

  /**
   * This handler has no isPaused check; the station is resolved by id when the event holds only
   * the id.
   */
  @Subscribe
  public void onBikeStationSelected(OnBikeStationSelectedEvent event) {
    Logs.info("station: " + event.station);
    if (event.station == null && event.stationId != null) {
      event.station = bssRepository.get(event.stationId);
    }
    if (event.station != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.station(appContext, event.station));
      refreshSlidingMode();
    }
  }

  /**
   * Ignored while paused. The parking comes from the event, the repository or the parking client,
   * in that order, before the condensed case is handled.
   */
  @Subscribe
  public void onParkingSelected(OnParkingSelectedEvent event) {
    if (isPaused)
      return;
    Logs.info("bikeParking:" + event.parkingId + " " + event.parking);
    if (event.parking == null && event.parkingId != null) {
      event.parking = bikeParkingRepository.get(event.parkingId);
    }
    if (event.parking == null) {
      event.parking = bikeParkingClient.loadDetails(event.parkingId);
    }
    if (event.parking != null && event.parking.isCondensed()) {
      // Unlike rides, a condensed parking is completed in place with its details, not replaced.
      event.parking.completeWith(bikeParkingClient.loadDetails(event.parking.id));
    }
    if (event.parking != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.parking(appContext, event.parking));
      refreshSlidingMode();
    }
  }

  /**
   * Shows a waiting indicator around the synchronous detail loading; steps are read from the
   * repository only when the trip has none yet.
   */
  @Subscribe
  public void onUserTripSelected(OnUserTripSelectedEvent event) {
    Logs.info("userTripId: " + event.userTrip);
    showWaiter();
    if (event.userTrip != null && event.userTrip.steps == null) {
      event.userTrip.steps = userTripRepository.getTripSteps(event.userTrip.id);
    }
    userTripManager.loadUserTripDetails(event.userTrip);
    hideWaiter();
    if (event.userTrip != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.userTrip(appContext, event.userTrip));
      refreshSlidingMode();
    }
  }

  /**
   * The step preview only needs the screen refreshed from the current stack.
   */
  @Subscribe
  public void onUserTripStepSelected(ShowUserTripStepPreviewEvent event) {
    refreshSlidingMode();
  }

  /**
   * Ignored while paused; the report is fetched only when the event holds a non-empty id and no
   * report.
   */
  @Subscribe
  public void onReportSelected(OnReportSelectedEvent event) {

    if (isPaused)
      return;

    if (event.report == null && !Strings.isNullOrEmpty(event.reportId)) {
      event.report = reportRepository.get(event.reportId);
    }
    Logs.info("report:" + event.reportId + " " + event.report);
    if (event.report != null) {
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.report(appContext, event.report));
      refreshSlidingMode();
    }
  }

  /**
   * On logout the user places layer is hidden rather than cleared.
   */
  @Subscribe
  public void removeUserPlacesOnLogout(OnLogoutSuccessEvent event) {
    //remove the user place
    mapView.getUserPlaceManager().hide();
  }

  /**
   * Ignored while paused. The string id is parsed as a long (Long.parseLong throws on non-numeric
   * text), and the place is shown through the address path as a geo address.
   */
  @Subscribe
  public void onUserPlaceSelected(OnUserPlaceSelectedEvent event) {
    if (isPaused)
      return;

    Logs.info("id:" + event.userPlaceId + " " + event.userPlace);

    if (event.userPlace == null && !Strings.isNullOrEmpty(event.userPlaceId)) {
      event.userPlace = userPlaceRepository.get(Long.parseLong(event.userPlaceId));
    }
    if (event.userPlace != null) {
      // display slide up
      onAddressSelected(new OnAddressSelectedEvent(event.userPlace.toGeoAddress()));
    }
  }

  /**
   * Ignored while paused or when the address is null. During itinerary display or navigation the
   * selection is only logged, so these panels are never covered by an address.
   */
  @Subscribe
  public void onAddressSelected(final OnAddressSelectedEvent event) {

    if (isPaused)
      return;

    if (event.geoAddress == null) {
      return;
    }

    if (viewModel.slidingModeStack.currentIsItinerary() || viewModel.slidingModeStack.currentIsNavigation()) {
      Logs.warn(this, "Address selection is disabled during navigation");
    } else {
      Logs.info("address: " + event.geoAddress);
      // display slide up
      viewModel.slidingModeStack.push(SlidingModeStackItem.address(appContext, event.geoAddress));
      refreshSlidingMode();
    }
  }

  /**
   * Preparation only shows the loader; startPreparedNavigation dismisses it once navigation has
   * started.
   */
  @Subscribe
  public void startNavigation(OnNavigationPreparationEvent event) {
    displayRecalculatingLoader();
  }

  /**
   * Dismissing first keeps a single loader on screen; the user can cancel it with back.
   */
  public void displayRecalculatingLoader() {
    dismissRecalculatingLoader();
    loaderCalculating = Dialogs.loader(uiContext, appContext.getString(R.string.navigation_feedback_calculating));
    loaderCalculating.setCancelable(true);
  }

  /**
   * Nulling the field makes a second dismiss a no-op.
   */
  public void dismissRecalculatingLoader() {
    if (loaderCalculating != null) {
      Dialogs.dismiss(loaderCalculating);
      loaderCalculating = null;
    }
  }

  /**
   * Does nothing unless the manager has a current itinerary. It pushes the navigation panel, draws
   * the route, applies the default display mode from prefs, then shows the voice guide, user trace
   * and GPS accuracy notices and, when battery optimisation applies to the app, a dialog about it.
   */
  @Subscribe
  public void startPreparedNavigation(OnNavigationStartedEvent event) {
    if (navigationManager.getCurrentItinerary() != null) {
      viewModel.slidingModeStack.push(SlidingModeStackItem.navigation(appContext, event.currentFeedbackableItineraries));
      refreshSlidingMode();
      displayNavigation(event.currentFeedbackableItineraries);
      dismissRecalculatingLoader();


      // The preference key is itself read from a string resource, and the stored value must match
      // a NavigationDisplayMode constant name for valueOf to succeed.
      NavigationDisplayMode defaultNavigationDisplayMode = NavigationDisplayMode.valueOf(prefs.getString(appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
      switchNavigationDisplayMode(new SwitchNavigationDisplayModeEvent(defaultNavigationDisplayMode));

      Dialogs.notifyVoiceGuideAvailable(uiContext, prefs, bus, userOptionsManager);
      Dialogs.notifyUserTraceAvailable(uiContext, prefs, analytics, userTraceManager);
      Dialogs.notifyGpsNotAccurate(uiContext, bus, geoLocationManager, toastManager);

      //test if battery optimization is enabled or not
      if (!BatteryOptimisationUtils.isIgnoringBatteryOptimizations(appContext)) {
        Dialogs.showIgnoreBatteryOptimisations(getLifecycleActivity());
      }
    }
  }

  /**
   * The map part waits for the map to be ready while the panel views update at once from the
   * manager's current progress. Ride or itinerary details are cleared when the route has none,
   * itinerary lines are cleared, then the current leg is drawn as primary and the next leg as
   * secondary, and the camera zooms to the user at level 18.
   */
  public void displayNavigation(final CurrentFeedbackableItineraries currentFeedbackableItineraries) {
    //Update other views
    //map
    viewCenterToLocation.setVisibility(View.GONE);

    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        //map
        mapView.startNavigation();
        FeedbackableItinerary feedbackableItineraryToShowOnMap = currentFeedbackableItineraries.getCurrent();
        FeedbackableItinerary feedbackableItineraryToShowOnMapSecondary = currentFeedbackableItineraries.getNext();
        if (!currentFeedbackableItineraries.hasRide()) {
          mapView.getRideManager().clearDetails();
        }
        if (!currentFeedbackableItineraries.hasItinerary()) {
          mapView.getItineraryManager().clearDetails();
        }

        mapView.getItineraryManager().clear();
        if (feedbackableItineraryToShowOnMap != null) {
          if (feedbackableItineraryToShowOnMap.isRide()) {
            mapView.getRideManager().displayDetails(feedbackableItineraryToShowOnMap.ride);
          } else {
            mapView.getItineraryManager().displayDetails(feedbackableItineraryToShowOnMap.itinerary);
          }
          // A secondary leg is drawn only when a primary one exists.
          if (feedbackableItineraryToShowOnMapSecondary != null) {
            if (feedbackableItineraryToShowOnMapSecondary.isRide()) {
              mapView.getRideManager().displaySecondaryDetails(feedbackableItineraryToShowOnMapSecondary.ride);
            } else {
              mapView.getItineraryManager().displaySecondaryDetails(Collections.singletonList(feedbackableItineraryToShowOnMapSecondary.itinerary));
            }
          }
        }
        mapView.zoomToCurrentLocation(18);
        mapView.getView().invalidate();
      }
    });
    //bottom
    NavigationProgress state = navigationManager.getCurrentProgress();
    viewSlidingNavigation.updateState(state);
    viewNavigationInstructions.loadInstructions(currentFeedbackableItineraries);
    viewNavigationInstructions.onNavigationStateUpdated(new OnNavigationProgressUpdatedEvent(state));
    viewNavigationNextInstructionView.onNavigationStateUpdated(new OnNavigationProgressUpdatedEvent(state));

    // Invalidating and relayouting the sheet makes it remeasure after its content changed.
    bottomSheet.invalidate();
    bottomSheet.requestLayout();
  }

  /**
   * Resuming hides the center and compass buttons and gives the camera back to navigation at zoom
   * 18, with any highlighted instruction cleared.
   */
  @Subscribe
  public void onNavigationResumed(OnNavigationResumedEvent event) {
    viewCenterToLocation.setVisibility(View.GONE);
    viewBearingCompass.setVisibility(View.GONE);
    mapView.addOnMapReadyListener(() -> {
      mapView.resumeNavigation();
      mapView.getItineraryManager().clearItineraryInstruction();
      mapView.zoomToCurrentLocation(18);
    });
  }

  /**
   * Recentering from a pan runs the same steps as a resume.
   */
  @Subscribe
  public void onNavigationMapBackToCentering(OnNavigationMapBackToCenteringEvent event) {
    viewCenterToLocation.setVisibility(View.GONE);
    viewBearingCompass.setVisibility(View.GONE);
    mapView.addOnMapReadyListener(() -> {
      mapView.resumeNavigation();
      mapView.getItineraryManager().clearItineraryInstruction();
      mapView.zoomToCurrentLocation(18);
    });
  }

  /**
   * On arrival every other mode is dropped so that leaving navigation ends on an empty stack.
   */
  @Subscribe
  public void onNavigationReachedArrivalEvent(OnNavigationReachedArrivalEvent event) {
    viewModel.slidingModeStack.removeAllInStackExcept(SlidingMode.NAVIGATION);
  }

  /**
   * A pause shows the compass; the center button is shown only when navigation is the current
   * panel, and the map stops following only while navigation is started.
   */
  @Subscribe
  public void onNavigationPaused(OnNavigationPausedEvent event) {
    viewBearingCompass.setVisibility(View.VISIBLE);

    if (navigationManager.isStarted()) {
      if (viewModel.slidingModeStack.currentIsNavigation()) {
        viewCenterToLocation.setVisibility(View.VISIBLE);
      }
      mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
        @Override
        public void onMapReady() {
          mapView.pauseNavigation();
        }
      });
    }
  }

  /**
   * A manual pan is handled like a pause.
   */
  @Subscribe
  public void onNavigationPanned(OnNavigationMapPannedEvent event) {
    viewBearingCompass.setVisibility(View.VISIBLE);
    if (navigationManager.isStarted()) {
      if (viewModel.slidingModeStack.currentIsNavigation()) {
        viewCenterToLocation.setVisibility(View.VISIBLE);
      }
      mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
        @Override
        public void onMapReady() {
          mapView.pauseNavigation();
        }
      });
    }
  }

  /**
   * Off track, the center button is hidden while the route is recalculated.
   */
  @Subscribe
  public void onNavigationOffTrack(OnNavigationOffTrackEvent event) {
    if (navigationManager.isStarted()) {
      viewCenterToLocation.setVisibility(View.GONE);
    }
  }

  /**
   * Picks the confirmation text by section types, later checks overriding earlier ones. For
   * example a current shared BIKE section followed by PEDESTRIAN gives the drop message, and a
   * next shared BIKE section gives the take message; the system name comes from the current
   * section, else the next, and fills the [SHARED_BIKE] placeholder.
   */
  @Subscribe
  public void continueNavigationUsingNextSectionQuestion(ContinueNavigationUsingNextSectionQuestionEvent event) {

    String msg = appContext.getString(R.string.navigation_instruction_continue_confirmation);

    String bikeSharingSystemName = event.currentSection.bikeSharingSystemName;

    if (Strings.isNullOrEmpty(bikeSharingSystemName)) {
      bikeSharingSystemName = event.nextSection.bikeSharingSystemName;
    }

    if (event.nextSection.transportMode.equals("BIKE") && event.nextSection.bikeDetails.bikeType.equals("SHARED")) {
      msg = appContext.getString(R.string.navigation_instruction_bikeStation_take_confirmation);
    }

    if (event.currentSection.transportMode.equals("BIKE") &&
        event.currentSection.bikeDetails.bikeType.equals("SHARED") &&
        event.nextSection.transportMode.equals("PEDESTRIAN")) {
      msg = appContext.getString(R.string.navigation_instruction_bikeStation_drop_confirmation);
    }

    if (msg.contains("[SHARED_BIKE]")) {
      msg = msg.replace("[SHARED_BIKE]", bikeSharingSystemName);
    }

    // The next section starts only when the user confirms the dialog.
    Dialogs.notify(uiContext, null, msg, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bus.post(new ContinueNavigationUsingNextSectionEvent());
      }
    });
  }

  /**
   * update replaces the current navigation item with the new itineraries instead of pushing a
   * second one, then the route is redrawn and the camera pans to the user.
   */
  @Subscribe
  public void onNavigationContinuedUsingNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
    viewCenterToLocation.setVisibility(View.GONE);
    viewModel.slidingModeStack.update(SlidingModeStackItem.navigation(appContext, event.currentFeedbackableItineraries));
    refreshSlidingMode();
    displayNavigation(event.currentFeedbackableItineraries);
    mapView.navigateToCurrentLocation();
    mapView.getView().invalidate();
    bottomSheet.invalidate();
    bottomSheet.requestLayout();
  }

  /**
   * Asks before switching to the next itinerary; confirming posts the continue event.
   */
  @Subscribe
  public void continueNavigationUsingNextItineraryQuestion(ContinueNavigationUsingNextItineraryQuestionEvent event) {
    String msg = appContext.getString(R.string.navigation_instruction_continue_confirmation);

    Dialogs.notify(uiContext, null, msg, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bus.post(new ContinueNavigationUsingNextItineraryEvent());
      }
    });
  }

  @Subscribe
  public void onNavigationStateUpdated(OnNavigationProgressUpdatedEvent event) {
    if (navigationManager.isStarted()) {
      NavigationProgress state = event.state;
    }
  }

  /**
   * Recalculation reuses the single loader; failure and success both dismiss it.
   */
  @Subscribe
  public void OnNavigationRecalculating(OnNavigationRecalculatingEvent event) {
    displayRecalculatingLoader();
  }

  @Subscribe
  public void OnNavigationRecalculFail(OnNavigationRecalculFailedEvent event) {
    dismissRecalculatingLoader();
  }

  /**
   * The recalculated route replaces the navigation item in place, is redrawn and the camera zooms
   * to the user at 18.
   */
  @Subscribe
  public void OnNavigationRecalculSuccess(OnNavigationRecalculSuccessEvent event) {
    dismissRecalculatingLoader();
    viewModel.slidingModeStack.update(SlidingModeStackItem.navigation(appContext, event.currentFeedbackableItineraries));
    refreshSlidingMode();
    displayNavigation(event.currentFeedbackableItineraries);
    mapView.zoomToCurrentLocation(18);
    mapView.getView().invalidate();
  }

  /**
   * With a progress whose distance to arrival is positive, the ratio to the total decides; for
   * example 3000 left of 5000 gives 0.6, below 0.8, so the stack is reset to none. A null event, a
   * null progress or zero distance keeps isArrived false.
   */
  @Subscribe
  public void onNavigationStopped(OnNavigationStoppedEvent event) {
    Logs.info("stopNavigation : " + (event != null ? event.lastNavigationProgress : "null"));
    boolean isArrived = false;

    if (event != null && event.lastNavigationProgress != null && event.lastNavigationProgress.distanceToArrival > 0) {
      // considered arrived when less than 80% of the total distance remains
      isArrived = ((float) event.lastNavigationProgress.distanceToArrival / event.lastNavigationProgress.currentItinerary.distances.total) < 0.8;
    }
    stopNavigation(isArrived);
  }

  /**
   * The manager is stopped only when still started, while the map and tools are always stopped.
   * Arrived clears the whole stack; otherwise only the navigation panel is popped and the sheet
   * remeasured.
   */
  public void stopNavigation(boolean isArrived) {
    // stop navigation
    if (navigationManager.isStarted()) {
      navigationManager.stopNavigation();
    }
    mapView.stopNavigation();
    layNavigationTools.stop();

    // refresh UI
    if (isArrived) {
      viewModel.slidingModeStack.setAsNone();
      refreshSlidingMode();
    } else {
      viewModel.slidingModeStack.popWithEvent();
      bottomSheet.invalidate();
      bottomSheet.requestLayout();
    }

  }

  /**
   * Stores the mode in the view model so it survives recreation; the fullscreen view is visible
   * for every mode except MAP and receives a fresh event with the stored mode.
   */
  @Subscribe
  public void switchNavigationDisplayMode(SwitchNavigationDisplayModeEvent event) {
    analytics.click("NavigationFullscreen");
    Logs.info("switchNavigationDisplayMode : " + event.navigationDisplayMode);
    viewModel.currentNavigationDisplayMode = event.navigationDisplayMode;

    viewNavigationFullscreen.setVisibility(viewModel.currentNavigationDisplayMode != NavigationDisplayMode.MAP ? View.VISIBLE : View.GONE);
    viewNavigationFullscreen.switchNavigationDisplayMode(new SwitchNavigationDisplayModeEvent(viewModel.currentNavigationDisplayMode));
    viewMapNavigationVoiceGuide.init();
  }

  /**
   * With a current itinerary, any navigation item in the stack is removed before a new one is
   * pushed, so exactly one navigation item sits on top; without one the current panel is popped.
   */
  @Subscribe
  public void onBackToNavigation(OnBackToNavigationEvent event) {
    if (navigationManager.getCurrentItinerary() != null) {

      viewModel.slidingModeStack.removeInStack(SlidingMode.NAVIGATION);
      viewModel.slidingModeStack.push(SlidingModeStackItem.navigation(appContext, event.currentFeedbackableItineraries));
      refreshSlidingMode();
      displayNavigation(event.currentFeedbackableItineraries);
      switchNavigationDisplayMode(new SwitchNavigationDisplayModeEvent(viewModel.currentNavigationDisplayMode));
    } else {
      viewModel.slidingModeStack.popWithEvent();
    }
  }

  /**
   * Below zoom 12 the camera zooms in on the user; at 12 or above it only pans, keeping the zoom
   * the user chose.
   */
  @Override
  public void onCenterToLocation() {
    if (mapView.getCurrentZoomLevel() < 12) {
      mapView.zoomToCurrentLocation();
    } else {
      mapView.navigateToCurrentLocation();
    }
  }

  /**
   * With a location fix, zooms to level 16 on it and sets the flag; without a fix it shows the
   * configured zone bounds and leaves the flag unset, so the next fix through onLocationChanged
   * retries.
   */
  public void showInitialLocation() {
    if (!viewModel.isInitialLocationShown) {
      GeoPoint location = geoLocationManager.getCurrentLocationAsGeoPoint();
      if (location != null) {
        Logs.info("CurrentLocation : " + location);
        mapView.zoomToGeoPoint(16, location);
        viewModel.isInitialLocationShown = true;
      } else {
        mapView.zoomToArea(Zones.getBounds(appContext));
      }
    }
  }

  /**
   * Trace points are added only while the live tracker is the current panel and tracking is
   * started and not paused; debug markers are updated in live tracker and navigation panels.
   */
  @Override
  public void onLocationChanged(LocationUpdatedEvent event) {
    if (!viewModel.isInitialLocationShown) {
      showInitialLocation();
    }
    if (viewModel.slidingModeStack.currentIsLiveTracker() && liveTrackerManager.isStarted() && !liveTrackerManager.isPaused()) {
      mapView.addOnMapReadyListener(() -> mapView.getUserTraceMapManager().addLocation(event.geoPoint));
    }
    if (viewModel.slidingModeStack.currentIsLiveTracker() || viewModel.slidingModeStack.currentIsNavigation()) {
      mapView.addOnMapReadyListener(() -> {
        mapView.getDevToolsManager().addDebugLocation(event.geoPoint);
        mapView.getDevToolsManager().updateLocationRadius(event.location);
      });
    }
  }

  /**
   * Same debug marker update for fixes judged inaccurate, applied directly rather than queued
   * until the map is ready.
   */
  @Override
  public void onInAccurateLocationChanged(InAccurateLocationEvent event) {
    if (viewModel.slidingModeStack.currentIsLiveTracker() || viewModel.slidingModeStack.currentIsNavigation()) {
      mapView.getDevToolsManager().addDebugLocation(event.geoPoint);
      mapView.getDevToolsManager().updateLocationRadius(event.location);
    }
  }

  /**
   * Ignored while paused. With zoomIn the map pans and zooms one step; otherwise it zooms to 16
   * only when the current level is lower, for example level 12 goes to 16 while level 17 just
   * pans.
   */
  @Subscribe
  public void centerToPosition(MapNavigationToLocationEvent event) {
    if (!isPaused) {
      if (event.zoomIn) {
        mapView.navigateToGeoAddress(event.geoAddress);
        mapView.zoom();

      } else {
        if (mapView.getCurrentZoomLevel() < 16) {
          mapView.zoomToGeoAddress(16, event.geoAddress);
        } else {
          mapView.navigateToGeoAddress(event.geoAddress);
        }
      }
    }
  }

  /**
   * Ignored while paused; collapses the bottom sheet without changing the stack.
   */
  @Subscribe
  public void collapseSlidingPanel(CollapseSlidingPanelEvent event) {
    if (!isPaused) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Subscribe
  public void zoomToArea(MapZoomToAreaEvent event) {
    if (!isPaused) {
      mapView.zoomToArea(event.bounds);
    }
  }

  /**
   * Passes the zoom value from the event straight to the map view.
   */
  @Subscribe
  public void zoomOnMap(ZoomOnMapEvent event) {
    mapView.zoom(event.zoom);
  }

  @Subscribe
  public void onUserPlaceUpdated(OnFavoriteUserPlaceUpdatedEvent event) {
    mapView.getUserPlaceManager().forceRefresh();
  }

  /**
   * The event carries no theme; the theme is reread from prefs.
   */
  @Subscribe
  public void onUpdateMapTileServer(UpdateMapTileServerEvent event) {
    MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
    mapView.setMapTheme(mapTheme);
  }

  /**
   * Needs a current location; otherwise nothing happens. It turns on rides in prefs, clears the
   * stack, builds bounds of 5_000 around the user, and posts events to return to the root fragment
   * and zoom there.
   */
  @Subscribe
  public void showRidesOnMap(ShowNearbyRidesOnMapEvent event) {
    GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
    if (currentLocation != null) {
      prefs.editBoolean("show_rides", true);
      viewModel.slidingModeStack.setAsNone();
      Bounds bounds = Bounds.fromGeoPoint(currentLocation, 5_000);
      refreshSlidingMode();
      bus.post(new ShowRootFragmentEvent());
      bus.post(new MapZoomToAreaEvent(bounds));
    }
  }

  /**
   * A preview is pushed only when an itinerary item exists somewhere in the stack, and it reuses
   * that item's selected itinerary.
   */
  @Subscribe
  public void showItineraryPreview(ShowItineraryPreviewEvent event) {
    // on garde une treace du dernier itineraire
    SlidingModeStackItem itineraries = viewModel.slidingModeStack.getSlidingModeStackItem(SlidingMode.ITINERARY);
    if (itineraries != null) {
      // on push la preview
      viewModel.slidingModeStack.push(SlidingModeStackItem.itineraryPreview(appContext, itineraries.selectedItinerary));
      refreshSlidingMode();
    }
  }

  /**
   * A null request builder is ignored.
   */
  @Subscribe
  public void showItineraryFlyover(ShowItineraryFlyoverEvent event) {
    ItineraryRequest.Builder itineraryFlyoverRequest = event.requestBuilder;
    if (itineraryFlyoverRequest != null) {
      viewModel.slidingModeStack.push(SlidingModeStackItem.itineraryFlyover(appContext, itineraryFlyoverRequest));
      refreshSlidingMode();
    }
  }

  /**
   * Ignores null input and reports an empty list. A copy is sorted with the bike profile
   * comparator; when the event names no selection, a connected user with parameters gets the type
   * matching their profile, looked up in the unsorted list (EXPERT to FASTER, BEGINNER to SAFER,
   * MEDIAN to RECOMMENDED), and every other case falls back to the first sorted entry.
   */
  @Subscribe
  public void showItineraries(ShowItinerariesEvent event) {
    if (event == null || event.itineraries == null) {
      return;
    }
    Logs.info("itineraries: " + event.itineraries);
    if (event.itineraries.size() == 0) {
      Dialogs.notify(uiContext, getContext().getString(R.string.itinerary_feedback_noResult));
      return;
    }

    // Sorting a copy leaves the caller's list in its original order.
    List<Itinerary> sortedItineraries = new ArrayList<>(event.itineraries);
    Collections.sort(sortedItineraries, new ItineraryBikeProfileComparator());

    Itinerary defaultSelectedItinerary = event.selectedItinerary;
    if (defaultSelectedItinerary == null) {
      defaultSelectedItinerary = sortedItineraries.get(0);

      boolean userConnected = AvailableTransportModes.isAvailable(appContext, "BIKE")
          && accountManager.isAvailable() && accountManager.isUserConnected()
          && accountManager.getUser() != null;

      if (userConnected) {
        User user = accountManager.getUser();
        if (user.getParameters() != null) {
          defaultSelectedItinerary = null;
          String bikeProfile = user.getParameters().profile;

          switch (bikeProfile) {
            case "EXPERT":
              defaultSelectedItinerary = ItineraryUtils.getItineraryFromType(event.itineraries, "FASTER");
              if (defaultSelectedItinerary == null) {
                defaultSelectedItinerary = sortedItineraries.get(0);
              }
              break;
            case "BEGINNER":
              defaultSelectedItinerary = ItineraryUtils.getItineraryFromType(event.itineraries, "SAFER");
              if (defaultSelectedItinerary == null) {
                defaultSelectedItinerary = sortedItineraries.get(0);
              }
              break;
            case "MEDIAN":
              defaultSelectedItinerary = ItineraryUtils.getItineraryFromType(event.itineraries, "RECOMMENDED");
              if (defaultSelectedItinerary == null) {
                defaultSelectedItinerary = sortedItineraries.get(0);
              }
              break;
            default:
              defaultSelectedItinerary = sortedItineraries.get(0);
              break;
          }
        }
      }
      // Covers a connected user whose profile yields no match, so the pushed selection is never
      // null.
      if (defaultSelectedItinerary == null) {
        defaultSelectedItinerary = sortedItineraries.get(0);
      }
    }
    viewModel.slidingModeStack.push(SlidingModeStackItem.itineraries(appContext, sortedItineraries, defaultSelectedItinerary));

    refreshSlidingMode();
  }

  /**
   * A saved itinerary is shown as a one-item list that is also the selection.
   */
  @Subscribe
  public void showSavedItinerary(ShowSavedItineraryEvent event) {
    if (event == null || event.savedItinerary == null) {
      return;
    }
    viewModel.slidingModeStack.push(SlidingModeStackItem.itineraries(appContext, Collections.singletonList(event.savedItinerary), event.savedItinerary));
    refreshSlidingMode();
  }

  /**
   * The edit item is popped before the request is built. When the builder throws, the loader is
   * dismissed, the edit item is pushed back and the error handled; on a network failure only the
   * loader is dismissed and the edit item stays popped.
   */
  @Subscribe
  public void onItineraryEditValidated(final OnItineraryEditValidatedEvent event) {
    final SlidingModeStackItem editItem = viewModel.slidingModeStack.pop();

    final ItineraryRequest.Builder itineraryRequestBuilder = new ItineraryRequest.Builder().waypoints(event.editedItinerary.waypoints);

    displayRecalculatingLoader();

    final ItineraryRequest request;
    try {
      // Allowed transport modes are added only when the builder reports it needs them.
      ItineraryRequest.Builder requestBuilderTemp = itineraryRequestBuilder.needTransportModes()
          ? itineraryRequestBuilder.transportModes(AvailableTransportModes.getAllowedTransportModes(appContext))
          : itineraryRequestBuilder;
      request = requestBuilderTemp.build();
    } catch (RequestBuidlerException e) {
      dismissRecalculatingLoader();
      viewModel.slidingModeStack.push(editItem);
      refreshSlidingMode();
      ExceptionsHandler.handle(e);
      return;
    }

    itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {

      // Success goes through showItineraries, which pushes the new results on the stack.
      @Override
      public void success(List<Itinerary> itineraries) {
        // on a reussi
        showItineraries(new ShowItinerariesEvent(itineraries));
        dismissRecalculatingLoader();
      }

      @Override
      public void failure(Response response, Throwable error) {
        Logs.info("failure: " + error.getMessage());
        dismissRecalculatingLoader();
      }
    });
  }

  @Subscribe
  public void invalidateMap(MapInvalidateEvent event) {
    mapView.invalidate();
  }
  // endregion

  // region : contextual actionbar
  @Override
  public boolean shouldShowBottomNavigationBar() {
    if (slideUpStackPresenter != null) {
      return slideUpStackPresenter.shouldDisplayBottomNavigationBar();
    }
    return true;
  }

  // region : itineraries
  @Subscribe
  public void cancelItineraries(CancelItineraryEvent event) {
    // on fait en sorte que l'on revienne à l'état précédent
    viewSlidingItinerary.setItinerary(null);
    if (!viewModel.slidingModeStack.popWithEvent()) {
      viewModel.slidingModeStack.setAsNone();
      refreshSlidingMode();
    }
  }

  /**
   * Ignored when a live tracker panel is already current or navigation is running, so at most one
   * tracker panel is pushed from here.
   */
  @Subscribe
  public void onLiveTrackerStarted(OnLiveTrackerStartedEvent event) {
    if(viewModel.slidingModeStack.currentIsLiveTracker() || navigationManager.isStarted()){
      return;
    }
    viewModel.slidingModeStack.push(SlidingModeStackItem.liveTracker(appContext));
    refreshSlidingMode();

    //test if battery optimization is enabled or not
    if (!BatteryOptimisationUtils.isIgnoringBatteryOptimizations(appContext)) {
      Dialogs.showIgnoreBatteryOptimisations(getLifecycleActivity());
    }
  }

  /**
   * Pause and resume of tracking are forwarded to the trace layer once the map is ready.
   */
  @Subscribe
  public void onLiveTrackerPaused(OnLiveTrackerPausedEvent event) {
    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        mapView.getUserTraceMapManager().onLiveTrackerPaused();
      }
    });
  }

  @Subscribe
  public void onLiveTrackerResumed(OnLiveTrackerResumedEvent event) {
    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        mapView.getUserTraceMapManager().onLiveTrackerResumed();
      }
    });
  }

  /**
   * Pushes the tracker panel, makes the map follow the user and show the live trace, and reposts
   * the latest stats when any exist so the panel views fill in.
   */
  @Subscribe
  public void onBackToLiveTracker(OnBackToLiveTrackerEvent event) {
    viewModel.slidingModeStack.push(SlidingModeStackItem.liveTracker(appContext));
    refreshSlidingMode();

    viewCenterToLocation.refreshUi();
    mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
      @Override
      public void onMapReady() {
        mapView.enableFollowUserLocation();
        mapView.getUserTraceMapManager().displayLive();
      }
    });
    LiveStats liveStats = liveTrackerManager.getCurrentLiveStats();
    if(liveStats != null){
      bus.post(new LiveTrackerStatsUpdatedEvent(liveStats));
    }
  }

  /**
   * Shows the final stats dialog, whose action ends navigation as arrived when navigation is
   * current. The tracker panel is popped when current; otherwise its item is removed from lower in
   * the stack.
   */
  @Subscribe
  public void onLiveTrackerStopped(OnLiveTrackerStoppedEvent event) {
    Dialogs.showLiveStats(uiContext, event.liveStats, userTraceManager, bus, itineraryFeedbackClient, accountManager, toastManager, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (viewModel.slidingModeStack.currentIsNavigation()) {
          stopNavigation(true);
        }
      }
    });
    layLiveTrackerTools.stop();
    if (viewModel.slidingModeStack.currentIsLiveTracker()) {
      viewModel.slidingModeStack.popWithEvent();
      refreshSlidingMode();
    } else{
      viewModel.slidingModeStack.removeInStack(SlidingMode.LIVE_TRACKER);
    }
  }
  // endregion

  @Override
  public void onStart() {
    super.onStart();
    initWhenVisible();
    if (slideUpStackPresenter != null) {
      slideUpStackPresenter.onStart();
    }
    bottomSheetBahaviorManager = new BottomSheetBahaviorManager(bottomSheetBehavior, viewModel.slidingModeStack, slideUpStackPresenter,
        analytics, fabSlider, ablHeaders, ablToolbar, ((MainActivity) getLifecycleActivity()).getBtvNavigationView(), viewSlidingNone);
    bottomSheetListener = new MainMapBottomSheetListener(bottomSheetBahaviorManager);

    bottomSheetBehavior.setBottomSheetCallback(bottomSheetListener);

    geoLocationManager.addLocationListener(this);
    geoLocationManager.addInAccurateLocationListener(this);
  }

  /**
   * Undoes onStart: unregisters location listeners, clears initDone, cancels any loader, detaches
   * the layers view from the map and drops the bottom-sheet callback and manager.
   */
  @Override
  public void onStop() {
    slideUpStackPresenter.onStop();

    geoLocationManager.removeLocationListener(this);
    geoLocationManager.removeInAccurateLocationListener(this);
    initDone = false;
    if (loaderCalculating != null) {
      loaderCalculating.cancel();
      Dialogs.dismiss(loaderCalculating);
      loaderCalculating = null;
    }
    if (viewMapLayers != null) {
      viewMapLayers.setMapView(null);
    } else {
      Logs.warn(this, "viewMapLayers is null");
    }
    if (bottomSheetBehavior != null) {
      bottomSheetBehavior.setBottomSheetCallback(null);
    }
    if (bottomSheetBahaviorManager != null) {
      bottomSheetBahaviorManager = null;
    }

    super.onStop();
  }

  /**
   * Destroys the map view and sets mapView to null, then lets the presenter release its resources.
   */
  @Override
  public void onDestroyView() {
    if (mapView != null) {
      mapView.onDestroy();
      mapView = null;
    } else {
      Logs.warn(this, "mapView is null");
    }

    if (slideUpStackPresenter != null) {
      slideUpStackPresenter.onDestroy();
    }
    super.onDestroyView();
  }

  /**
   * Icon shown for this fragment by the hosting screen.
   */
  @Override
  public int getIcon() {
    return R.drawable.logo_nornetor_text;
  }

  /**
   * Posts the address on the bus so it goes through onAddressSelected and its paused and
   * navigation checks.
   */
  @Override
  public void onSearchSelectGeoAddress(GeoAddress geoAddress) {
    if (geoAddress != null) {
      bus.post(new OnAddressSelectedEvent(geoAddress));
    }
  }

  /**
   * The start waypoint is the generic current-location address, replaced by the actual fix when
   * the location manager has one; the two-point request opens the flyover panel.
   */
  @Override
  public void onSearchGoToGeoAddress(GeoAddress geoAddress) {
    if (geoAddress != null) {
      Waypoint currentLocation = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
      if (geoLocationManager.hasGeoLocation()) {
        currentLocation = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());
      }
      Waypoint end = ItineraryWaypoints.fromGeoAddress(appContext, geoAddress);
      ItineraryRequest.Builder requestBuilder = new ItineraryRequest.Builder().waypoints(Arrays.asList(currentLocation, end));
      bus.post(new ShowItineraryFlyoverEvent(requestBuilder));
    }
  }

  /**
   * A condensed ride from search is replaced by the repository copy before being posted as a
   * selection.
   */
  @Override
  public void onSearchRideSelected(Ride ride) {
    if (ride != null) {
      if (ride.isCondensed()) {
        ride = rideRepository.get(ride.id);
      }
      bus.post(new OnRideSelectedEvent(ride));
    }
  }

  /**
   * Builds a route from the user to the station and opens it as a flyover, like
   * onSearchGoToGeoAddress.
   */
  @Override
  public void onSearchBikeStationSelected(BikeStation bikeStation) {
    if (bikeStation != null) {
      Waypoint currentLocation = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
      if (geoLocationManager.hasGeoLocation()) {
        currentLocation = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());
      }
      Waypoint end = ItineraryWaypoints.fromGeoAddress(appContext, bikeStation.toGeoAddress());
      ItineraryRequest.Builder requestBuilder = new ItineraryRequest.Builder().waypoints(Arrays.asList(currentLocation, end));
      bus.post(new ShowItineraryFlyoverEvent(requestBuilder));
    }
  }

  /**
   * The ride bar is used when a ride or ride set is anywhere in the stack, not only on top.
   */
  @Override
  public VisibleBottomNavigationBar.Type getBottomNavigationBarType() {
    return (viewModel.slidingModeStack.hasRide() || viewModel.slidingModeStack.hasRideSet()) ? VisibleBottomNavigationBar.Type.RIDE : VisibleBottomNavigationBar.Type.MAP;
  }

  /**
   * Called by the stack when a mode is added; with the developer slide-up the peek height is set
   * for a mode panel before refreshing.
   */
  @Override
  public void onNewSlidingMode(SlidingModeStackItem newSlidingModeStack) {
    if (prefs.getBoolean("developer_display_main_slideup")) {
      bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.bottom_sheet_peak_mode_height));
    }
    refreshSlidingMode();
  }

  /**
   * Called by the stack when it becomes empty; with the developer slide-up the none panel peek
   * height depends on orientation.
   */
  @Override
  public void onNoSlidingMode() {

    currentOrientation = getResources().getConfiguration().orientation;

    if (prefs.getBoolean("developer_display_main_slideup")) {
      if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.bottom_sheet_peak_mode_height_none_slideup_landscape));
      } else {
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.bottom_sheet_peak_mode_height_none_slideup));
      }
    }
    refreshSlidingMode();
  }

  /**
   * With the developer slide-up and an empty stack, sets the orientation-dependent peek height,
   * hides the margin view and raises the center button above the visible sheet. Without the
   * preference the center button uses the gone-slide-up margin and the margin view is shown; with
   * the preference and a non-empty or missing stack nothing changes.
   */
  public void initNoneSlidingView() {

    currentOrientation = getResources().getConfiguration().orientation;

    if (prefs.getBoolean("developer_display_main_slideup") && (viewModel.slidingModeStack != null && viewModel.slidingModeStack.currentIsNone())) {
      if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.bottom_sheet_peak_mode_height_none_slideup_landscape));
      } else {
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.bottom_sheet_peak_mode_height_none_slideup));
      }

      acbMarginView.setVisibility(View.GONE);
      ViewGroup.MarginLayoutParams centerToLocationParams = ((ViewGroup.MarginLayoutParams) viewCenterToLocation.getLayoutParams());
      centerToLocationParams.setMargins(centerToLocationParams.leftMargin, centerToLocationParams.topMargin,
          centerToLocationParams.rightMargin, (int) getResources().getDimension(R.dimen.bottom_sheet_center_location_distance_with_visible_slideup));
    } else if(!prefs.getBoolean("developer_display_main_slideup")) {
      ViewGroup.MarginLayoutParams centerToLocationParams = ((ViewGroup.MarginLayoutParams) viewCenterToLocation.getLayoutParams());
      centerToLocationParams.setMargins(centerToLocationParams.leftMargin, centerToLocationParams.topMargin,
          centerToLocationParams.rightMargin, (int) getResources().getDimension(R.dimen.bottom_sheet_center_location_distance_with_gone_slideup));
      acbMarginView.setVisibility(View.VISIBLE);
    }
  }
}
