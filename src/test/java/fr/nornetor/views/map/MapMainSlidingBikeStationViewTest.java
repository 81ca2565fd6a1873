package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fr.nornetor.App;
import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.bikestations.BikeStation;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The bike station sheet of the map against the stand-in server: it shows the station's counts,
 * and its refresh action brings the counts the server has since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MapMainSlidingBikeStationViewTest.TestApp.class)
public class MapMainSlidingBikeStationViewTest {

    /**
     * App with its component, without App.init(), whose SDK set-up refuses the missing API key.
     */
    public static class TestApp extends App {
        @Override
        public void init() {
            JodaTimeAndroid.init(this);
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(new File("stubs/server/data.json"));
        ((App) RuntimeEnvironment.getApplication()).prefs.editString("nornetor_server_data", server.getUrl());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsTheStationCountsAndRefreshesThem() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapMainSlidingBikeStationView_ view = new MapMainSlidingBikeStationView_(activity);
        view.onFinishInflate();
        activity.setContentView(view);

        StationsBackend.await(view.bikeStationClient::loadProviders);
        List<BikeStation> stations = StationsBackend.await(view.bikeStationClient::loadStations);
        BikeStation station = stations.stream().filter(s -> s.id == 1).findFirst().get();
        view.setStation(station);
        waitFor(() -> view.txtFreeBikes.getText().toString().startsWith("8 "));
        assertEquals(View.VISIBLE, view.txtFreeSlots.getVisibility());
        assertEquals(View.GONE, view.txtCapacity.getVisibility());

        new OkHttpClient().newCall(new Request.Builder()
                .url(server.getUrl() + "api/v2/bss/stations/1/availability")
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"capacity\":20,\"availableBikes\":3,\"availablePlaces\":17,\"status\":\"OPEN\"}"))
                .build()).execute().close();
        // The first action of the sheet is the refresh.
        view.viewActions.actions.get(0).callback.onActionClicked();
        waitFor(() -> view.txtFreeBikes.getText().toString().startsWith("3 "));
        assertTrue(view.txtFreeSlots.getText().toString().startsWith("17 "));
    }

    /**
     * Runs the main looper until the condition holds; the answers come on the client's threads.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
