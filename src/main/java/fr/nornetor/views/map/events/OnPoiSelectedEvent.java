/*
 * Holds a Poi or its id. The constructor used decides which field is non-null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.pois.Poi;

public class OnPoiSelectedEvent {

    public Poi poi;

    public Long poiId;

    public OnPoiSelectedEvent(Poi poi) {
        this.poi = poi;
    }

    public OnPoiSelectedEvent(long id) {
        poiId = id;
    }
}
