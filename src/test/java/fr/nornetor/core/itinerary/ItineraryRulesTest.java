/*
 * Checks the rules under itinerary requests and answers without any server: the request builder's
 * refusals, and how ItineraryClientOkHttp.readItineraries fills in an answer that lacks fields.
 * The builder reports each refusal by throwing one shared exception constant per reason, so the
 * catches compare by identity. The parsing case reads a JSON string in place and checks the
 * defaults, the bounds and the links between instructions and their section.
 */
package fr.nornetor.core.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.webservices.ItineraryClientOkHttp;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The rules under the itinerary requests and answers: what the request builder refuses, and how
 * the itinerary adapters read an answer with fields missing.
 */
public class ItineraryRulesTest {

    @Test
    public void theRequestBuilderRefusesARequestItCannotSend() {
        Waypoint departure = new Waypoint("A", 48.85, 2.34);
        try {
            // A transport mode is given here, so the single waypoint is the only reason left to
            // refuse this request.
            new ItineraryRequest.Builder().transportModes(Collections.singletonList("BIKE"))
                    .waypoints(Collections.singletonList(departure)).build();
            fail("one waypoint is refused");
        } catch (RequestBuidlerException e) {
            // assertSame works because each reason is a single constant instance, not a new
            // exception per call.
            assertSame(RequestBuidlerException.NotEnougthWaypoints, e);
        }
        try {
            // Two waypoints but no transport mode, so the refusal can only come from the missing
            // mode.
            new ItineraryRequest.Builder().waypoints(departure, new Waypoint("B", 48.86, 2.35)).build();
            fail("a request without transport mode is refused");
        } catch (RequestBuidlerException e) {
            assertSame(RequestBuidlerException.InvalidTransportMode, e);
        }
    }

    @Test
    public void anAnswerWithMissingFieldsIsReadWithDefaults() throws Exception {
        // No bounds, no transport mode, no elevations; the second instruction has no road name.
        List<Itinerary> itineraries = ItineraryClientOkHttp.readItineraries("[{\"id\": \"r1\", \"type\": \"SAFER\","
                + " \"sections\": [{\"geometry\": \"_dqd|A_iymCo}@o}@\", \"bikeDetails\": {\"bikeType\": \"BSS\","
                + " \"distances\": {\"total\": 150},"
                + " \"instructions\": [{\"type\": \"TAKE_ORIENTATION\", \"roadName\": \"Quai Nord\", \"indexInGeometry\": 0},"
                + " {\"type\": \"REACHED_YOUR_DESTINATION\", \"indexInGeometry\": 1}]}}]}]");

        Itinerary itinerary = itineraries.get(0);
        ItinerarySection section = itinerary.getFirstSection();
        // The answer gives no transport mode, yet the section is expected to be read as BIKE.
        assertEquals("BIKE", section.transportMode);
        // The bike type in the answer is "BSS", and the test expects it to be read as "SHARED".
        assertEquals("SHARED", section.bikeDetails.bikeType);
        assertTrue(section.getElevations().isEmpty());
        // The answer has no bounds, yet the test expects them filled in, with a north edge of
        // 48.851.
        assertNotNull(itinerary.bounds);
        assertEquals(48.851, itinerary.bounds.north, 1e-9);
        assertTrue(itinerary.waypoints.isEmpty());
        ItineraryInstruction arrival = section.getInstructions().get(1);
        // The second instruction has no road name in the answer, and it stays null rather than
        // becoming an empty string.
        assertNull(arrival.roadName);
        assertEquals(1, arrival.index);
        // Each instruction is linked back to the very section object that holds it.
        assertSame(section, arrival.section);
        // previous() returns the instruction just before it in the same section.
        assertSame(section.getInstructions().get(0), arrival.previous());
    }
}
