/*
 * Checks Bounds built from points, copied through an Android Parcel, and asked about points,
 * segments and other boxes, including a box that starts empty.
 */
package fr.nornetor.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundsTest {

    @Test
    public void boundsOfPointsSurviveAParcelAndHoldTheirSegments() {
        // The box spans the points: west and east from longitudes -1.6 and -1.2, south and north
        // from latitudes 47.0 and 47.3.
        Bounds bounds = new Bounds(Arrays.asList(new GeoPoint(47.0, -1.6), new GeoPoint(47.3, -1.2)));

        Parcel parcel = Parcel.obtain();
        bounds.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        Bounds read = Bounds.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(-1.6, read.west, 1e-9);
        assertEquals(-1.2, read.east, 1e-9);
        assertEquals(47.3, read.north, 1e-9);
        assertEquals(47.0, read.south, 1e-9);
        // The centre latitude is the midpoint, (47.0 + 47.3) / 2 = 47.15.
        assertEquals(47.15, read.getCenter().getLatitude(), 1e-9);

        // A segment crossing the box with both ends outside it is held through the diagonals.
        assertTrue(read.contains(new GeoSegment(new GeoPoint(47.15, -2.0), new GeoPoint(47.15, -1.0))));
        // At latitude 48.0 the segment lies wholly north of 47.3, so it is not held.
        assertFalse(read.contains(new GeoSegment(new GeoPoint(48.0, -2.0), new GeoPoint(48.0, -1.0))));
    }

    @Test
    public void emptyBoundsContainNothingUntilBoundsAreAdded() {
        Bounds bounds = new Bounds();
        assertFalse(bounds.contains(new GeoPoint(0, 0)));

        bounds.addBounds(new Bounds(2, 4, 3, 0));
        assertTrue(bounds.contains(new GeoPoint(1.5, 3)));
        // After the add the box runs 2 to 4 one way and 0 to 3 the other, so its area is 2 × 3 =
        // 6.
        assertEquals(6, bounds.getArea(), 1e-9);
        // Boxes that only share an edge do not intersect.
        assertFalse(bounds.intersects(new Bounds(4, 5, 3, 0)));
    }
}
