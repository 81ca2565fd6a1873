package fr.nornetor.views.map.events;

/**
 * Asks the map view to redraw.
 */
public class MapInvalidateEvent {}
