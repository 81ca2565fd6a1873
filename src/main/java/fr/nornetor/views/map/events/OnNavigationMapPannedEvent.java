package fr.nornetor.views.map.events;

/**
 * Sent when the user drags the map during navigation, so it stops following the location.
 */
public class OnNavigationMapPannedEvent {}
