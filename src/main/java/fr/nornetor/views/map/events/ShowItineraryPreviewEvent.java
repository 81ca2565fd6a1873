package fr.nornetor.views.map.events;

/**
 * Asks the map screen to show the preview of the selected itinerary.
 */
public class ShowItineraryPreviewEvent {}
