/*
 * Identifies a bike station either by object or by id. Each constructor fills one field and leaves
 * the other null, which is why the id is a boxed Long.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.bikestations.BikeStation;

public class OnBikeStationSelectedEvent {

    public BikeStation station;

    public Long stationId;

    public OnBikeStationSelectedEvent(BikeStation station) {
        this.station = station;
    }

    public OnBikeStationSelectedEvent(long id) {
        this.stationId = id;
    }
}
