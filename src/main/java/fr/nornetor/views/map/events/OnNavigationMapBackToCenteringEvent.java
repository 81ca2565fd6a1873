/*
 * Declares no fields or constructor, so its type alone is the signal.
 */
package fr.nornetor.views.map.events;

public class OnNavigationMapBackToCenteringEvent {}
