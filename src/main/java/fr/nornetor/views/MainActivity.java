/*
 * Hosts one fragment stack for the app's screens and keeps a LinkedList of the back-stacked
 * fragments in step with the support FragmentManager back stack. The last entry of that list is
 * treated as the visible screen. Navigation requests arrive as events on the otto bus (show, pop,
 * clear, replace root, root plus one) and from the bottom bar, the toolbar up button and the back
 * key. Each request edits both the list and the FragmentManager. After a change, the toolbar,
 * bottom bar, orientation and options menu are set from marker interfaces that the top fragment
 * implements. Activity and permission results are forwarded to the top fragment, and battery drain
 * is measured between onStart and onStop when the device did not charge.
 */
package fr.nornetor.views;

import static fr.nornetor.core.utils.ExceptionsHandler.handle;
import static fr.nornetor.core.utils.ExceptionsHandler.logActivity;
import static fr.nornetor.core.utils.ExceptionsHandler.logFragment;
import static fr.nornetor.views.common.FragmentActivityExtensionsKt.safePopSupportBackStackImmediate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.events.ShowGrantMissingUserTracePermissionsDialogEvent;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.BatteryPowerUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.KeyboardUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.Objects;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseActivity;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.services.deeplink.DeepLinkData;
import fr.nornetor.services.deeplink.DeepLinkManager;
import fr.nornetor.views.acounts.AuthenticationListener;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.common.ContextDependantBottomNavigationBar;
import fr.nornetor.views.common.Iconable;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.common.VisibleBottomNavigationBar;
import fr.nornetor.views.common.adapters.MainBottomNavigationView;
import fr.nornetor.views.common.events.RequestPermissionEvent;
import fr.nornetor.views.community.CommunityFragment_;
import fr.nornetor.views.events.ClearFragmentsEvent;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.HideActionBarEvent;
import fr.nornetor.views.events.KillAppEvent;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.nornetor.views.events.ReplaceRootFragmentEvent;
import fr.nornetor.views.events.RestartActivityEvent;
import fr.nornetor.views.events.SetActionBarAsOverlayEvent;
import fr.nornetor.views.events.ShowActionBarEvent;
import fr.nornetor.views.events.ShowActivityEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.events.UnsetActionBarAsOverlayEvent;
import fr.nornetor.views.favorites.FavoritesFragment_;
import fr.nornetor.views.map.MapBaseDataLoadedView;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryFragment;
import fr.nornetor.views.map.MapMainFragment;
import fr.nornetor.views.map.MapMainFragment_;
import fr.nornetor.views.map.events.NavigationSettingsUpdatedEvent;
import fr.nornetor.views.map.events.OnMapHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideHomeSelectedEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.nornetor.views.menu.StartUpMenuView;
import fr.nornetor.views.menu.StartUpMenuView_;
import fr.nornetor.views.search.SearchFragment;
import fr.nornetor.views.search.SearchFragment_;
import fr.nornetor.views.stats.StatsFragment_;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Implements the battery listener so that a charging state seen during a session can cancel the
 * drain statistics computed in onStop.
 */
public class MainActivity extends BaseActivity implements DeviceBatteryManager.DeviceBatteryStateListener
{

    /////////////////////////////////////////////////
    // ENUMS
    /////////////////////////////////////////////////

    public enum MainView {
        /**
         * Destinations opened by showMainView. MAP and TOURISM return to the root fragment and
         * post a bus event. FAVORITE, COMMUNITY and STATS put one fragment on top of the root.
         */
        MAP,
        TOURISM,
        FAVORITE,
        COMMUNITY,
        STATS,
    }

    /////////////////////////////////////////////////
    // VIEWS
    /////////////////////////////////////////////////

    @ViewById
    public Toolbar acbToolbar;
    @ViewById
    public CoordinatorLayout laySnackbar;
    /**
     * Container into which the start-up menu view is added on a first launch when the STARTUP_MENU
     * feature is available.
     */
    @ViewById
    public ViewGroup layStartUpMenu;
    /**
     * Bottom bar whose selection listener is detached while updateBottomNavigationViewSelection
     * changes the highlighted item.
     */
    @ViewById
    public MainBottomNavigationView btvNavigationView;
    /**
     * Shown for a short time each time OnBaseAppDataLoadedEvent arrives.
     */
    @ViewById
    public MapBaseDataLoadedView viewBaseDataLoaded;
    /**
     * Spacer below the toolbar, hidden when the top fragment implements ActionBarOverlayed and
     * shown for any other top fragment.
     */
    @ViewById
    public View viewActionBarPadding;

    /////////////////////////////////////////////////
    // GENERAL
    /////////////////////////////////////////////////

    public boolean doubleBackToExitPressedOnce;
    /**
     * Saved state from onCreate. displayFirstFragment uses it to choose between building a fresh
     * stack (null) and rebuilding the list from fragments the FragmentManager restored.
     * handleIntent sets it to null to force the fresh path.
     */
    public Bundle lastSavedInstanceState;
    /**
     * Name of the fragment last shown. showFragment refuses a request whose fragment name equals
     * it, and clearFragments resets it so a cleared screen can be shown again.
     */
    public String lastFragmentShown = null;
    /**
     * Stays null unless a first launch added it while STARTUP_MENU is available; callers check it
     * for null before changing its visibility.
     */
    public StartUpMenuView startUpMenuView;
    /**
     * Battery level read in onStart and compared with a fresh reading in onStop to get the drain
     * over the session.
     */
    public long onCreateBatteryUsage;
    /**
     * Battery percentage read in onStart, used the same way for the per-hour percentage drop.
     */
    public long onCreateBatteryPercent;
    /**
     * Wall-clock milliseconds at onStart; onStop derives the session length from it.
     */
    public long startTime;
    /**
     * True once the device was charging at onStart or reported charging later; when true, onStop
     * skips the drain statistics.
     */
    public boolean deviceHasBeenChargingDuringSession;

    /////////////////////////////////////////////////
    // MODELS
    /////////////////////////////////////////////////

    public LinkedList<Fragment> fragments = new LinkedList<>();

    @Inject public SharedPreferencesRepository prefs;
    @Inject public DeviceBatteryManager deviceBatteryManager;

    @Inject public RemoteConfigManager remoteConfigManager;
    @Inject public InAppUpdateManager inAppUpdateManager;
    @Inject public NavigationManager navigationManager;

    // Models : data
    @Inject public UserTraceRepository userTraceRepository;
    @Inject public PoiRepository poiRepository;
    @Inject public RideRepository ridesRepository;
    @Inject public BikeParkingRepository parkingRepository;
    @Inject public BikeStationRepository bssRepository;
    @Inject public LocationEventRepository locationEventRepository;
    // Models : managers
    @Inject public UserTraceManager userTraceManager;
    @Inject public PoiManager poiManager;
    @Inject public RideManager ridesManager;
    @Inject public BikeParkingManager parkingManager;
    @Inject public BikeStationManager bssManager;
    @Inject public UserOptionsManager userOptionsManager;
    @Inject public AccountManager accountManager;

    // Tools
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public RideManager rideManager;
    @Inject public ToastManager toastManager;
    @Inject public Speecher speecher;
    @Inject public GeoLocationManager locationManager;
    @Inject public DeepLinkManager deepLinkManager;
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public UserTraceLogger userTraceLogger;

    /////////////////////////////////////////////////
    // METHODS
    /////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Features
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // Window features have to be requested before any content view is installed, so
        // supportRequestWindowFeature runs ahead of super.onCreate.
        super.onCreate(savedInstanceState);

        // STREAM_MUSIC as default (instead of STREAM_RING)
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Kept so that displayFirstFragment, which runs later from bind, can tell a fresh start
        // from a restore.
        lastSavedInstanceState = savedInstanceState;
    }

    @Override
    public void inject()
    {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    /**
     * Up only acts when something sits above the root fragment. The top fragment may consume it
     * through its own onBackPressed; otherwise one fragment is popped. With a single fragment
     * nothing happens.
     */
    @OptionsItem(android.R.id.home)
    public void up()
    {
        if (fragments.size() > 1) {
            if (!lastFragmentOnBackPressed()) {
                popFragment(new PopFragmentEvent());
            }
        }
    }

    /**
     * The stored intent is replaced before handling, because handleIntent reads deep link data
     * through getIntent() and not through its argument.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * When the intent carries deep link data, rebuilds the whole stack so the link is processed
     * from scratch. Intents without deep link data leave the current screens as they are. Any
     * exception goes to the shared handler and does not reach the system.
     */
    public void handleIntent(Intent intent)
    {
        if(intent != null) {
            try {
                // Pick deep link data from intent
                DeepLinkData deepLinkData = deepLinkManager.getDeepLinkData(getIntent());
                if (deepLinkData != null) {
                    // The fragment field of the deep link data is cleared before the stack is
                    // rebuilt; displayFirstFragment does the same on its own lookup.
                    deepLinkData.fragment = null;

                    // Reset the View Model of MapMainFragment
                    MapMainFragmentViewModel mapMainFragmentViewModel = ViewModelProviders.of(this).get(MapMainFragmentViewModel.class);
                    // The view model is scoped to the activity and outlives the fragments cleared
                    // below, so this flag is reset to mark the new deep link as not yet handled.
                    mapMainFragmentViewModel.hasExtraDeepLinkDataBeenHandled = false;

                    // Reset last saved instance state
                    this.lastSavedInstanceState = null;

                    // Refresh displayed fragment
                    clearFragments(null);
                    // With lastSavedInstanceState now null, this takes the first-launch branch and
                    // pushes a fresh MapMainFragment and splash screen built from the current
                    // intent.
                    displayFirstFragment();
                }
            } catch (Exception e) {
                handle(e);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        logActivity("onResume()");

        // Resume
        if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning()) {
            // Restarts activity recognition when the setting is on but the recognizer is not
            // running, passing SETTINGS as the interaction source.
            activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SETTINGS);
        }

        // Resume fragments
        resumeLastFragment();

        // Re-bind search listener
        reBindSearchListener();
    }

    @AfterViews
    public void bind()
    {
        // Display warning for switching from Vely to Nornetor
        displaySwitchToNornetor();

        // Set action bar as support action bar
        setSupportActionBar(acbToolbar);
        // The navigation icon routes to up(), the same path as the home options item.
        acbToolbar.setNavigationOnClickListener(v -> up());

        // Bind bottom navigation bar
        btvNavigationView.setOnNavigationItemSelectedListener(this.bottomNavigationBarListener);

        // Set toolbar
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Listen to back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Every FragmentManager back stack change reconfigures the toolbar and bottom bar;
            // errors are passed to the handler instead of escaping the listener.
            try {
                updateLogoAndUp();
            } catch (Exception e) {
                handle(e);
            }
        });

        // Display first fragment
        displayFirstFragment();
    }

    /**
     * On a fresh start, pushes MapMainFragment as the root and a splash screen fragment above it,
     * both built from the current intent, then may show the start-up menu. On a restore, nothing
     * new is created: the list is rebuilt from the fragments the FragmentManager already holds,
     * and lastFragmentShown comes from the last one.
     */
    public void displayFirstFragment()
    {
        // Get initial fragment

        // Pick deep link data from intent
        DeepLinkData deepLinkData = deepLinkManager.getDeepLinkData(getIntent());
        if (deepLinkData != null) {
            deepLinkData.fragment = null;
        }

        if (lastSavedInstanceState == null) {

            // MapMainFragment
            showFragment(new ShowFragmentEvent(MapMainFragment_.builder()
                .intent(getIntent())
            .build()));

            // Splash screen
            showFragment(new ShowFragmentEvent(SplashScreenFragment_.builder()
                .intent(getIntent())
            .build()));

            // Start-up menu
            if (AppFeature.STARTUP_MENU.isAvailable(appContext)) {
                // The start-up menu is built and added here and made visible 500 ms later by
                // displayStartUpMenu.
                startUpMenuView = StartUpMenuView_.build(uiContext);
                layStartUpMenu.addView(startUpMenuView);
                displayStartUpMenu();
            }

        }

        // Get fragments of stack

        else {

            // Recovery
            String message = "Not first time instance : " + getSupportFragmentManager().getFragments().size();

            // Checks
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(MapMainFragment_.class.getName());
            String messageBis = "Current fragment is " + (fragment != null ? "OK" : "NULL");

            // Get displayed fragments
            fragments = new LinkedList<>(getSupportFragmentManager().getFragments());
            // The list is replaced with the FragmentManager's current fragments in the order it
            // returns them, so the last one becomes the top screen for every other method.
            String messageBisBis = "fragments: " + fragments.size();

            // Debug info
            for (Fragment fragmentFromStack : fragments) {
                String trace = "fragment: " + fragmentFromStack.getClass().getSimpleName();
            }

            // Update last fragment displayed
            lastFragmentShown = fragments.getLast().getClass().getName();
        }
    }

    /**
     * The positive action opens the store page for the "fr.nornetor" package. The negative action
     * has no callback.
     */
    public void displaySwitchToNornetor()
    {
        // Show alert
        Dialogs.ask(
            uiContext,
            appContext.getString(R.string.vely_alert_switch_to_nornetor_title),
            appContext.getString(R.string.vely_alert_switch_to_nornetor_description),
            appContext.getString(R.string.common_action_download),
            appContext.getString(R.string.common_action_notNow),
            R.drawable.ic_launcher_nornetor,
            v -> AppUtils.goToStore(uiContext, "fr.nornetor"),
            null
        );
    }

    /////////////////////////////////////////////////
    // BOTTOM NAVIGATION BAR
    /////////////////////////////////////////////////

    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationBarListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        // Maps each bar item to a MainView, and unknown ids fall back to MAP. Returning true lets
        // the bar mark the item as selected. No case here selects FAVORITE.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item)
        {
            switch (item.getItemId()) {
                case R.id.itmNavigationMap:
                    showMainView(MainView.MAP);
                    break;
                case R.id.itmNavigationTourism:
                    showMainView(MainView.TOURISM);
                    break;
                case R.id.itmNavigationCommunity:
                    showMainView(MainView.COMMUNITY);
                    break;
                case R.id.itmNavigationStats:
                    showMainView(MainView.STATS);
                    break;
                default:
                    showMainView(MainView.MAP);
            }
            return true;
        }
    };

    /**
     * MAP and TOURISM both return to the root fragment and then post a bus event naming which home
     * was chosen. The other views open one fragment above the root through
     * ShowRootPlusFragmentEvent.
     */
    public void showMainView(MainView mainView)
    {
        String message = "" + mainView;

        // Show main view
        switch (mainView) {
            case MAP:
                showRootFragment(new ShowRootFragmentEvent(() -> bus.post(new OnMapHomeSelectedEvent())));
                break;
            case TOURISM:
                // Until rideManager reports ready, a notice dialog is shown and the stack is left
                // unchanged.
                if (!rideManager.isReady()) {
                    Dialogs.notifyBaseDataNotLoaded(uiContext);
                    break;
                }
                showRootFragment(new ShowRootFragmentEvent(() -> bus.post(new OnRideHomeSelectedEvent())));
                break;
            case FAVORITE:
                // Favorites need a signed-in user. Otherwise the authentication fragment is opened
                // above the root. Its listener opens favorites once sign-in succeeds, which again
                // resets the stack to root plus favorites and so drops the authentication screen.
                if (accountManager.isUserConnected()) {
                    bus.post(new ShowRootPlusFragmentEvent(FavoritesFragment_.builder().build()));

                } else {
                    MyAccountAuthenticationFragment authenticationFragment = MyAccountAuthenticationFragment_.builder().build();
                    authenticationFragment.setAuthenticationListener(new AuthenticationListener() {
                        @Override
                        public void onUserAuthenticated(AuthenticationMethod method) {
                            bus.post(new ShowRootPlusFragmentEvent(FavoritesFragment_.builder().build()));
                        }
                    });
                    bus.post(new ShowRootPlusFragmentEvent(authenticationFragment));
                }
                break;
            case STATS:
                bus.post(new ShowRootPlusFragmentEvent(StatsFragment_.builder().build()));
                break;
            case COMMUNITY:
                // Same sign-in gate as FAVORITE, leading to the community screen.
                if (accountManager.isUserConnected()) {
                    bus.post(new ShowRootPlusFragmentEvent(CommunityFragment_.builder().build()));

                } else {
                    MyAccountAuthenticationFragment authenticationFragment = MyAccountAuthenticationFragment_.builder().build();
                    authenticationFragment.setAuthenticationListener(new AuthenticationListener() {
                        @Override
                        public void onUserAuthenticated(AuthenticationMethod method) {
                            bus.post(new ShowRootPlusFragmentEvent(CommunityFragment_.builder().build()));
                        }
                    });
                    bus.post(new ShowRootPlusFragmentEvent(authenticationFragment));
                }
                break;
        }
    }

    /**
     * Moves the highlight to match the top fragment without navigating. setSelectedItemId would
     * otherwise call the listener and run showMainView, which pops the stack back to the root. So
     * the listener is detached for the change and attached again afterwards.
     */
    public void updateBottomNavigationViewSelection(VisibleBottomNavigationBar.Type selectedType)
    {
        // Remove listener
        btvNavigationView.setOnNavigationItemSelectedListener(null);

        // Apply changes
        switch (selectedType) {
            case RIDE:
                btvNavigationView.setSelectedItemId(R.id.itmNavigationTourism);
                break;
            case COMMUNITY:
                btvNavigationView.setSelectedItemId(R.id.itmNavigationCommunity);
                break;
            case STATS:
                btvNavigationView.setSelectedItemId(R.id.itmNavigationStats);
                break;
            case MAP:
            // RIDE selects the tourism item. MAP and any other type select the map item.
            default:
                btvNavigationView.setSelectedItemId(R.id.itmNavigationMap);
                break;
        }

        // Re-bind listener
        btvNavigationView.setOnNavigationItemSelectedListener(this.bottomNavigationBarListener);
    }

    /////////////////////////////////////////////////
    // MENU
    /////////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Ignore the menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the hardware menu key, so pressing it does nothing here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /////////////////////////////////////////////////
    // ORIENTATION
    /////////////////////////////////////////////////

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The app theme is applied again after each configuration change this activity handles,
        // through the same helper used at start-up.
        super.onConfigurationChanged(newConfig);

        // Re-apply app theme
        AppThemeUtils.applyAppThemeAtStartup(this, prefs);
    }

    /////////////////////////////////////////////////
    // BACK-KEY
    /////////////////////////////////////////////////

    @Override
    public void onBackPressed()
    {
        String trace = "fragments: " + fragments.size();

        // The top fragment gets the first chance at the back key; when it returns true, nothing
        // else happens.
        if (lastFragmentOnBackPressed()) {
            return;
        }

        // Back pops one fragment while more than the root remains. With only the root left, back
        // first reopens a hidden start-up menu, then asks for a second press before finishing.
        if (fragments.size() > 1) {
            popFragment(new PopFragmentEvent());
        } else {
            if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null && startUpMenuView.getVisibility() != View.VISIBLE) {
                displayStartUpMenu();
                return;
            }

            // A second press inside the window opened below closes the activity.
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            doubleBackToExitPressedOnce = true;
            toastManager.show(R.string.common_feedback_doubleTapToExit);
            // The window lasts 2000 ms. Presses 1.5 s apart finish the activity, while presses 3 s
            // apart show the toast twice. The Handler uses the looper of the calling main thread.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    /**
     * Lets the top fragment consume back or up. Fragments of neither base type return false. The
     * list must not be empty, because LinkedList.getLast throws NoSuchElementException then.
     * BasePreferenceFragment is asked through a static onBackPressed, not through the instance.
     */
    public boolean lastFragmentOnBackPressed()
    {
        // get last fragment
        Fragment lastFragment = fragments.getLast();
        if (lastFragment instanceof BasePreferenceFragment) {
            return BasePreferenceFragment.onBackPressed();
        } else if (lastFragment instanceof BaseFragment) {
            return ((BaseFragment) lastFragment).onBackPressed();
        }
        return false;
    }

    public void displayStartUpMenu()
    {
        // Posted on the view itself, so the menu appears 500 ms after the call. startUpMenuView
        // must be non-null when this runs.
        startUpMenuView.postDelayed(() -> startUpMenuView.setVisibility(View.VISIBLE) , 500);
    }

    public MainBottomNavigationView getBtvNavigationView()
    {
        return btvNavigationView;
    }

    /////////////////////////////////////////////////
    // FRAGMENTS : EVENTS : POP
    /////////////////////////////////////////////////

    @Subscribe
    public void popFragment(PopFragmentEvent popFragmentEvent)
    {
        // Check
        String trace = "(pop) fragments: " + fragments.size();

        // The root fragment is never popped. With one fragment or fewer, only the listener call,
        // lastFragmentShown update, keyboard hide and menu refresh run.
        if (fragments.size() > 1) {

            // There are two modes. With until set, the stack is popped down to and including the
            // first fragment of that class. Otherwise it is popped event.number times, one
            // fragment at a time, stopping at the root.
            if (!Strings.isNullOrEmpty(popFragmentEvent.until)) {

                int indexBackStack = isInBackstack(popFragmentEvent.until);
                // If until names a class not in the list, neither the list nor the back stack
                // changes. When found, the FragmentManager is popped inclusively by the same name;
                // showFragment names each back stack entry with getFragmentName.
                if (indexBackStack != -1) {

                    // Remove fragments until the first instance of popFragmentEvent.until is removed
                    while (fragments.size() > 1 && fragments.size() > indexBackStack) {
                        // Trims the list to the found index, so the found fragment goes too, but
                        // never below one entry. For [MapMain, Search, Detail] with until set to
                        // Search's class name, the index is 1 and Detail then Search are removed,
                        // leaving [MapMain]. With index 0, the size > 1 test keeps the root.
                        fragments.removeLast();
                    }

                    // Resume proper fragment
                    resumeLastFragment();

                    // Pop
                    safePopSupportBackStackImmediate(this, popFragmentEvent.until, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            } else {

                // Pop as many times as expected
                for (int i = 0; i < popFragmentEvent.number; i++) {
                    // Not pop the root fragment
                    if (fragments.size() > 1) {
                        // Update fragment list
                        fragments.pollLast();
                        // Pop fragment from UI
                        safePopSupportBackStackImmediate(this);
                    }
                }

                // Always resume
                resumeLastFragment();
            }
        }

        // Notify
        if (popFragmentEvent != null && popFragmentEvent.listener != null) {
            // The listener runs after either mode, and also when nothing was popped.
            popFragmentEvent.listener.onFragmentPop();
        }

        // Update last fragment displayed
        lastFragmentShown = fragments.getLast().getClass().getName();

        // Hide keyboard
        KeyboardUtils.hide(this);

        // Refresh views visibility of non-root fragments
        refreshBackStackFragmentsVisibility();
    }

    /**
     * Returns the zero-based position, counted from the root, of the first list entry whose class
     * name exactly equals the argument, or -1. For [MapMain, Search], Search's name gives 1. A
     * superclass name does not match, and the argument must be non-null.
     */
    public int isInBackstack(String backstackName)
    {
        int indexInBackStack = 0;
        for (Fragment fragmentFromStack : fragments) {
            // Check if fragment is in the back stack
            if (backstackName.equals(fragmentFromStack.getClass().getName())) {
                // Fragment found, return its index
                return indexInBackStack;
            }
            indexInBackStack++;
        }
        return -1;
    }

    /////////////////////////////////////////////////
    // FRAGMENTS : EVENTS : SHOW
    /////////////////////////////////////////////////

    @Subscribe
    public void showFragment(ShowFragmentEvent showFragmentEvent)
    {
        // Skip if fragment is already showing
        if (showFragmentEvent.getFragmentName().equals(lastFragmentShown)) {
            // Asking twice in a row for the same fragment name adds it only once.
            Logs.warn(this, "Fragment already showing");
            return;
        }
        // Any request to show a fragment hides the start-up menu.
        if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null) {
            startUpMenuView.setVisibility(View.GONE);
        }

        //Hide Keyboard
        KeyboardUtils.hide(this);

        String message = "Fragment to show : " + showFragmentEvent.getFragmentName();

        // Update last fragment displayed
        lastFragmentShown = showFragmentEvent.getFragmentName();

        // Notify fragments
        if (this.fragments.size() > 0) {
            // The current top fragment's onPause is called directly, outside the FragmentManager
            // lifecycle, before the new one is added. resumeLastFragment makes the matching direct
            // onResume call when it is on top again.
            this.fragments.get(this.fragments.size() - 1).onPause();
        }

        // Create transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Ensure this is the last added fragment !
        if (showFragmentEvent.getReplace()) {
            // First popping current fragment and then replace
            Fragment lastFragment = fragments.getLast();
            String removing = "removing : " + fragments.getLast().getClass().getSimpleName();
            // For a replace, the current top back stack entry is popped at once and its list entry
            // dropped. The new fragment is added in the transaction below, so the list keeps one
            // entry per back stack entry.
            getSupportFragmentManager().popBackStackImmediate();
            // Replace current fragment by new one
            fragmentTransaction
                .add(R.id.fragment_container, showFragmentEvent.getFragment());
            fragments.removeLast();
        } else {
            fragmentTransaction
                .add(R.id.fragment_container, showFragmentEvent.getFragment());
        }

        // Display fragment and put it on the single-backstack
        if (showFragmentEvent.getAddToBackStack()) {
            // Only back-stacked fragments enter the list. A fragment added without the back stack
            // is displayed but never becomes the list's top, so back, up, result forwarding and
            // toolbar setup ignore it.
            fragmentTransaction = fragmentTransaction
                .addToBackStack(showFragmentEvent.getFragmentName());
            String adding = "adding to backstack : " + showFragmentEvent.getFragment();
            fragments.addLast(showFragmentEvent.getFragment());
        }

        // Commit fragment transaction
        fragmentTransaction.commitAllowingStateLoss();

        // Log current view
        logCurrentView(showFragmentEvent.getFragment());

        // Notify
        if (showFragmentEvent.getListener() != null) {
            // The listener runs once the commit is scheduled. commitAllowingStateLoss does not
            // execute the transaction immediately, so the fragment may not be attached yet.
            showFragmentEvent.getListener().onFragmentShown();
        }

        // Refresh views visibility of non-root fragments
        refreshBackStackFragmentsVisibility();
    }

    /////////////////////////////////////////////////
    // ACTIVITIES : EVENTS : SHOW
    /////////////////////////////////////////////////

    @Subscribe
    public void replaceActivity(ReplaceActivityEvent event)
    {
        // The target activity is started before this one finishes.
        startActivity(event.intent);
        finish();
    }

    @Subscribe
    public void showActivity(ShowActivityEvent event)
    {
        startActivity(event.intent);
    }

    /////////////////////////////////////////////////
    // ROOT FRAGMENT : EVENTS : SHOW (= clear back stack)
    /////////////////////////////////////////////////

    @Subscribe
    public void replaceRootFragment(ReplaceRootFragmentEvent replaceRootFragmentEvent)
    {
        // Resets to MapMainFragment alone, with the requested fragment on top unless it is
        // MapMainFragment itself. clearFragments resets lastFragmentShown first, so the new root
        // is not refused as already showing.
        clearFragments(new ClearFragmentsEvent());
        KeyboardUtils.hide(this);
        showFragment(new ShowFragmentEvent(MapMainFragment_.builder().build()));
        // Compared by class name, so an event naming MapMainFragment_ shows only the fresh root.
        if (!replaceRootFragmentEvent.fragmentName.equals(MapMainFragment_.class.getName())) {
            showFragment(new ShowFragmentEvent(replaceRootFragmentEvent.fragment));
        }

        // Refresh views visibility of non-root fragments
        refreshBackStackFragmentsVisibility();
    }

    /**
     * Pops everything above the root, keeps the root fragment itself, then notifies the listener.
     * With only the root present, only the notify and refresh steps run.
     */
    @Subscribe
    public void showRootFragment(ShowRootFragmentEvent event)
    {
        if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null) {
            startUpMenuView.setVisibility(View.GONE);
        }

        // Pop back to the root fragment
        if (fragments.size() > 1) {
            //Hide Keyboard
            KeyboardUtils.hide(this);

            // Pop all from our backstack without keeping state (for reloading...)
            while (fragments.size() > 1) {
                // The list is trimmed to the root before the FragmentManager pop, because
                // resumeLastFragment below reads the new top from the list.
                fragments.removeLast();
            }
            String messageBis = "pop all until " + getSupportFragmentManager().getBackStackEntryAt(0).getName();
            // Pops back to the first back stack entry with flags 0, so that entry itself stays.
            // Entries [MapMain, Search, Detail] become [MapMain], matching the trimmed list.
            getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
            resumeLastFragment();

            // Update last fragment displayed
            lastFragmentShown = fragments.getLast().getClass().getName();
        }

        // Notify
        if (event != null && event.getListener() != null) {
            // showRootPlusFragment passes a null event, so no listener runs in that case.
            event.getListener().onRootFragmentShown();
        }

        // Refresh views visibility of non-root fragments
        refreshBackStackFragmentsVisibility();
    }

    @Subscribe
    public void showRootPlusFragment(ShowRootPlusFragmentEvent showRootPlusFragmentEvent)
    {
        // Root first, then the new fragment on top, so the stack becomes the root plus exactly one
        // screen.
        showRootFragment(null);
        showFragment(new ShowFragmentEvent(showRootPlusFragmentEvent.fragment));
    }

    /////////////////////////////////////////////////
    // FRAGMENTS : EVENTS : CLEAR
    /////////////////////////////////////////////////

    @Subscribe
    public void clearFragments(ClearFragmentsEvent clearFragmentsEvent)
    {
        // Empties both the list and the whole FragmentManager back stack; a null name with
        // POP_BACK_STACK_INCLUSIVE pops every entry. The event argument is not read, so callers
        // may pass null.
        if (AppFeature.STARTUP_MENU.isAvailable(appContext) && startUpMenuView != null) {
            startUpMenuView.setVisibility(View.GONE);
        }

        // Clear our own backstack
        fragments.clear();
        // Resetting this lets the next showFragment accept a fragment that was just cleared.
        lastFragmentShown = "";

        // Pop all from Android backstack without keeping state
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Hide keyboard
        KeyboardUtils.hide(this);
    }

    /////////////////////////////////////////////////
    // ACTION BAR : EVENTS
    /////////////////////////////////////////////////

    @Subscribe
    public void hideActionBar(HideActionBarEvent hideActionBarEvent)
    {
        // Also called with null from updateLogoAndUp for NoActionBar fragments; the event is not
        // read.
        getSupportActionBar().hide();
    }

    @Subscribe
    public void showActionBar(ShowActionBarEvent showActionBarEvent)
    {
        getSupportActionBar().show();
    }

    /**
     * Sets the whole toolbar's opacity, from 0 transparent to 1 opaque. updateLogoAndUp resets it
     * to 1 for every top fragment that shows the action bar.
     */
    public void setActionBarAlpha(float alpha)
    {
        acbToolbar.setAlpha(alpha);
        acbToolbar.invalidate();
        acbToolbar.requestLayout();
    }

    @Subscribe
    public void setActionBarAsOverlay(SetActionBarAsOverlayEvent event)
    {
        // Only the toolbar background drawable turns fully transparent (0 of 255), and the title
        // and icons stay drawn. unsetActionBarAsOverlay restores 255.
        this.acbToolbar.getBackground().setAlpha(0);
    }

    @Subscribe
    public void unsetActionBarAsOverlay(UnsetActionBarAsOverlayEvent event)
    {
        this.acbToolbar.getBackground().setAlpha(255);
    }

    /////////////////////////////////////////////////
    // ACTIVITY RESULT
    /////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // In-App update
        if (requestCode == inAppUpdateManager.getRequestCode()) {
            // Results carrying the in-app update request code go to its manager. Every result,
            // including that one, is then forwarded to the top fragment of the list.
            inAppUpdateManager.onActivityResult(resultCode);
        }

        // Trace
        String message = "requestCode=" + requestCode + ", "
                       + "resultCode=" + resultCode + ", "
                       + "data=" + ((data != null && data.getData() != null) ? data.getData().toString() : "null");

        // Callback
        if (fragments != null && fragments.size() > 0) {
            // Fragments added without the back stack are not in the list and never receive results
            // here.
            Fragment lastFragment = fragments.getLast();
            if (lastFragment != null) {
                lastFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /////////////////////////////////////////////////
    // TEXT TO SPEECH EVENTS
    /////////////////////////////////////////////////

    @Subscribe
    public void enableVoiceGuide(EnableVoiceGuideEvent enableVoiceGuideEvent)
    {
        // Get state
        if (enableVoiceGuideEvent.enable) {
            // Enable voice guide if TextToSpeech can be initialized
            if (speecher.getState() == Speecher.State.INITIALIZATION_SUCCESS) {
                // With TTS ready, the voice guide option is saved as on. The navigation
                // notification sounds preference is also switched off if it was on.
                Logs.warn(this, "Enable voice guide");
                // Change user option
                UserOptions userOptions = userOptionsManager.getUserOptions();
                userOptions.vocalGuide = true;
                userOptionsManager.saveUserOptions(userOptions);
                // Reset notifications sounds preference
                if (prefs.getBoolean(appContext.getString(R.string.prefs_navigation_notifications_sounds_value))) {
                    prefs.editBoolean(appContext.getString(R.string.prefs_navigation_notifications_sounds_value), false);
                }
            } else {
                try {
                    // Not possible to enable voice guide at this stage
                    // TextToSpeech just need to be initialized !
                    Logs.warn(this, "Enable voice guide");
                    Intent ttsIntent = new Intent();
                    ttsIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    // Otherwise the option is left unchanged and the system TTS data check is
                    // launched with request code 2011. ActivityNotFoundException means no engine
                    // handles the check action, and the install dialog is shown instead.
                    uiContext.startActivityForResult(ttsIntent, 2011);
                } catch (ActivityNotFoundException e) {
                    // No TTS engine can check its data
                    Logs.warn(this, "can not checkIfTtsIsAvailable");
                    // Notify and propose to install a TTS engine
                    Dialogs.notifyTextToSpeechNeeded(uiContext);
                }
            }
        } else {
            // Disabling needs no TTS check and always saves the option as off. The
            // settings-updated event below is posted in every branch.
            Logs.warn(this, "Disable voice guide");
            // Change user option
            UserOptions userOptions = userOptionsManager.getUserOptions();
            userOptions.vocalGuide = false;
            userOptionsManager.saveUserOptions(userOptions);
        }

        // Send event to reload pref screen preference
        bus.post(new NavigationSettingsUpdatedEvent());
    }

    /**
     * Any result other than CHECK_VOICE_DATA_PASS shows the dialog proposing a TTS install; a pass
     * does nothing here.
     */
    public void onTtsAvailabilityChecked(int resultCode)
    {
        String message = "TTS availability result (" + resultCode + ")";
        if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            // TTS data is not available
            Dialogs.notifyTextToSpeechNeeded(uiContext);
        }
    }

    /////////////////////////////////////////////////
    // APP METHODS
    /////////////////////////////////////////////////

    @Subscribe
    public void killApp(KillAppEvent killAppEvent)
    {
        // finishAffinity closes this activity and those below it in the task, then System.exit(0)
        // ends the process.
        finishAffinity();
        System.exit(0);
    }

    /////////////////////////////////////////////////
    // APP METHODS
    /////////////////////////////////////////////////

    @Subscribe
    public void displayBaseDataLoaded(OnBaseAppDataLoadedEvent event)
    {
        viewBaseDataLoaded.showForAFewTime();
    }

    /////////////////////////////////////////////////
    // APP METHODS
    /////////////////////////////////////////////////

    @Subscribe
    public void restartActivity(RestartActivityEvent restartActivityEvent)
    {
        // recreate destroys and rebuilds the activity. The new onCreate receives saved state, so
        // displayFirstFragment takes the restore branch.
        recreate();
    }

    /////////////////////////////////////////////////
    // PERMISSIONS
    /////////////////////////////////////////////////

    @Subscribe
    public void requestPermission(RequestPermissionEvent event)
    {
        String trace = Arrays.toString(event.permissions);
        // Results arrive in onRequestPermissionsResult, which hands them to the top fragment.
        ActivityCompat.requestPermissions(this, event.permissions, event.requestCode);
    }

    /////////////////////////////////////////////////
    // PERMISSIONS
    /////////////////////////////////////////////////

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Callback
        if (fragments != null && fragments.size() > 0) {
            // Only the top fragment of the list receives the permission results.
            Fragment lastFragment = fragments.getLast();
            if (lastFragment != null) {
                lastFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /////////////////////////////////////////////////
    // ALERTS
    /////////////////////////////////////////////////

    @Subscribe
    public void showGrantMissingUserTracePermissionsDialog(ShowGrantMissingUserTracePermissionsDialogEvent event)
    {
        // The dialog is shown only while the activity window has focus; an event arriving
        // otherwise is dropped, not queued.
        if (hasWindowFocus()) {
            Dialogs.showUserTracePermissionsNeeded(
                uiContext,
                bus,
                prefs,
                UserPermissionsUtils.getMissingPermissions(appContext, userTraceManager, activityRecognitionManager),
                null
            );
        }
    }

    /////////////////////////////////////////////////
    // BACKSTACK
    /////////////////////////////////////////////////

    public void refreshBackStackFragmentsVisibility()
    {
        // Only the top fragment keeps its options menu. With three fragments, indexes 0 and 1 are
        // hidden and index 2 is shown, then the menu is rebuilt.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setMenuVisibility(i == fragments.size() - 1);
        }

        // Refresh options menu
        super.invalidateOptionsMenu();
    }

    /////////////////////////////////////////////////
    // SEARCH LISTENERS
    /////////////////////////////////////////////////

    public void reBindSearchListener()
    {
        // Get search fragment
        SearchFragment searchFragment = (SearchFragment) getFragmentOfType(SearchFragment_.class);
        // Points the search fragment's listener back at whatever matches its search source. It
        // does nothing when no search fragment is in the list or it has no source.
        if (searchFragment != null) {
            if (searchFragment.getSearchSource() != null) {
                // Bind the fragment corresponding to the source
                SearchFragment.SearchSource searchSource = searchFragment.getSearchSource();
                switch (searchSource) {
                    case MAP_MAIN_FRAGMENT:
                        searchFragment.setListener((MapMainFragment) getFragmentOfType(MapMainFragment_.class));
                        break;
                    case MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__UPDATE:
                    case MAP_ITINERARY_WAYPOINTS_SUMMARY_FRAGMENT__ADD:
                        searchFragment.setListener((MapItineraryWaypointsSummaryFragment) getFragmentOfType(MapItineraryWaypointsSummaryFragment.class));
                        break;
                    case MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__UPDATE:
                    case MAP_ITINERARY_WAYPOINTS_SUMMARY_VIEW__ADD:
                        // For the summary-view sources, the listener is the itinerary waypoints
                        // summary view held by MapMainFragment, not a fragment. Because
                        // getFragmentOfType uses isInstance, MapMainFragment.class also matches
                        // subclasses.
                        MapMainFragment mapMainFragment = (MapMainFragment) getFragmentOfType(MapMainFragment.class);
                        searchFragment.setListener(mapMainFragment.viewItineraryWaypointsSummary);
                        break;
                    // Any other source leaves the listener as it is.
                    default:
                        break;
                }
            }
        }
    }

    /////////////////////////////////////////////////
    // FRAGMENTS
    /////////////////////////////////////////////////

    public Fragment getFragmentOfType(Class fragmentType)
    {
        // Scans from the root upward, so with two matching instances the lower one is returned.
        // isInstance also accepts subclasses, and the result is null when nothing matches.
        for (Fragment fragment : fragments) {
            if (fragmentType.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Calls onResume directly on the top fragment, then reconfigures the toolbar and logs it as
     * the current view. An empty or null list does nothing.
     */
    public void resumeLastFragment()
    {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        Fragment lastFragment = fragments.getLast();
        if (lastFragment != null) {
            lastFragment.onResume();
            updateLogoAndUp();
            logCurrentView(lastFragment);
        }
    }

    /////////////////////////////////////////////////
    // TOOLBAR / ACTION BAR
    /////////////////////////////////////////////////

    public void logCurrentView(Fragment lastFragment)
    {
        try {
            // Logs nothing while the list is empty, even for a non-null argument; any error goes
            // to the shared handler.
            if (fragments == null || fragments.isEmpty() || fragments.getLast() == null) {
                return;
            }
            logFragment(Objects.name(lastFragment));
        } catch (Exception e) {
            handle(e);
        }
    }

    /**
     * Sets the shared chrome from the marker interfaces of the top fragment: bottom bar visibility
     * and selection, orientation, toolbar icon, padding view, action bar visibility and title. It
     * runs after each back stack change and each resumeLastFragment.
     */
    public void updateLogoAndUp()
    {
        String backStack = "stack entries: " + getSupportFragmentManager().getBackStackEntryCount();

        if (fragments.size() > 0) {

            Fragment lastFragment = fragments.getLast();
            VisibleBottomNavigationBar.Type selectedType;

            // Bottom navigation bar visibility
            if (lastFragment != null && lastFragment instanceof ContextDependantBottomNavigationBar) {
                // Fragment needs a bottom navigation bar and bottom navigation bar available
                if (((ContextDependantBottomNavigationBar) lastFragment).shouldShowBottomNavigationBar()) {
                    // A ContextDependantBottomNavigationBar fragment decides at run time. When it
                    // wants the bar, it is cast to VisibleBottomNavigationBar to get the item to
                    // select, so such fragments must implement both interfaces.
                    btvNavigationView.setVisibilityDelayed(View.VISIBLE);
                    selectedType = ((VisibleBottomNavigationBar) lastFragment).getBottomNavigationBarType();
                    updateBottomNavigationViewSelection(selectedType);
                } else {
                    btvNavigationView.setVisibilityDelayed(View.GONE);
                }
            } else if (lastFragment != null && lastFragment instanceof VisibleBottomNavigationBar) {
                // A plain VisibleBottomNavigationBar fragment always shows the bar; any other
                // fragment hides it.
                btvNavigationView.setVisibilityDelayed(View.VISIBLE);
                selectedType = ((VisibleBottomNavigationBar) lastFragment).getBottomNavigationBarType();
                updateBottomNavigationViewSelection(selectedType);
            } else {
                btvNavigationView.setVisibilityDelayed(View.GONE);
            }

            // Orientation
            if (lastFragment != null && lastFragment instanceof OrientationPortaitOnly) {
                // PORTRAIT locks the screen upright. USER follows the user's rotation preference
                // for every other fragment.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }

            // Logo
            // a. Set logo based on current fragment
            if (lastFragment != null && lastFragment instanceof Iconable) {
                final int iconRes = ((Iconable) lastFragment).getIcon();
                getSupportActionBar().setIcon(iconRes);
            } else {
                // Clears an icon left by a previous Iconable fragment.
                getSupportActionBar().setIcon(null);
            }

            // Top actionbar visibility
            if (lastFragment != null) {
                if (lastFragment instanceof ActionBarOverlayed) {
                    viewActionBarPadding.setVisibility(View.GONE);
                } else {
                    viewActionBarPadding.setVisibility(View.VISIBLE);
                }
                if (lastFragment instanceof NoActionBar) {
                    // The action bar is hidden for NoActionBar. Otherwise it is shown at full
                    // opacity, undoing any fade set through setActionBarAlpha by a previous
                    // screen.
                    hideActionBar(null);
                } else {
                    showActionBar(null);
                    setActionBarAlpha(1.0F);
                }
            }

        } else {
            // With an empty list, only the icon is cleared.
            getSupportActionBar().setIcon(null);
        }

        if (fragments.size() > 0) {
            // Title
            Fragment lastFragment = fragments.getLast();
            if (lastFragment != null && lastFragment instanceof Titlable) {
                // The title is set only for Titlable fragments; otherwise the previous title
                // remains. An exception from getTitle or setTitle also leaves it unchanged.
                try {
                    String title = ((Titlable) lastFragment).getTitle();
                    getSupportActionBar().setTitle(title);
                } catch (Exception e) {
                    // Nevermind
                }
            }
        }

        // Always display these toolbar components
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Re-enabled on every call, whatever the code above changed.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /////////////////////////////////////////////////
    // LIFE CYCLE
    /////////////////////////////////////////////////

    @Override
    public void onStart()
    {
        super.onStart();

        logActivity("onStart()");

        // Get battery level
        onCreateBatteryUsage = BatteryPowerUtils.getBatteryLevel(this);
        // Baselines are read again on every onStart, so each start-to-stop span is measured on its
        // own.
        onCreateBatteryPercent = BatteryPowerUtils.getBatteryPercentage(this);
        // If charging at start, the session is marked and no listener is registered. Otherwise the
        // listener is registered so that a later charging state can mark it.
        if (deviceBatteryManager.isCharging()) {
            deviceHasBeenChargingDuringSession = true;
        } else {
            deviceHasBeenChargingDuringSession = false;
            deviceBatteryManager.addBatteryStateListener(this);
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        logActivity("onPause()");
    }

    @Override
    public void onStop()
    {
        super.onStop();

        logActivity("onStop()");

        // Remove in-app update listener
        inAppUpdateManager.removeUpdateListener();

        // Set this as the default value
        prefs.editBoolean("is_first_time_launch", false);

        // Drain is computed only for sessions that never charged. A 1800 s session gives
        // durationHours 0.5. A level drop of 100 gives 200 per hour, and a 5 point percentage drop
        // gives 10 per hour. The long casts truncate seconds and both rates to whole numbers.
        if (!deviceHasBeenChargingDuringSession) {
            long durationSeconds = (long) ((System.currentTimeMillis() - startTime) / 1000.0);
            // Removes the listener registered in onStart. In charging sessions it was either never
            // added or already removed by onBatteryStateChanged.
            deviceBatteryManager.removeBatteryStateListener(this);
            double consumptionMilliAmpereHour = (onCreateBatteryUsage - BatteryPowerUtils.getBatteryLevel(this));
            double durationHours = (durationSeconds / 3600.0);
            long consumptionMilliAmpereHourPerHour = (long) (consumptionMilliAmpereHour / durationHours);
            long consumptionPercentPerHour = (long) ((onCreateBatteryPercent - BatteryPowerUtils.getBatteryPercentage(this)) / durationHours);

            // Figures are sent only when the per-hour percentage drop is positive. A drop that
            // truncates to 0, or a rise, sends nothing.
            if (consumptionPercentPerHour > 0) {
                BatteryPowerUtils.sendUserTracePerformanceStatsToFirebase(durationSeconds, consumptionMilliAmpereHourPerHour, consumptionPercentPerHour);
            }
        }
    }

    /**
     * Logs the destroy, then releases references and cancels notifications inside one try, so the
     * first failure skips the later steps and goes to the handler. super.onDestroy sits outside
     * the try and always runs last.
     */
    @Override
    public void onDestroy()
    {
        // Analytics
        userTraceLogger.addActivityTransitionInfo("[MainActivity] Destroy");
        logActivity("onDestroy()");

        try {
            // Free resources
            uiContext = null;
            // Empties the list only; the FragmentManager's back stack is not touched here.
            fragments.clear();
            deepLinkManager.clear();

            // Remove in-app update listener
            inAppUpdateManager.removeUpdateListener();

            // Cancel notifications
            Notifications.cancelDirection(this);
            Notifications.cancelCurrentLiveStat(this);
            Notifications.cancelPastLiveStat(this);
            Notifications.cancelEnableActivityRecognition(this);
            Notifications.cancelContinueNavigationUsingNextSection(this);
        } catch (Exception e) {
            handle(e);
        }

        // Call super !
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        bus.listRegistered();
    }

    /////////////////////////////////////////////////
    // BATTERY
    /////////////////////////////////////////////////

    @Override
    public void onBatteryStateChanged(int status)
    {
        // A charging status seen mid-session marks the session as charged, so onStop skips the
        // statistics. The listener is removed because nothing later resets the flag.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            deviceHasBeenChargingDuringSession = true;
            deviceBatteryManager.removeBatteryStateListener(this);
        }
    }
}
