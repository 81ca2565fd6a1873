package fr.nornetor.views.map.events;

/**
 * Asks the map to show the user places again after one changed.
 */
public class ForceRefreshUserPlacesEvent {}
