/*
 * Refers to a bike parking either as an object or by id. The boxed Long parkingId stays null when
 * the object constructor is used.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.parkings.BikeParking;

public class OnParkingSelectedEvent {

    public BikeParking parking;
    public Long parkingId;

    public OnParkingSelectedEvent(BikeParking parking) {
        this.parking = parking;
    }

    public OnParkingSelectedEvent(long id) {
        parkingId = id;
    }
}
