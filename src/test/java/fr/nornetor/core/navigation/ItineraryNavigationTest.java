/*
 * Runs whole itinerary flows against an HTTP server started from stubs/server/data.json.
 * ItineraryClientOkHttp asks for routes, and the answers come back through callbacks that the
 * tests wait for by polling and idling the Robolectric main looper. NavigationManager then
 * receives positions built from the route geometry. The listeners write what happens into one
 * shared list of strings, so each test can check the order of events: start, waypoint, off-track,
 * recalculation and arrival.
 */
package fr.nornetor.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.exceptions.DefaultExceptionHandler;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;
import fr.nornetor.core.itinerary.webservices.NornetorApiUrlBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;

import server.StandInServer;

/**
 * Itineraries computed by the stand-in server through ItineraryClientOkHttp, then navigated with
 * NavigationManager: progress along the route, an off-track position recalculated, the arrival.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItineraryNavigationTest {

    /**
     * The two ends of every request; the step waypoint of the navigation test lies between them.
     */
    static final Waypoint DEPARTURE = new Waypoint("Departure", 48.8530, 2.3480);
    static final Waypoint ARRIVAL = new Waypoint("Arrival", 48.8580, 2.3560);

    StandInServer server;
    ItineraryClientOkHttp itineraryClient;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, built from the same data file, so no test sees what an earlier
        // one created.
        server = StandInServer.start(new File("stubs/server/data.json"));
        // As WebServicesModule builds it, on the server of the "nornetor_server_itinerary" setting.
        itineraryClient = new ItineraryClientOkHttp(new OkHttpClient(), new NornetorApiUrlBuilder(server.getUrl()));
        // Sets the SDK-wide static exception listener before any SDK code runs in the test.
        NornetorSdk.exceptionListener = new DefaultExceptionHandler();
    }

    @After
    public void tearDown() {
        // Frees the server's port so the next setUp can start its own server.
        server.close();
    }

    @Test
    public void twoWaypointsGiveItinerariesWithSectionsAndInstructions() throws Exception {
        // Alternatives are not turned off, so the server answers with several itineraries.
        List<Itinerary> itineraries = load(new ItineraryRequest.Builder()
                .transportModes(Collections.singletonList("BIKE"))
                .waypoints(DEPARTURE, ARRIVAL)
                .build());

        // Alternatives are on by default: one itinerary per standard bike profile.
        assertEquals(Arrays.asList("RECOMMENDED", "SAFER", "FASTER"), types(itineraries));
        Itinerary itinerary = itineraries.get(0);
        // The first (RECOMMENDED) itinerary is expected to use the MEDIAN bike profile.
        assertEquals("MEDIAN", ItineraryUtils.getBikeProfile(itinerary));
        assertEquals(DEPARTURE.title, itinerary.getDeparture().title);
        // The route length must match the straight-line distance between the two waypoints within
        // 2 m, so the server draws a direct line between them.
        assertEquals(DEPARTURE.toGeoPoint().distanceTo(ARRIVAL.toGeoPoint()), itinerary.distances.total, 2.0);
        // The slower profile takes longer over the same line.
        assertTrue(itineraries.get(1).duration > itinerary.duration);

        ItinerarySection section = itinerary.getFirstSection();
        // The section is expected to be a bike section and to point back at the itinerary that
        // holds it.
        assertTrue(section.isBike());
        assertSame(itinerary, section.itinerary);
        List<ItineraryInstruction> instructions = section.getInstructions();
        assertEquals("TAKE_ORIENTATION", instructions.get(0).type);
        // The arrival is north and east of the departure, which matches the first instruction's
        // direction.
        assertEquals("NORTH_EAST", instructions.get(0).cardinalDirection);
        ItineraryInstruction last = instructions.get(instructions.size() - 1);
        assertEquals("REACHED_YOUR_DESTINATION", last.type);
        assertSame(section, last.section);
        // The last instruction sits on the arrival point.
        assertEquals(ARRIVAL.latitude, last.getGeoPoint().latitude, 1e-6);
        // There is one elevation for each point of the section geometry.
        assertEquals(section.geometry.size(), section.getElevations().size());

        // The server keeps what it computed.
        assertEquals(itinerary.distances.total, itineraryClient.loadItineraryDetails(itinerary.id).distances.total);
    }

    @Test
    public void navigationProgressesRecalculatesOffTrackAndArrives() throws Exception {
        // Alternatives are off, so get(0) is the only itinerary; the middle waypoint makes the
        // route pass through "Step".
        Itinerary itinerary = load(new ItineraryRequest.Builder()
                .transportModes(Collections.singletonList("BIKE"))
                .alternatives(false)
                .waypoints(Arrays.asList(DEPARTURE, new Waypoint("Step", 48.8550, 2.3560), ARRIVAL))
                .build()).get(0);

        Context context = RuntimeEnvironment.getApplication();
        // The manager gets the same client, so its recalculation also asks the local server.
        final NavigationManager navigationManager = new NavigationManager(context, new NavigationEngine(), itineraryClient);
        final List<NavigationProgress> progresses = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        navigationManager.setProgressListener(new NavigationManager.NavigationProgressListener() {
            @Override
            public void onNavigationProgressChanged(NavigationProgress progress) {
                progresses.add(progress);
            }

            @Override
            public void onNavigationOffTrack() {
                // As the navigation service does: recalculate from where the rider is.
                events.add("offTrack");
                // The recalculated departure is later checked against the off-track point, so the
                // head of lastLocations holds the newest position.
                Location location = navigationManager.lastLocations.getFirst();
                navigationManager.recalculate(new Waypoint(null, location.getLatitude(), location.getLongitude()));
            }
        });
        navigationManager.setRecalculateListener(new NavigationManager.NavigationRecalculateListener() {
            @Override
            public void onNavigationStartRecalculating() {
                events.add("recalculating");
            }

            @Override
            public void onNavigationRecalculationFail() {
                events.add("failed");
            }

            @Override
            public void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary) {
                events.add("recalculated");
            }
        });
        navigationManager.setLifecycleListener(new LifecycleEvents(events));
        // Navigation starts on a list holding this one itinerary, and the start adds "started" to
        // the events.
        navigationManager.startNavigation(Collections.singletonList(itinerary), itinerary);

        // Along the first leg, the distance left goes down and the step is announced.
        List<GeoPoint> geometry = ItineraryUtils.getGeometry(itinerary);
        // Entry 1 of indicesOfWaypointsInGeometry is the geometry index of the Step waypoint;
        // entry 0 is the departure.
        int step = itinerary.getFirstSection().indicesOfWaypointsInGeometry[1];
        // Riding points 0..step gives step midpoints plus one end position, so step + 1 progress
        // updates; for step = 4 that is five points, four midpoints and the end.
        ride(navigationManager, geometry.subList(0, step + 1));
        assertEquals(step + 1, progresses.size());
        assertTrue(progresses.get(step).distanceToArrival < progresses.get(0).distanceToArrival);
        // The first position is the middle of the first segment, so about half that segment is
        // already behind the rider; the tolerance is 12 m.
        assertEquals(itinerary.distances.total - geometry.get(0).distanceTo(geometry.get(1)) / 2, progresses.get(0).distanceToArrival, 12.0);
        // Only the start and the Step waypoint so far; riding on the route raised no off-track
        // event.
        assertEquals(Arrays.asList("started", "waypoint Step"), events);

        // 400 m off the route: the recalculation goes from there to what is left (the arrival).
        GeoPoint offTrack = new GeoPoint(geometry.get(step).latitude - 0.0036, geometry.get(step).longitude);
        // This position sets off onNavigationOffTrack, whose recalculation answers asynchronously
        // over HTTP.
        navigationManager.updateLocation(location(offTrack));
        // Waits up to 100 × 20 ms, about 2 s, and idles the main looper each turn so that
        // callbacks posted there run.
        for (int i = 0; i < 100 && !events.contains("recalculated"); i++) {
            Thread.sleep(20);
            idle();
        }
        // The recalculation events come only after the off-track one, in this order, and none of
        // them is "failed".
        assertEquals(Arrays.asList("started", "waypoint Step", "offTrack", "recalculating", "recalculated"), events);
        Itinerary recalculated = navigationManager.getCurrentItinerary();
        // The new itinerary starts at the off-track point and skips Step, which has already been
        // reached.
        assertEquals(offTrack.latitude, recalculated.getDeparture().latitude, 1e-6);
        assertEquals(ARRIVAL.latitude, recalculated.getArrival().latitude, 1e-6);

        // Riding the new itinerary to its end reaches the arrival, once.
        ride(navigationManager, ItineraryUtils.getGeometry(recalculated));
        // Riding the recalculated geometry ends with the arrival event.
        assertEquals("arrival", events.get(events.size() - 1));
        // The arrival is reported once, even though the last position is sent after the route's
        // end has been reached.
        assertEquals(1, Collections.frequency(events, "arrival"));
        assertTrue(navigationManager.getCurrentProgress().isLastItineraryInstruction);
        assertFalse(events.contains("failed"));
    }

    /**
     * Requests itineraries and waits for the callback, polling up to 100 × 20 ms while idling the
     * main looper.
     */
    List<Itinerary> load(ItineraryRequest request) throws Exception {
        final List<Itinerary> result = new ArrayList<>();
        final Throwable[] failure = new Throwable[1];
        itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
            @Override
            public void success(List<Itinerary> itineraries) {
                result.addAll(itineraries);
            }

            @Override
            public void failure(Response response, Throwable error) {
                // Keeps the error so the waiting loop stops and the test fails with its cause.
                failure[0] = error;
            }
        });
        for (int i = 0; i < 100 && result.isEmpty() && failure[0] == null; i++) {
            Thread.sleep(20);
            idle();
        }
        if (failure[0] != null) {
            // Wraps the error so the test fails with the cause in its trace.
            throw new AssertionError(failure[0]);
        }
        // Fails when no itineraries came within the wait, and also when the server answered with
        // an empty list.
        assertNotNull(result.isEmpty() ? null : result);
        return result;
    }

    /**
     * Positions in the middle of each segment of the line, then at its end.
     */
    static void ride(NavigationManager navigationManager, List<GeoPoint> line) {
        for (int i = 1; i < line.size(); i++) {
            GeoPoint from = line.get(i - 1), to = line.get(i);
            navigationManager.updateLocation(location(new GeoPoint((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2)));
        }
        navigationManager.updateLocation(location(line.get(line.size() - 1)));
        // Runs any callbacks that the updates posted to the main looper before the caller checks
        // the events.
        idle();
    }

    static void idle() {
        // Runs every task queued on Robolectric's main looper, on the test thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only latitude and longitude are set; time, speed and altitude keep their defaults.
     */
    static Location location(GeoPoint point) {
        Location location = new Location("test");
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        return location;
    }

    static List<String> types(List<Itinerary> itineraries) {
        List<String> types = new ArrayList<>();
        for (Itinerary itinerary : itineraries) {
            types.add(itinerary.type);
        }
        return types;
    }

    /**
     * Records only the start, the intermediate waypoint and the arrival; the other lifecycle calls
     * leave the list alone.
     */
    static class LifecycleEvents implements NavigationManager.NavigationLifecycleListener {
        final List<String> events;

        LifecycleEvents(List<String> events) {
            this.events = events;
        }

        @Override
        public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
            events.add("started");
        }

        @Override
        public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {
            // The waypoint title goes into the event, so the test can see which waypoint was
            // reached.
            events.add("waypoint " + waypoint.title);
        }

        @Override
        public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
            events.add("arrival");
        }

        @Override
        public void onNavigationResumed() {
        }

        @Override
        public void onNavigationPaused() {
        }

        @Override
        public void onNavigationStopped() {
        }

        @Override
        public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
        }

        @Override
        public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
        }

        @Override
        public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {
        }

        @Override
        public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {
        }
    }
}
