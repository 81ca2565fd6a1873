package fr.nornetor.core.geoagglos;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoPoint;

/**
 * A metropolitan area the app covers, shown as one marker at its center on the zoomed-out map.
 */
public class GeoAgglo extends BaseModel {
    public long id;
    /**
     * Short lower-case name, e.g. "bordeaux".
     */
    public String code;
    public String longName;
    public GeoPoint center;
}
