package fr.nornetor.views.map.events;

/**
 * Asks the map screen to go back one step, as the back key does.
 */
public class BackPressedEvent {}
