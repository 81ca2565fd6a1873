package fr.nornetor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.startup.AppInitializer;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fr.nornetor.App;
import fr.nornetor.NativeConfig;
import fr.nornetor.core.geolocation.FusedGeoLocationManager;
import fr.nornetor.core.geolocation.NativeGeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.remoteconfig.FirebaseRemoteConfigManager;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.NavigationGuideService;
import fr.nornetor.services.RefreshDataService;
import fr.nornetor.services.SyncUserDataService;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.mapbox.MapboxNavigationMapView;
import server.StandInServer;

/**
 * The host's part of a start, as Android does it and Robolectric does not: the stand-in server on
 * the seed, the app's server settings pointing at it in its default preferences file (written
 * before App exists, as a device holds them), App created from the manifest as in a new process (the
 * app's singletons unset), the manifest's content providers created, WorkManager started on that App
 * (so that the work the app enqueues runs), the services that the app starts run, and the launcher
 * activity started.
 * The start command and every job's test begin here.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppHost {

    public static final String PACKAGE = "fr.macs.tourism";

    protected StandInServer server;
    protected App app;
    protected ActivityController<MainActivity_> launcher;
    protected final Map<Class<?>, ServiceController<? extends Service>> runningServices = new LinkedHashMap<>();

    /**
     * The app's process-wide singletons. Robolectric keeps the classes, and so these, from one test
     * to the next, where a device starts the app in a new process that has none yet.
     */
    static final Class<?>[] SINGLETONS = {AppBusOtto.class, NativeConfig.class, NavigationManager.class,
            NativeGeoLocationManager.class, FusedGeoLocationManager.class, MapboxNavigationMapView.class,
            FirebaseRemoteConfigManager.class, NavigationGuideService.class, LiveTrackerService.class,
            RefreshDataService.class, SyncUserDataService.class};

    @Before
    public void startApp() throws Exception {
        forgetEarlierProcess();
        server = StandInServer.start(new File("stubs/server/data.json"));
        writeDefaultPreferences(Map.of("nornetor_server_data", server.getUrl(), "nornetor_server_itinerary", server.getUrl()));
        app = (App) RuntimeEnvironment.getApplication();
        // Android runs the app in a process named after its package (the manifest names no other),
        // where WorkManager runs the work that is due; Robolectric leaves the name out.
        app.getApplicationInfo().processName = PACKAGE;
        createContentProviders();
    }

    /**
     * Ends the launcher activity, as the end of the app's process does: it would otherwise stay on
     * the app's static bus and take the next test's events.
     */
    @After
    public void stopServer() {
        if (launcher != null && !launcher.get().isDestroyed()) {
            launcher.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : runningServices.values()) {
            service.destroy();
        }
        WorkManager.getInstance(app).cancelAllWork();
        if (server != null) {
            server.close();
        }
    }

    /**
     * The app's default preferences file in its data directory, as the settings screens write it.
     */
    public static void writeDefaultPreferences(Map<String, String> strings) throws IOException {
        File prefs = new File(RuntimeEnvironment.getTempDirectory().create(PACKAGE + "-dataDir").toFile(), "shared_prefs");
        prefs.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(prefs, PACKAGE + "_preferences.xml"), StandardCharsets.UTF_8)) {
            out.println("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>");
            out.println("<map>");
            for (Map.Entry<String, String> entry : strings.entrySet()) {
                out.println("    <string name=\"" + entry.getKey() + "\">" + entry.getValue() + "</string>");
            }
            out.println("</map>");
        }
    }

    /**
     * A new process has none of the singletons that an earlier test of this JVM made for its App:
     * the app's own (SINGLETONS) and those that the start-up provider made (the start-up library's
     * and WorkManager's, on that App's database and server), nor the file provider's roots in that
     * App's directories.
     */
    public static void forgetEarlierProcess() throws ReflectiveOperationException {
        for (Class<?> singleton : SINGLETONS) {
            singleton.getField("instance").set(null, null);
        }
        for (Field field : new Field[]{AppInitializer.class.getDeclaredField("sInstance"),
                WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), WorkManagerImpl.class.getDeclaredField("sDelegatedInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
    }

    /**
     * Creates each content provider of the manifest, as Android does when the process starts.
     */
    public void createContentProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(PACKAGE, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
            Robolectric.buildContentProvider(type).create(info);
        }
    }

    /**
     * Starts the launcher activity as the home screen does, and lets it settle.
     */
    public MainActivity_ startLauncher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return start(intent);
    }

    /**
     * Starts the launcher activity with that intent, as Android hands it over, and lets it settle.
     */
    public MainActivity_ start(Intent intent) {
        launcher = Robolectric.buildActivity(MainActivity_.class, intent).setup();
        settle(Duration.ofSeconds(5));
        return launcher.get();
    }

    /**
     * Settles a tenth of a second at a time until the condition holds, giving the app's background
     * threads up to 30 s of real time (a loaded machine answers slowly); false if it never held.
     */
    public boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /**
     * Runs the main looper while the clock advances by that much, a tenth of a second at a time,
     * giving the app's background threads (network callbacks, workers) time to answer in between,
     * and runs the services that the app starts or stops on the way.
     */
    public void settle(Duration duration) {
        for (long step = 0; step < duration.toMillis(); step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs each service that the app started since the last call (an IntentService handles its
     * intent, another service is created once and gets each start command) and destroys those
     * that it stopped or that stopped themselves.
     */
    public void runServices() {
        ShadowApplication shadowApp = shadowOf((Application) app);
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            Class<? extends Service> type = serviceClass(intent);
            if (type == null) {
                continue;
            }
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                ServiceController<? extends Service> service = runningServices.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type, intent).create();
                    runningServices.put(type, service);
                }
                service.withIntent(intent).startCommand(0, 1);
            }
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = runningServices.remove(serviceClass(intent));
            if (service != null) {
                service.destroy();
            }
        }
        for (Class<?> type : new ArrayList<>(runningServices.keySet())) {
            if (shadowOf(runningServices.get(type).get()).isStoppedBySelf()) {
                runningServices.remove(type).destroy();
            }
        }
    }

    /**
     * Gives the device's position there, as its GPS provider reports a fix.
     */
    public void locate(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
    }

    private Class<? extends Service> serviceClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        try {
            return Class.forName(component.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The first shown text view in the tree that shows that text, or null.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts that the activity's window shows, top to bottom as the view tree holds them.
     */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
