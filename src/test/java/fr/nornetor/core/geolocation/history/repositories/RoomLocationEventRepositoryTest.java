package fr.nornetor.core.geolocation.history.repositories;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room location-event repository stores each session's fixes (through the database that
 * BaseApplication opens), gives them back page by page in their order, and keeps the session's
 * distance, vertical gain and top speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomLocationEventRepositoryTest {

    private long now = 1_700_000_000_000L;

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void storesASessionAndGivesBackItsPagesAndAggregates() {
        Context context = RuntimeEnvironment.getApplication();
        // The call BaseApplication.onCreate makes; inserts run on the calling thread here.
        NornetorRoomDatabase database = NornetorRoomDatabase.getDatabase(context);
        LocationEventRepository repository = new RoomLocationEventRepository(context, null, database, Runnable::run);

        // Four fixes about 111 m apart going north, climbing 5 m, dropping 3 m, climbing 8 m; the
        // last speed (90 km/h) is out of the cycling range kept for the top speed.
        double[] altitudes = {10, 15, 12, 20};
        float[] speeds = {5f, 6f, 7f, 25f};
        for (int i = 0; i < 4; i++) {
            repository.add("morning", location(46.150 + i * 0.001, altitudes[i], speeds[i]));
        }
        assertEquals(333, repository.getDistance());
        assertEquals(13, repository.getVerticalGain());
        assertEquals(25, repository.getMaxSpeed());

        // A new session starts its totals from nothing.
        repository.reset();
        repository.add("evening", location(46.2, 30, 5f));
        assertEquals(0, repository.getDistance());

        assertEquals(List.of("morning", "evening"), repository.getSessionIds());
        assertEquals(4, repository.countForSession("morning"));
        List<LocationEvent> firstPage = repository.getPaginated("morning", 0, 3);
        List<LocationEvent> secondPage = repository.getPaginated("morning", 3, 3);
        assertEquals(3, firstPage.size());
        assertEquals(1, secondPage.size());
        List<Double> latitudes = new ArrayList<>();
        List<Double> verticalGains = new ArrayList<>();
        for (LocationEvent event : firstPage) {
            latitudes.add(event.latitude);
            verticalGains.add(event.verticalGainFromPrevious);
        }
        latitudes.add(secondPage.get(0).latitude);
        verticalGains.add(secondPage.get(0).verticalGainFromPrevious);
        assertEquals(List.of(46.150, 46.151, 46.152, 46.153), latitudes);
        assertEquals(List.of(0.0, 5.0, -3.0, 8.0), verticalGains);
        assertEquals(111.2, secondPage.get(0).distanceFromPrevious, 0.5);
        assertEquals(90.0, secondPage.get(0).locationProviderSpeed, 0.001);
    }

    /**
     * A fix ten seconds after the previous one (the repository skips one taken at the same time).
     */
    private Location location(double latitude, double altitude, float speedMetersPerSecond) {
        now += 10_000;
        DateTimeUtils.setCurrentMillisFixed(now);
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(-1.150);
        location.setAltitude(altitude);
        location.setSpeed(speedMetersPerSecond);
        location.setTime(now);
        return location;
    }
}
