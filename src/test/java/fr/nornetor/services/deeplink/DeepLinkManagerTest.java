/*
 * Checks how DeepLinkManager turns ACTION_VIEW intents into DeepLinkData. A web route link becomes
 * a flyover stack item whose request lists the link's points in order. A link the manager does not
 * recognise gives null.
 */
package fr.nornetor.services.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStackItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkManagerTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own manager. It is
     * built with the application context and null for the five other arguments, so the paths these
     * links take must run without them.
     */
    private final DeepLinkManager manager = new DeepLinkManager(RuntimeEnvironment.getApplication(), null, null, null, null, null);

    /**
     * Wraps the link in the ACTION_VIEW intent form that getDeepLinkData reads, and returns its
     * result unchanged, null included.
     */
    private DeepLinkData open(String link) {
        return manager.getDeepLinkData(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void aWebRouteLinkOpensTheFlyoverBetweenItsPointsInOrder() {
        // Each point is "latitude,longitude" with an optional third part as its title. The '+' in
        // the query decodes to a space, so "Vieux+Port" becomes the title "Vieux Port".
        DeepLinkData data = open("https://example.org/route?from=46.16,-1.15&to=46.15,-1.17,Vieux+Port");

        SlidingModeStackItem item = data.stackItems.get(0);
        assertEquals(SlidingMode.ITINERARY_FLYOVER, item.slidingMode);
        List<Waypoint> waypoints = item.requestBuilder.getWaypoints();
        // A 1e-9 delta compares the parsed doubles without needing exact binary equality.
        assertEquals(46.16, waypoints.get(0).latitude, 1e-9);
        assertEquals(-1.15, waypoints.get(0).longitude, 1e-9);
        assertEquals(46.15, waypoints.get(1).latitude, 1e-9);
        assertEquals(-1.17, waypoints.get(1).longitude, 1e-9);
        assertEquals("Vieux Port", waypoints.get(1).title);
    }

    @Test
    public void unknownLinksGiveNothing() {
        // Both a non-web scheme and a web path other than /route must give null rather than an
        // empty result.
        assertNull(open("mailto:someone@example.org"));
        assertNull(open("https://example.org/nowhere"));
    }
}
