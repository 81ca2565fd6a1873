package fr.nornetor.core.engine;

/**
 * Anything that can be stored in a {@link GeoSegmentQuadTree}: it stands on one segment.
 */
public interface GeoSegmentable {

    GeoSegment getSegment();
}
