package fr.nornetor.views.map.events;

import fr.nornetor.core.geoagglos.GeoAgglo;

/**
 * Built from the id of the tapped marker, which must be digits only; the receiver loads geoAgglo
 * from it.
 */
public class OnGeoAggloSelectedEvent {

    public GeoAgglo geoAgglo;

    public Long geoAggloId;

    public OnGeoAggloSelectedEvent(String geoAggloId) {
        this.geoAggloId = Long.parseLong(geoAggloId);
    }
}
