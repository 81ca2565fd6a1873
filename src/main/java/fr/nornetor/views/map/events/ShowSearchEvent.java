package fr.nornetor.views.map.events;

/**
 * Asks the map screen to open the search.
 */
public class ShowSearchEvent {}
