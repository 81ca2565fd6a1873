package fr.nornetor.core.geolocation.events;

/**
 * Posted when a location provider is turned on or off.
 */
public class LocationManagerProviderUpdateEvent {
}
