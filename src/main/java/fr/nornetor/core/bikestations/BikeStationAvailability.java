/*
 * Holds a station's availability snapshot apart from the station itself. fromStation copies the
 * snapshot out of a BikeStation, and BikeStation.updateAvailability copies it back in.
 */
package fr.nornetor.core.bikestations;

import org.joda.time.DateTime;

public class BikeStationAvailability {
    public long id;
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public BikeStation.Status status;
    public DateTime updated;

    public BikeStationAvailability() {
    }

    public static BikeStationAvailability fromStation(BikeStation bikeStation) {
        BikeStationAvailability bikeStationAvailability = new BikeStationAvailability();
        // id is a primitive long here, so a station with a null id makes this unboxing throw
        // NullPointerException.
        bikeStationAvailability.id = bikeStation.id;
        bikeStationAvailability.availableBikes = bikeStation.availableBikes;
        bikeStationAvailability.availablePlaces = bikeStation.availablePlaces;
        bikeStationAvailability.status = bikeStation.status;
        bikeStationAvailability.capacity = bikeStation.capacity;
        bikeStationAvailability.updated = bikeStation.updated;
        return bikeStationAvailability;
    }

    public boolean isUpToDate() {
        // Uses the same five-minute freshness rule as BikeStation.isUpToDate; a null time is never
        // up to date.
        return this.updated != null && this.updated.isAfter(new DateTime().minusMinutes(5));
    }
}
