package fr.nornetor.core.engine.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegmentable;

import java.util.Comparator;

/**
 * Orders segmentables by the distance from their segment to a point, nearest first.
 */
public class GeoSegmentableDistanceToGeoPointComparator implements Comparator<GeoSegmentable> {

    public final GeoPoint geoPoint;

    public GeoSegmentableDistanceToGeoPointComparator(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public int compare(GeoSegmentable first, GeoSegmentable second) {
        return Double.compare(first.getSegment().distanceTo(geoPoint), second.getSegment().distanceTo(geoPoint));
    }
}
