package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;

/**
 * Carries the address picked on the map, in the search or among the user places.
 */
public class OnAddressSelectedEvent {

    public GeoAddress geoAddress;

    public OnAddressSelectedEvent(GeoAddress geoAddress) {
        this.geoAddress = geoAddress;
    }
}
