package fr.nornetor.core.geolocation.events;

/**
 * Posted when the device location changes.
 */
public class LocationUpdatedEvent {
}
