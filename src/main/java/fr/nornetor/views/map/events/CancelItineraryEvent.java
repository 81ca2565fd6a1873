package fr.nornetor.views.map.events;

/**
 * Asks the map screen to drop the itineraries it shows.
 */
public class CancelItineraryEvent {}
