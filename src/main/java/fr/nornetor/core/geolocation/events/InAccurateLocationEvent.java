package fr.nornetor.core.geolocation.events;

/**
 * Posted when the device location is too inaccurate to be used.
 */
public class InAccurateLocationEvent {
}
