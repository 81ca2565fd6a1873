/*
 * Checks that a recording started, paused and resumed by hand becomes one UserTrace whose
 * distance, duration, geometry and pause index match the locations fed in. setUp runs the
 * RidesDomainTest fixture first, because every repository and manager here takes its context,
 * preferences, bus, account manager or REST adapter. It then wires SimpleLiveTrackerManager over
 * Room repositories. The test drives the Joda clock with DateTimeUtils.setCurrentMillisFixed, so
 * locate is called with increasing seconds, and tearDown must restore the system clock before
 * other tests run.
 */
package fr.nornetor.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.location.Location;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.nornetor.core.activitytracker.managers.InMemoryLiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.activitytracker.managers.SimpleLiveTrackerManager;
import fr.nornetor.core.battery.InMemoryDeviceBatteryManager;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.repositories.RoomLocationEventRepository;
import fr.nornetor.core.user.managers.SharedPrefsUserOptionsManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.UserClientRetrofit;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.logs.SharedPreferenceUserTraceLogger;
import fr.nornetor.core.usertraces.managers.SimpleUserTraceManager;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.RoomUserTraceRepository;
import fr.nornetor.core.user.utils.UserOptionsUtils;

import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live tracker's pauses in the trace it makes, with the managers and repositories built as
 * ManagerModule, RepositoryModule and MainModule build them, for the signed-in user of
 * RidesDomainTest (RecordingTest takes a ride from the map to its upload). The service that feeds
 * the locations is not started here: the test adds them to the location repository as
 * LiveTrackerService does, on a clock it moves by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveTrackerTest {

    public RidesDomainTest base = new RidesDomainTest();
    /**
     * The location repository runs its work on this single thread. Submitting an empty task and
     * waiting for it, as the test does before stop, means every task queued before it has run.
     */
    public ExecutorService threads = Executors.newSingleThreadExecutor();
    public UserOptionsManager userOptionsManager;
    public SimpleUserTraceManager userTraceManager;
    public RoomLocationEventRepository locationEventRepository;
    public RoomUserTraceRepository userTraceRepository;
    public SimpleLiveTrackerManager liveTracker;
    /**
     * Every fixed clock value in the test is an offset from this moment. For example, locate(...,
     * 90, ...) fixes the clock at start + 90 s, which is still an hour before the real time.
     */
    public DateTime start = new DateTime().minusHours(1);

    @Before
    public void setUp() throws Exception {
        base.setUp();
        // This replaces the base's do-nothing logger before any repository below is built, so they
        // all receive the shared-preferences logger.
        base.userTraceLogger = new SharedPreferenceUserTraceLogger(base.context, base.prefs);
        // Default options are written into the shared preferences before the options manager and
        // the live tracker are built over them.
        UserOptionsUtils.setDefaults(base.context, base.prefs);
        userOptionsManager = new SharedPrefsUserOptionsManager(base.context, base.prefs, base.accountManager,
                new UserClientRetrofit(base.context, base.prefs, base.bus, base.restAdapter, base.accountManager));
        userTraceRepository = new RoomUserTraceRepository(base.context, base.userTraceLogger);
        userTraceManager = new SimpleUserTraceManager(base.context, base.prefs, base.userTraceLogger,
                base.accountManager, userOptionsManager, userTraceRepository);
        locationEventRepository = new RoomLocationEventRepository(base.context, base.userTraceLogger,
                NornetorRoomDatabase.getDatabase(base.context), threads);
        // This dynamic proxy answers null to every method, so report feedback produces nothing
        // during the test.
        LiveTrackerReportFeedBackManager silentReports = (LiveTrackerReportFeedBackManager) Proxy.newProxyInstance(
                LiveTrackerReportFeedBackManager.class.getClassLoader(), new Class<?>[]{LiveTrackerReportFeedBackManager.class},
                (proxy, method, args) -> null);
        liveTracker = new SimpleLiveTrackerManager(base.context, base.bus, base.prefs, base.userTraceLogger,
                locationEventRepository, userTraceManager, userTraceRepository,
                new RoomUserTraceEventRepository(base.context, base.userTraceLogger),
                new RoomUserTraceInfoRepository(base.context, base.userTraceLogger),
                new InMemoryDeviceBatteryManager(base.context),
                new InMemoryLiveTrackerFeedBackManager(base.context, base.prefs, silentReports));
    }

    @After
    public void tearDown() throws Exception {
        // The Joda clock setting is static. Without this reset it would stay fixed at start + 90 s
        // for the next test in the JVM.
        DateTimeUtils.setCurrentMillisSystem();
        threads.shutdown();
        // OkHttp calls still in flight get up to 100 × 50 ms = 5 s to finish before base.tearDown
        // closes the server.
        for (int i = 0; i < 100 && base.okHttpClient.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        base.tearDown();
    }

    @Test
    public void aPausedAndResumedRideBecomesATraceWithItsPause() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(start.getMillis());
        liveTracker.startManually();
        // The session id keys both the location events and the trace that stop produces.
        String session = liveTracker.getCurrentSessionId();
        GeoPoint[] points = {new GeoPoint(48.8530, 2.3490), new GeoPoint(48.8540, 2.3500),
                new GeoPoint(48.8550, 2.3510), new GeoPoint(48.8560, 2.3520)};
        locate(session, 0, points[0]);
        locate(session, 30, points[1]);
        // Pause and resume happen while the clock still reads start + 30 s, after the second
        // point. That is why pauseIndices[0] is 1, the index of that point.
        liveTracker.pauseManually();
        liveTracker.resumeManually();
        locate(session, 60, points[2]);
        locate(session, 90, points[3]);
        // This waits until the location repository's queued work on threads has run, so stop sees
        // all four points.
        threads.submit(() -> { }).get();
        liveTracker.stop();

        UserTrace trace = userTraceRepository.getFromLocalId(session);
        // The expected distance is the sum of the three legs between consecutive points, truncated
        // to whole units by the (long) cast.
        double distance = 0;
        for (int i = 1; i < points.length; i++) {
            distance += points[i - 1].distanceTo(points[i]);
        }
        assertEquals((long) distance, trace.distance);
        // The clock reads start at startManually and start + 90 s at the last fix and at stop,
        // giving 90.
        assertEquals(90, trace.duration);
        assertEquals(4, trace.geometry.size());
        assertEquals(1, (int) trace.pauseIndices.get(0));
        // After stop, no location events remain for the session.
        assertEquals(0, locationEventRepository.countForSession(session));
    }

    /**
     * A located position, added at start plus the given seconds as LiveTrackerService adds it.
     */
    public void locate(String session, int seconds, GeoPoint point) {
        // The clock is fixed first, so Location.setTime and anything the repository stamps see the
        // same moment.
        DateTimeUtils.setCurrentMillisFixed(start.plusSeconds(seconds).getMillis());
        Location location = new Location("gps");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        location.setTime(DateTimeUtils.currentTimeMillis());
        locationEventRepository.add(session, location);
    }
}
