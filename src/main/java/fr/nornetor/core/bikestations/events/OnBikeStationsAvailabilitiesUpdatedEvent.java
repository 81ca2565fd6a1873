package fr.nornetor.core.bikestations.events;

import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

/**
 * Posted when fresh availabilities of some bike stations have come from the server.
 */
public class OnBikeStationsAvailabilitiesUpdatedEvent {

    public List<BikeStationAvailability> availabilities;

    public OnBikeStationsAvailabilitiesUpdatedEvent(List<BikeStationAvailability> availabilities) {
        this.availabilities = availabilities;
    }
}
