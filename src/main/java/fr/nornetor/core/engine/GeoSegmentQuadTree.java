/*
 * Indexes GeoSegmentable items in a quadtree of Bounds so that a rectangular query only visits
 * nodes overlapping it. Items enter through add, which checks the root bounds, and insert then
 * walks down to every child whose bounds contain the item's segment. A leaf holds items until it
 * has more than MAX_ELEMENTS, then split creates four quadrants and re-inserts its items into
 * them. search returns every item of each overlapping leaf, so results are candidates, not exact
 * matches.
 */
package fr.nornetor.core.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GeoSegmentQuadTree {

    /**
     * This value is static and shared by every tree, and it is read on each leaf insert, so
     * changing it affects later splits in all trees.
     */
    public static int MAX_ELEMENTS = 50;

    /**
     * children is null while this node is a leaf. Once it is set, segments is null and items live
     * only in the children.
     */
    public List<GeoSegmentQuadTree> children = null;
    public final Bounds bounds;

    public List<GeoSegmentable> segments;

    public final int depth;

    public GeoSegmentQuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    public GeoSegmentQuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public GeoSegmentQuadTree(double west, double east, double north, double south, int depth) {
        this(new Bounds(west, east, north, south), depth);
    }

    public boolean add(GeoSegmentable segmentable) {
        GeoSegment geoSegment = segmentable.getSegment();

        if (!bounds.contains(geoSegment)) {
            // The segment is out of our bounds
            return false;
        } else {
            // The segment is in our bounds
            insert(geoSegment, segmentable);
            return true;
        }
    }

    public final void insert(GeoSegment geoSegment, GeoSegmentable segmentable) {
        // An item goes to each child that contains its segment, so it can be stored in several
        // leaves, or in none if no child contains it.
        if (this.children != null) {
            // There are already children, check where to put this segment
            for (GeoSegmentQuadTree child : this.children) {
                if (child.bounds.contains(geoSegment)) {
                    child.insert(geoSegment, segmentable);
                }
            }
        } else {
            // There are no children
            if (this.segments == null)
                this.segments = new ArrayList<>();

            this.segments.add(segmentable);

            // If we exceeded MAX_ELEMENTS, split the tree
            if (this.segments.size() > MAX_ELEMENTS && depth < 40) {
                split();
            }
        }
    }

    public final void split() {
        Bounds half = bounds;

        children = new ArrayList<>(4);
        // Children are ordered north-west, north-east, south-west, south-east, and each takes half
        // of both spans.
        children.add(new GeoSegmentQuadTree(half.west, half.midLongitude, half.north, half.midLatitude, depth + 1));
        children.add(new GeoSegmentQuadTree(half.midLongitude, half.east, half.north, half.midLatitude, depth + 1));
        children.add(new GeoSegmentQuadTree(half.west, half.midLongitude, half.midLatitude, half.south, depth + 1));
        children.add(new GeoSegmentQuadTree(half.midLongitude, half.east, half.midLatitude, half.south, depth + 1));

        List<GeoSegmentable> segmentables = segments;

        // Clearing segments marks this node as internal. The re-inserts take the children branch
        // because children is already set.
        segments = null;

        // Re-insert the segments into the children
        for (GeoSegmentable segmentable : segmentables) {
            insert(segmentable.getSegment(), segmentable);
        }
    }

    public List<GeoSegmentable> search(Bounds bounds) {
        List<GeoSegmentable> result = new ArrayList<>();
        search(bounds, result);
        return result;
    }

    public final void search(Bounds bounds, Collection<GeoSegmentable> collection) {
        // Subtrees whose bounds miss the query are skipped entirely.
        if (!this.bounds.intersects(bounds))
            return;

        if (children == null) {
            // This tree is a leaf
            if (this.segments != null) {
                // Add all of this leaf's segments without further filtering
                collection.addAll(this.segments);
            }
        } else {
            for (GeoSegmentQuadTree child : children) {
                child.search(bounds, collection);
            }
        }
    }
}
