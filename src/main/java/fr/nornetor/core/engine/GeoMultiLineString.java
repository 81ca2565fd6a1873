package fr.nornetor.core.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Several line geometries (backed by ArrayList). GeoMultiLineStringGsonAdapter reads and writes it
 * as a GeoJSON MultiLineString.
 */
public class GeoMultiLineString extends ArrayList<GeoLineString> implements Serializable {

    public GeoMultiLineString() {
        super();
    }

    /**
     * Bounds of every point of every line. With no point at all the bounds are the empty ones of
     * {@link Bounds#Bounds(List)}, which contain nothing.
     */
    public Bounds getBounds() {
        List<GeoPoint> points = new ArrayList<>();
        for (GeoLineString lineString : this) {
            points.addAll(lineString);
        }
        return new Bounds(points);
    }
}
