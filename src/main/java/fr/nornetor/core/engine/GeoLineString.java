package fr.nornetor.core.engine;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Line geometry: its points in order (backed by ArrayList). GeoLineStringGsonAdapter reads and
 * writes it as a GeoJSON LineString.
 */
public class GeoLineString extends ArrayList<GeoPoint> implements Serializable {

    public GeoLineString() {
        super();
    }
}
