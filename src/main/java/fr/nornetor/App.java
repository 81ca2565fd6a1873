/*
 * Sets the app up at start: it fills its dependencies by injection, then configures the SDK, crash
 * report keys, maps, preferences, notification channels and remote config. onCreate sets the
 * order: injection first, since init and the doze receiver read the injected fields, then init,
 * then the LeakCanary hook. The doze receiver is registered in init and unregistered in
 * onTerminate, and both it and the SDK log handler write to the same UserTraceLogger.
 */
package fr.nornetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mapbox.mapboxsdk.Mapbox;
import com.squareup.leakcanary.LeakCanary;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Devices;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.common.AppThemeUtils;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

public class App extends BaseApplication
{
    static {
        // Runs once when the class loads, before onCreate, so vector drawables can be inflated
        // from resources through AppCompat on every API level.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject public NativeConfig nativeConfig;
    @Inject public Analytics analytics;
    @Inject public UserTraceLogger userTraceLogger;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public GeoLocationManager locationManager;
    @Inject public AccountManager accountManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public RemoteConfigManager remoteConfigManager;

    /**
     * Logs whether the device has just entered or left doze; it relies on the injected
     * userTraceLogger, which is set before init registers this receiver.
     */
    public BroadcastReceiver dozeModeBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userTraceLogger.addActivityTransitionInfo("\n[App] " + (AppUtils.isInDozeMode(context) ? "ENTER" : "EXIT") + " DOZE mode");
        }
    };

    public App()
    {
        super();
    }



    @Override
    public void onCreate()
    {

        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        // Must come before any use of the fields below: prefs is read on the next line and init
        // uses every injected member.
        getDirectInjector().inject(this);

        // A stored developer flag turns on logging, release builds included.
        if (prefs.getBoolean("is_developer")) {
            Logs.enableLog(true);
            Logs.enablePrintOnReleaseBuild();
        }

        init();

        installLeakCanary();

    }


    public void init()
    {

        // Init ExceptionsHandler
        ExceptionsHandler.setSharedPreferencesRepository(prefs);
        ExceptionsHandler.log("App.onCreate()");

        // Every SDK log line is prefixed with [SDK] and goes to the same trace log as the app's
        // own entries.
        NornetorSdk.logHandler = (String log) -> {
            userTraceLogger.addActivityTransitionInfo("[SDK] " + log);
        };

        // Setup Nornetor SDK with unique api_key per zone
        NornetorSdk.setup(this, nativeConfig.getApiKey(), (Throwable e) -> {
            ExceptionsHandler.handle(e);
        });

        // Default values when sending a request to Nornetor server
        ItineraryRequest.defaultEnablePushingBikeInstructions = true;
        ItineraryRequest.defaultMergeInstructions = true;
        ItineraryRequest.defaultEnableRideItineraries = true;

        // Tags network traffic from this thread with 42 so it can be told apart in traffic
        // statistics.
        TrafficStats.setThreadStatsTag(42);

        // Violations on this thread are only logged, never fatal.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        JodaTimeAndroid.init(this);

        // Setup exception handler global values
        ExceptionsHandler.keyValue("google_play_services", Boolean.toString(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getAppContext()) == ConnectionResult.SUCCESS));
        // These values are computed once here, at launch, so they show the state at start.
        ExceptionsHandler.keyValue("device",                Devices.getBrand() + " " + Devices.getManufacturer() + " : " + Devices.getModel());
        ExceptionsHandler.keyValue("account_connected",     Boolean.toString(accountManager.isUserConnected()));
        ExceptionsHandler.keyValue("tileserver_parkings",   Boolean.toString(prefs.getBoolean("tiles_display_bikeparking_from_tileserver")));
        ExceptionsHandler.keyValue("tileserver_rides",      Boolean.toString(prefs.getBoolean("tiles_display_ride_from_tileserver")));

        // Ties crash reports to the account id only when a user is signed in.
        if (accountManager.isUserConnected()) {
            FirebaseCrashlytics.getInstance().setUserId(accountManager.getUser().id);
        }

        locationManager.getCurrentLocation(); // Initialize location manager by calling it the first time

        if (Build.VERSION.SDK_INT < 21)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // Mapbox must be given its token before any map view is created.
        Mapbox.getInstance(this, nativeConfig.getMapboxToken());

        prefs.init(analytics);
        // The weather-alert coupon flag is forced to true at every start, overwriting any stored
        // value.
        prefs.editBoolean("coupon_weather_alerts", Boolean.TRUE);
        activityRecognitionManager.updateQuickSettingsTile();

        // Init Notifications channels
        Notifications.removeAllNotificationChannels(getApplicationContext());
        // All channels are removed first and each one is then recreated, so the set on the device
        // matches this list after every start.
        Notifications.createNavigationNotificationChannelIfNeeded(getApplicationContext());
        Notifications.createBackgroundWorkNotificationChannelIfNeeded(getApplicationContext());
        Notifications.createLiveStatsNotificationChannelIfNeeded(getApplicationContext());
        Notifications.createPastActivitiesNotificationChannelIfNeeded(getApplicationContext());
        Notifications.createWeatherNotificationChannelIfNeeded(getApplicationContext());

        // Registered at runtime, so it lives as long as the process and is removed in onTerminate.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        this.registerReceiver(dozeModeBroadCastReceiver, filter);

        // Init remote config manager
        remoteConfigManager.init(this);

        userTraceLogger.addActivityTransitionInfo("\n[App] started");

        // Apply app theme at startup
        AppThemeUtils.applyAppThemeAtStartup(this, prefs);

    }



    /**
     * onTerminate is not called on real devices, only in emulated processes, so in practice the
     * receiver goes away when the process dies.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (dozeModeBroadCastReceiver != null)
            unregisterReceiver(dozeModeBroadCastReceiver);
    }

    /**
     * Only records the event; nothing is freed here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        userTraceLogger.addActivityTransitionInfo("\n[App] low memory, be prepared to be killed");
        ExceptionsHandler.log("LOW MEMORY !");
    }


    public void installLeakCanary()
    {
    }

}
