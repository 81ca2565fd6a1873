/*
 * Checks SlidingModeStack against a real Otto bus: the test object registers itself for three
 * event types and appends whatever the stack posts to a list, and the second test also records the
 * stack's listener calls. setUp builds a fresh bus and stack before each test. The tests push
 * sheets, check size and current mode, then pop with popWithEvent, which returns true while there
 * is a sheet to pop and false once the stack is empty.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The map's bottom sheet back stack: which sheet a new one replaces, and what going back posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingModeStackTest {

    /**
     * Receives, in posting order, each event of the three subscribed types that reaches the bus;
     * the assertions read its size and its entries.
     */
    private final List<Object> posted = new ArrayList<>();
    private Context context;
    private SlidingModeStack stack;

    @Subscribe
    public void onNothingSelected(OnNothingSelectedEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onBackToNavigation(OnBackToNavigationEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onStation(OnBikeStationSelectedEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppBusOtto bus = new AppBusOtto();
        // Registering before the stack is built means the subscribe methods above hear every event
        // the stack posts.
        bus.register(this);
        stack = new SlidingModeStack(context, bus, null);
    }

    @Test
    public void backFromASheetOpenedDuringNavigationReturnsToNavigation() {
        // The assertions only compare this object by identity, so an empty itinerary list is
        // enough.
        CurrentFeedbackableItineraries itineraries = new CurrentFeedbackableItineraries(null, new ArrayList<>());
        stack.push(SlidingModeStackItem.navigation(context, itineraries));
        stack.push(SlidingModeStackItem.address(context, new GeoAddress(new GeoPoint(46.16, -1.15))));
        BikeStation station = new BikeStation();
        stack.push(SlidingModeStackItem.station(context, station));

        // The station sheet replaces the address sheet; navigation stays underneath.
        assertEquals(2, stack.size());
        assertEquals(SlidingMode.BIKE_STATION, stack.currentMode());

        // One pop removes the station sheet and posts a single back-to-navigation event that
        // carries the very itineraries object pushed first.
        assertTrue(stack.popWithEvent());
        assertEquals(1, posted.size());
        assertSame(itineraries, ((OnBackToNavigationEvent) posted.get(0)).currentFeedbackableItineraries);
    }

    @Test
    public void backFromTheLastSheetSelectsNothing() {
        List<String> heard = new ArrayList<>();
        // Records the mode name on each new sheet, and "none" once no sheet remains.
        stack.addListener(new SlidingModeStack.SlidingModeStackListener() {
            @Override
            public void onNewSlidingMode(SlidingModeStackItem newSlidingModeItem) {
                heard.add(newSlidingModeItem.slidingMode.name());
            }

            @Override
            public void onNoSlidingMode() {
                heard.add("none");
            }
        });
        stack.push(SlidingModeStackItem.station(context, new BikeStation()));

        // The first pop empties the stack and posts nothing-selected; the second finds nothing,
        // returns false, and adds no event and no listener call.
        assertTrue(stack.popWithEvent());
        assertFalse(stack.popWithEvent());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof OnNothingSelectedEvent);
        // Push gives BIKE_STATION and the emptying pop gives "none"; the failed pop leaves both
        // lists as they were.
        assertEquals(List.of("BIKE_STATION", "none"), heard);
    }
}
