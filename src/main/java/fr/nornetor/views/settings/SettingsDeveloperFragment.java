/*
 * Developer settings screen that shows diagnostic summaries and offers dialogs that change stored
 * settings or trigger maintenance actions. The summaries cover tokens, A/B tests, location state,
 * geofences and user traces. init() fills every summary from the injected managers and the shared
 * preferences store. Most handlers write a preference key and then call init() or a narrower
 * refresh helper, so the summaries match what was stored. Navigation and restarts go through
 * events posted on the bus rather than direct fragment calls. The preference fields are
 * dereferenced by init() and the refresh helpers, so they must be assigned before any of those
 * run.
 */
package fr.nornetor.views.settings;

import android.view.View;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.judemanutd.autostarter.AutoStartPermissionHelper;

import fr.nornetor.App;
import fr.nornetor.core.abtesting.AbTest;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionUtils;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.FusedGeoLocationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.AppLanguage;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.GsmUtils;
import fr.nornetor.core.utils.LocaleUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.nornetor.views.events.RestartActivityEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.macs.tourism.R;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Preference screen whose collaborators are injected field by field through inject(); getTitle()
 * supplies the fixed header text through Titlable.
 */
public class SettingsDeveloperFragment extends BasePreferenceFragment implements Titlable {

    @Inject
    public BikeStationManager bssManager;

    @Inject
    public BikeParkingManager parkingManager;

    @Inject
    public PoiManager poiManager;

    @Inject
    public AccountManager accountManager;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public GeofencingManager geofencingManager;

    /**
     * Key-value store read and written by almost every handler; the string keys used here are the
     * contract shared with the rest of the app.
     */
    @Inject
    public SharedPreferencesRepository prefs;

    @Inject
    public UserClient userClient;

    /**
     * Map view whose theme is re-applied by refreshMapStyle() after a tile-source flag changes.
     */
    @Inject
    public NornetorNavigationMapView mapView;

    @Inject
    public RideManager rideManager;

    @Inject
    public UserPlaceManager userPlaceManager;

    @Inject
    public ActivityRecognitionManager activityRecognitionManager;

    /**
     * Builds the multi-line text reports shown in the user-trace summary and in the trace detail
     * dialogs.
     */
    @Inject
    public UserTraceLogger userTraceLogger;

    @Inject
    public UserTraceManager userTraceManager;

    @Inject
    public UserTraceRepository userTraceRepository;

    @Inject
    public UserTraceInfoRepository userTraceInfoRepository;

    @Inject
    public LocationEventRepository locationEventRepository;

    @Inject
    public Speecher speecher;

    /**
     * Source of the A/B test list that init() formats into one summary line per test.
     */
    @Inject
    public AbTestingRepository abTestingRepository;

    //
    // Preferences
    //

    public Preference prefsServerCalculatorValue;

    /**
     * Summary shows only DEV or PROD, derived from the stored tile server URL by
     * refreshTileServerUrl().
     */
    public Preference prefsTileServerValue;

    public Preference prefsTileServerToDisplayParkingsValue;

    public Preference prefsTileServerToDisplayRidesValue;

    public SwitchPreferenceCompat prefsDisplayAllLocations;

    public SwitchPreferenceCompat prefsDisplayMainSlideup;

    public Preference prefsWear;

    /**
     * Summary shows the geofence point count computed in init().
     */
    public Preference prefsGeofencing;

    /**
     * Summary shows the raw authorization token, or "None" when none is stored.
     */
    public Preference prefsAuthTokenValue;

    public Preference prefsFirebaseValue;

    /**
     * Summary holds the multi-line A/B test listing built in init().
     */
    public Preference prefsAbTestsValue;

    public Preference prefsUserTracesValue;

    /**
     * Summary holds the location services report: provider kind, accuracy, GSM state and current
     * fix.
     */
    public Preference prefsGPServicesValue;

    /**
     * Summary shows the current app language title set by updateAppLanguageDisplay().
     */
    public Preference prefsLanguage;

    /**
     * Injection needs appContext to be the App instance; any other context type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public String getTitle() {
        // Title is a hard-coded English string, so it is not translated when the app language
        // changes.
        return "Developer tools";
    }

    //
    // Init page
    public void init() {
        // Itinerary server
        refreshItineraryServerUrl();

        // Tile server
        refreshTileServerUrl();

        // Each token is read from the account manager twice, once for the check and once for
        // display; null and empty both show "None".
        prefsAuthTokenValue.setSummary(!Strings.isNullOrEmpty(this.accountManager.getAuthorizationToken()) ? this.accountManager.getAuthorizationToken() : "None");
        prefsFirebaseValue.setSummary(!Strings.isNullOrEmpty(this.accountManager.getDeviceNotificationToken()) ? this.accountManager.getDeviceNotificationToken() : "None");

        // Accumulates one line per A/B test, in the order the repository returns them.
        StringBuilder abTestSummaryBuilder = new StringBuilder();
        for (AbTest abTest : this.abTestingRepository.getAbTests()) {
              // Shorten the UUID
              String shortenedUUID = "not set";
              // A test without an id keeps the "not set" label instead of a shortened UUID.
              UUID abTestUUID = abTest.id;
              if(abTestUUID != null) {
                String abTestUUIDStr = abTestUUID.toString();
                // Keeps the first and last five characters of the UUID text. A standard
                // 36-character UUID string gives substring(0, 5) plus substring(31), so the label
                // is 13 characters: five, three dots, five.
                shortenedUUID = abTestUUIDStr.substring(0, 5) + "..." + abTestUUIDStr.substring(abTestUUIDStr.length() - 5);
              }
              // Each line reads "code : enabled (shortened id) " followed by a newline, e.g. "x :
              // true (12345...abcde) ".
              abTestSummaryBuilder.append(abTest.code).append(" : ").append(abTest.enabled).append(" (").append(shortenedUUID).append(") \n");
        }

        // The language summary is refreshed here, so every handler that calls init() also updates
        // it.
        updateAppLanguageDisplay();
        prefsAbTestsValue.setSummary(abTestSummaryBuilder.toString());

        // Location services
        String gpsServices = "";

        // The provider label depends on the runtime type of the injected manager, not on a
        // preference: FusedGeoLocationManager gives "Fused", anything else gives "GPS Only".
        gpsServices += ((this.geoLocationManager instanceof FusedGeoLocationManager) ? "Fused" : "GPS Only");
        // Accuracy label and newline are appended on the same line as the provider label.
        gpsServices += (this.geoLocationManager.isGPSHighAccuracy(this.appContext) ? " (high accuracy)" : "( ! no accurate)") + "\n";
        gpsServices += "GSM ";
        gpsServices += (GsmUtils.isGsmEnabled(this.appContext) ? "enabled" : "disabled") + "\n";


        // The current location is read only when the manager reports one, so the speed and
        // accuracy lines are never built without a fix; otherwise a single "No location" line is
        // added.
        if (geoLocationManager.hasGeoLocation()) {
            gpsServices += geoLocationManager.getCurrentLocationAsGeoPoint().toString() + "\n";
            gpsServices += "Speed : " + geoLocationManager.getCurrentLocation().getSpeed() + "\n";
            gpsServices += "Accuracy : " + geoLocationManager.getCurrentLocation().getAccuracy() + "\n";
        } else {
            gpsServices += "No location\n";
        }

        // The count comes from the size of the user geofence point list, so zero geofences shows
        // "0 geofences".
        int countGeofences = this.geofencingManager.getUserGeofencesAsGeoPoints().size();
        this.prefsGeofencing.setSummary(countGeofences + " geofences");
        this.prefsGPServicesValue.setSummary(gpsServices);
        // Same detail report as the first entry of the user traces menu; the first argument is
        // true and every collaborator is passed in explicitly.
        this.prefsUserTracesValue.setSummary(userTraceLogger.getDetails(true,
                accountManager,
                userTraceRepository,
                userTraceInfoRepository,
                userTraceManager,
                locationEventRepository,
                speecher,
                geoLocationManager));
    }

    //
    // Data
    //

    public void showDataSettings() {
        // Opens the data sub-screen by posting a show event instead of navigating directly.
        bus.post(new ShowFragmentEvent(SettingsDeveloperDataFragment_.builder().build()));
    }

    //
    // Mapbox
    //

    public void toggleMapboxMap() {

        // Writes the flag only when it differs from the stored value, then calls init() so the
        // summaries refresh.
        View.OnClickListener enableMapboxListener = view -> {
            if (! prefs.getBoolean("enable_mapbox")) {
                prefs.editBoolean("enable_mapbox", true);
            }
            init();
        };

        View.OnClickListener disableMapboxListener = view -> {
            if (prefs.getBoolean("enable_mapbox")) {
                prefs.editBoolean("enable_mapbox", false);
            }
            init();
        };

        // Two-choice dialog: the positive button runs the enable listener and the negative button
        // runs the disable listener; the null argument fills the slot between the labels and the
        // listeners.
        Dialogs.ask(this.uiContext
                , "Mapbox"
                , "Enable Mapbox map ?"
                , "Enable"
                , "Disable"
                , null
                , enableMapboxListener
                , disableMapboxListener);
    }

    //
    // GPS accuracy
    //

    public void checkGpsAccuracy() {
        // Delegates the accuracy check and any user prompt to the shared dialog helper.
        Dialogs.notifyGpsNotAccurate(this.uiContext, this.bus, this.geoLocationManager, this.toastManager);
    }


    //
    // Geofences
    //

    public void displayGeofences() {
        // Passes -1 as the initial selection, where the other select dialogs pass a real item
        // position.
        Dialogs.select(this.uiContext, "Geofences", new String[]{"Display", "Reset"}, -1
                , which -> {
                    // Item positions map to actions: 0 opens the geofence list screen, 1 resets
                    // the still geofences and confirms with a toast; other values do nothing.
                    switch (which) {
                        case 0:
                            bus.post(new ShowFragmentEvent(SettingsDeveloperGeofencingFragment_.builder().build()));
                            break;
                        case 1:
                            geofencingManager.resetStillGeofences();
                            toastManager.show("Geofences have been reset");
                            break;
                        default:
                    }
                });
    }

    //
    // Auth token
    //

    public void updateAuthenticationToken() {
        // Input dialog prefilled with the currently stored authorization token.
        Dialogs.input(this.uiContext, "Token", this.accountManager.getAuthorizationToken()
                , this.appContext.getString(R.string.common_action_validate)
                , new Dialogs.DialogInputListener() {
                    @Override
                    public void onInputValidated(String string) {

                        // The "Token " prefix is added unless the text already contains "Token"
                        // anywhere. "abc" becomes "Token abc", while "Token abc" is stored
                        // unchanged.
                        if (!string.contains("Token")) {
                            string = "Token " + string;
                        }

                        // The token is saved and the page refreshed before the user ID is asked,
                        // so the new token stays stored even if the second dialog is dismissed.
                        accountManager.saveAuthorizationToken(string);
                        init();

                        // Second step asks for the user ID with an empty default; that ID is then
                        // used to fetch the account.
                        Dialogs.input(uiContext, "User ID", ""
                                , appContext.getString(R.string.common_action_validate)
                                , new Dialogs.DialogInputListener() {
                                    @Override
                                    public void onInputValidated(String string) {
                                        // On success the fetched user is saved and the current
                                        // activity is replaced by a fresh main activity. On
                                        // failure the error is only logged, and the token saved
                                        // earlier is kept.
                                        userClient.getUserAccount(string, new NornetorCallback<User>() {
                                            @Override
                                            public void onSuccess(User user) {
                                                accountManager.saveUser(user);
                                                bus.post(new ReplaceActivityEvent(MainActivity_.intent(uiContext).get()));
                                            }

                                            @Override
                                            public void onFailure(ClientFailure clientFailure) {
                                                Logs.warn(this, clientFailure.getMessage());
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    public void createTestToken() {
        // After confirmation, the Firebase instance ID is requested asynchronously and the result
        // arrives in onComplete.
        Dialogs.ask(this.uiContext, "Create test token ?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                // A failed task is logged and its exception passed to the
                                // exception handler, then the method returns before getResult(),
                                // which throws on a failed task.
                                if (!task.isSuccessful()) {
                                    Logs.warn(this, "getInstanceId failed");
                                    ExceptionsHandler.handle(task.getException());
                                    return;
                                }

                                // Get new Instance ID token
                                String msg = "Firebase test token : " + task.getResult().getToken();
                            }
                        });
            }
        });
    }

    //
    // UserTraces
    //

    public void onUserTracesClick() {

        // Status
        String uploadAllTracesStr = "Upload all traces : ";
        // The upload-all flag is read once when the menu opens and appears in the item label, so
        // the label only changes on the next open.
        boolean uploadAllTraces = prefs.getBoolean("user_traces_upload_all_traces");

        // Activity type
        int activityDetectionType = prefs.getInt("activity_detection_type");
        // The stored activity detection type is turned into a readable name for the menu label and
        // later used as the preselected index.
        String activityDetectionTypeName = ActivityRecognitionUtils.getActivityDetectionTypeName(activityDetectionType);

        // The position of each item is the case number in the switch below, so adding or
        // reordering items requires changing the cases to match.
        Dialogs.select(this.uiContext, "Details", new String[]{
                        "Summary Details"
                        , "Activity type : " + activityDetectionTypeName
                        , "Uploaded"
                        , "Not uploaded"
                        , "Waiting for sync"
                        , "Not valid"
                        , "Transitions"
                        , uploadAllTracesStr + uploadAllTraces
                        , "Force upload traces"
                        , "Clean all user traces"
                        , "Clean history"
                }
                , 0
                , which -> {
                    // Each case either shows a report dialog, opens a sub-dialog, or runs an
                    // action behind a confirmation.
                    switch (which) {
                        case 0:
                            Dialogs.notify(this.uiContext, "Summary details",
                                    userTraceLogger.getDetails(true,
                                            accountManager,
                                            userTraceRepository,
                                            userTraceInfoRepository,
                                            userTraceManager,
                                            locationEventRepository,
                                            speecher,
                                            geoLocationManager));
                            break;
                        case 1:
                            // The stored activity type is used as the preselected position, and
                            // the chosen position is stored back as the new type, so list
                            // positions and type values must stay aligned. After saving,
                            // recognition is restarted with the settings source and the page
                            // refreshes.
                            Dialogs.select(this.uiContext, "Activity type", (String[]) ActivityRecognitionUtils.ACTIVITY_TYPES.toArray(), activityDetectionType
                                    , new Dialogs.DialogSelectListener() {
                                        @Override
                                        public void onItemSelected(int index) {
                                            // Set and save preference
                                            prefs.editInt("activity_detection_type", index);

                                            // Restart ActivityRecognition manager
                                            activityRecognitionManager.restart(ActivityRecognitionManager.InteractionSource.SETTINGS);

                                            // Refresh page
                                            init();
                                        }
                                    });
                            break;
                        case 2:
                            Dialogs.notify(this.uiContext, "Uploaded"
                                    , userTraceLogger.getUploadedTraces());
                            break;
                        case 3:
                            Dialogs.notify(this.uiContext, "Not uploaded"
                                    , userTraceLogger.getNotUploadedTraces());
                            break;
                        case 4:
                            // Builds a listing of every trace still in the repository, one
                            // simplified title per line; the dialog title adds the repository
                            // count.
                            String userTracesToUpload = "";
                            for (UserTrace userTrace : userTraceRepository.all()) {
                                userTracesToUpload += userTrace.toSimplifiedTitle() + "\n";
                            }
                            Dialogs.notify(this.uiContext, "Waiting for sync (" + userTraceRepository.count() + ")", userTracesToUpload);
                            break;
                        case 5:
                            Dialogs.notify(this.uiContext, "Non valid"
                                    , userTraceLogger.getNotValidTraces());
                            break;
                        case 6:
                            Dialogs.notify(this.uiContext, "Transitions"
                                    , userTraceLogger.getTransitionsTraces());
                            break;
                        case 7:
                            // Reads the stored flag again instead of reusing the value captured
                            // when the menu opened, then writes its inverse. A toast reports the
                            // new value and init() refreshes the summaries.
                            boolean newUploadAllTraces = !prefs.getBoolean("user_traces_upload_all_traces");
                            prefs.editBoolean("user_traces_upload_all_traces", newUploadAllTraces);
                            this.toastManager.show("Upload all traces : " + newUploadAllTraces);
                            this.init();
                            break;
                        case 8:
                            // Upload is forced only after the user confirms; true is passed to
                            // request the forced upload.
                            Dialogs.ask(this.uiContext, "Do you really want to force user traces upload ?", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    userTraceManager.uploadUserTraces(true);
                                }
                            });
                            break;
                        case 9:
                            // After confirmation every stored user trace is removed and the page
                            // refreshed, so the trace summary reflects the empty repository.
                            Dialogs.ask(this.uiContext, "Do you want to clear all userTraces in DB ?", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    userTraceRepository.removeAll();
                                    init();
                                }
                            });
                            break;
                        case 10:
                            // After confirmation, three things are cleared: the location events,
                            // the invalid-traces record and the transitions history. The two
                            // string records are emptied rather than removed.
                            Dialogs.ask(this.uiContext, "Do you want to clear locationEvents, non-valid user traces and transitions history ?", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    locationEventRepository.clear();
                                    prefs.editString("user_traces_removed_because_not_valid", "");
                                    prefs.editString("activity_detection_transitions_history", "");
                                    init();
                                }
                            });
                            break;
                        default:
                    }
                });
    }

    //
    // SHOW EXCEPTION
    //

    public void showExceptions() {
        // Both dialogs show the text stored under "last_exceptions".
        Dialogs.notify(this.uiContext, "Exceptions", prefs.getString("last_exceptions"));
        // The ask dialog's first button is "Make it crash !", and its listener throws; the close
        // button gets no listener.
        Dialogs.ask(this.uiContext, "Exceptions", prefs.getString("last_exceptions")
                , "Make it crash !", "Close", null
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Throws an uncaught RuntimeException from the click handler to exercise
                        // the app's crash handling.
                        throw new RuntimeException("Developer tools : test of app crash");
                    }
                }, null);
    }

    /**
     * The crash button's action, as the listener class MakeItCrashClickListener calls it.
     */
    public static void makeItCrash(View view) {
        // Throws the same message as the crash button inside showExceptions().
        throw new RuntimeException("Developer tools : test of app crash");
    }

    //
    // Server calculator url
    //

    public void showServerCalculatorUrl() {

        // Preselection defaults to position 2 (PROD) when the URL is null or contains neither
        // "dev" nor "staging".
        final String url = prefs.getString("nornetor_server_itinerary");
        int position = 2;

        if (url != null) {
            // "dev" is checked before "staging", so a URL that contains both preselects DEV;
            // refreshItineraryServerUrl() uses the same order for its label.
            if (url.contains("dev")) {
                position = 0;
            } else if (url.contains("staging")) {
                position = 1;
            }
        }

        Dialogs.select(this.uiContext, "Itinerary backend", new String[]{"DEV", "STAGING", "PROD"}, position, new Dialogs.DialogSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Positions 0 and 1 store the dev and staging base URLs; any other position stores
                // the production URL.
                if (index == 0) {
                    prefs.editString("nornetor_server_itinerary", "https://backend-dev.example/");
                } else if (index == 1) {
                    prefs.editString("nornetor_server_itinerary", "https://backend-staging.example/");
                } else {
                    prefs.editString("nornetor_server_itinerary", "https://backend.example/");
                }
                // Only the summary is refreshed here; the toast says the new backend applies after
                // an app restart.
                refreshItineraryServerUrl();
                toastManager.show("You must restart the app to apply changes");
            }
        });
    }

    //
    // Tile server url
    //

    public void selectTileServerUrl() {
        final String url = prefs.getString("tileserver_url");
        // Position 0 (DEV) when the stored URL contains "dev", otherwise 1 (PROD), including when
        // nothing is stored.
        int position = (url != null && url.contains("dev")) ? 0 : 1;

        Dialogs.select(this.uiContext, "TileServer URL", new String[]{"DEV", "PROD"}, position, new Dialogs.DialogSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Position 0 stores the dev style URL; every other position stores the production
                // one.
                if (index == 0) {
                    prefs.editString("tileserver_url", "https://tileserver-dev.example/styles/");
                } else {
                    prefs.editString("tileserver_url", "https://tileserver.example/styles/");
                }
                // The summary is refreshed right away, while the toast says the new tile server
                // needs a restart.
                refreshTileServerUrl();
                toastManager.show("You must restart the app to apply changes");
            }
        });
    }

    //
    // Tile servers to display parkings
    //

    public void useTileServerInsteadOfPrecacheToDisplaParkings(boolean newValue, Preference preference) {
        // Stores the flag, then re-applies the map theme so the map view is handed its style
        // again.
        prefs.editBoolean("tiles_display_bikeparking_from_tileserver", newValue);
        refreshMapStyle();
    }

    //
    // Tile servers to display rides
    //

    public void useTileServerInsteadOfPrecacheToDisplayRides(boolean newValue, Preference preference) {
        // Same flow as the parking flag: store it, then re-apply the map theme.
        prefs.editBoolean("tiles_display_ride_from_tileserver", newValue);
        refreshMapStyle();
    }

    /**
     * Shared by both tile-source handlers; it always re-applies the theme stored in preferences
     * rather than a new one.
     */
    public final void refreshMapStyle() {
        // The theme is resolved from the stored "map_theme" string through MapTheme.getValueOf.
        MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
        this.mapView.setMapTheme(mapTheme);
    }

    /**
     * Only stores the flag; nothing on this page or the map is refreshed.
     */
    public void displayAllRealLocations(boolean newValue, Preference preference) {
        prefs.editBoolean("developer_display_real_traces", newValue);
    }

    //
    // Display main slideup
    //

    public void displayMainSlideup(boolean newValue, Preference preference) {
        // Only stores the flag; whatever reads it sees the change on its next read.
        prefs.editBoolean("developer_display_main_slideup", newValue);
    }

    //
    // Wear communication
    //

    public void enableWearCommunication(boolean newValue, Preference preference) {
        // Only stores the flag; no summary depends on it.
        prefs.editBoolean("enable_wear_communication", newValue);
    }

    //
    // Test non standard battery optimization
    //

    public void testNonStandardBatteryOptimization() {

        // Case non standard battery optimization
        AutoStartPermissionHelper.getInstance().getAutoStartPermission(BaseApplication.getAppContext());

    }

    //
    // Language management
    //

    public void selectLanguage() {
        AppLanguage currentLanguage = LocaleUtils.getCurrentLanguage(this.appContext, this.prefs);
        // The enum ordinal of the current language is used directly as the preselected list
        // position.
        int languageIndex = currentLanguage.ordinal();

        String title = this.appContext.getString(R.string.settings_language_title);
        // The titles are listed in the order that AppLanguage.values()[index] maps back, so this
        // list must follow the enum's declaration order.
        String[] items = {AppLanguage.DEVICE_DEFAULT.getTitle(this.appContext),
                AppLanguage.FRENCH.getTitle(this.appContext),
                AppLanguage.ENGLISH.getTitle(this.appContext),
                AppLanguage.GERMAN.getTitle(this.appContext),
                AppLanguage.SPANISH.getTitle(this.appContext),
                AppLanguage.PORTUGUESE.getTitle(this.appContext)};
        int selectedItemPostition = languageIndex;

        Dialogs.select(this.uiContext, title, items, selectedItemPostition, new Dialogs.DialogSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the chosen position back to a language by ordinal; e.g. position 2 is
                // the third enum constant, listed here as ENGLISH.
                AppLanguage language = AppLanguage.values()[index];
                // Applies the new locale through the hosting activity, then resets the speech
                // component after the change.
                LocaleUtils.changeLanguage(getLifecycleActivity(), prefs, language);
                speecher.reset();

                // Restart the menu fragment and the activity
                PopFragmentEvent event = new PopFragmentEvent(new PopFragmentEvent.PopFragmentListener() {
                    @Override
                    public void onFragmentPop() {
                        bus.post(new ShowFragmentEvent(SettingsDeveloperFragment_.builder().build()));
                        bus.post(new RestartActivityEvent());
                    }
                });
                event.number = 2;
                bus.post(event);
            }
        });
    }

    //
    // Refresh itinerary server url
    //

    public final void refreshItineraryServerUrl() {
        // Label rule: a non-empty URL containing "dev" gives DEV, else one containing "staging"
        // gives STAGING, else PROD, including null or empty values.
        final String url = prefs.getString("nornetor_server_itinerary");
        String itiServerUrl = "PROD";

        if (!Strings.isNullOrEmpty(url) && url.contains("dev")) {
            itiServerUrl = "DEV";
        } else if (!Strings.isNullOrEmpty(url) && url.contains("staging")) {
            itiServerUrl = "STAGING";
        }
        prefsServerCalculatorValue.setSummary(itiServerUrl);
    }

    //
    // Refresh tile server url
    //

    public final void refreshTileServerUrl() {
        // Only DEV or PROD are possible here: "dev" anywhere in a non-empty URL gives DEV,
        // anything else gives PROD.
        final String url = prefs.getString("tileserver_url");
        String tileServerUrl = "PROD";

        if (!Strings.isNullOrEmpty(url) && url.contains("dev")) {
            tileServerUrl = "DEV";
        }
        prefsTileServerValue.setSummary(tileServerUrl);
    }

    //
    // Update app language display
    //

    public void updateAppLanguageDisplay() {
        // The current language comes from the same lookup selectLanguage() uses, so the summary
        // matches the dialog's preselected item.
        AppLanguage language = LocaleUtils.getCurrentLanguage(this.appContext, this.prefs);
        this.prefsLanguage.setSummary(language.getTitle(this.appContext));
    }

}
