package fr.nornetor.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.nornetor.core.engine.comparators.GeoSegmentableDistanceToGeoPointComparator;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The navigation finds the route segments near the user through the quad tree, nearest first, and
 * the map frames geometries through their bounds.
 */
public class SegmentSearchTest {

    private static GeoSegmentable segment(GeoPoint start, GeoPoint end) {
        GeoSegment segment = new GeoSegment(start, end);
        return () -> segment;
    }

    @Test
    public void nearbySegmentsOfARouteComeNearestFirst() {
        GeoLineString route = new GeoLineString();
        for (int i = 0; i <= 200; i++) {
            route.add(new GeoPoint(45.0 + i * 0.0005, 5.0));
        }
        GeoSegmentQuadTree quadTree = new GeoSegmentQuadTree(new Bounds(4.9, 5.1, 45.2, 44.9));
        for (int i = 1; i < route.size(); i++) {
            assertTrue(quadTree.add(segment(route.get(i - 1), route.get(i))));
        }
        // 200 segments split the root node, and a segment out of the tree's bounds is refused.
        assertTrue(quadTree.children != null);
        assertFalse(quadTree.add(segment(new GeoPoint(46.0, 5.0), new GeoPoint(46.1, 5.0))));

        GeoPoint user = new GeoPoint(45.05012, 5.0001);
        List<GeoSegmentable> nearby = quadTree.search(Bounds.fromGeoPoint(user, 30));
        Collections.sort(nearby, new GeoSegmentableDistanceToGeoPointComparator(user));

        // The user stands on the 101st segment, 45.05 to 45.0505.
        assertEquals(45.05, nearby.get(0).getSegment().getStart().getLatitude(), 1e-9);
        for (int i = 1; i < nearby.size(); i++) {
            assertTrue(nearby.get(i - 1).getSegment().distanceTo(user) <= nearby.get(i).getSegment().distanceTo(user));
        }
    }

    @Test
    public void geometriesAreFramedWithAMarginAndAboveTheSlideUp() {
        GeoLineString first = new GeoLineString();
        first.add(new GeoPoint(45.0, 5.0));
        first.add(new GeoPoint(45.5, 5.2));
        GeoLineString second = new GeoLineString();
        second.add(new GeoPoint(46.0, 4.0));
        GeoMultiLineString geometry = new GeoMultiLineString();
        geometry.add(first);
        geometry.add(second);

        Bounds bounds = geometry.getBounds();
        assertEquals(4.0, bounds.west, 1e-9);
        assertEquals(5.2, bounds.east, 1e-9);
        assertEquals(46.0, bounds.north, 1e-9);
        assertEquals(45.0, bounds.south, 1e-9);

        Bounds display = BoundsExtensionsKt.expandToDisplay(bounds);
        assertTrue(display.contains(bounds) && display.west < bounds.west && display.north > bounds.north);

        // Above the slide-up, the geometry fills the upper half of the frame.
        Bounds upper = BoundsExtensionsKt.expandToUpperScreen(bounds);
        assertTrue(upper.contains(bounds));
        assertEquals(bounds.south, upper.midLatitude, 1e-9);
        // The geometry's own bounds are left as they were.
        assertEquals(45.0, bounds.south, 1e-9);

        assertFalse(new GeoMultiLineString().getBounds().contains(new GeoPoint(45.5, 5.0)));
    }
}
