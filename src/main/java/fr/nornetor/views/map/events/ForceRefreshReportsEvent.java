package fr.nornetor.views.map.events;

/**
 * Asks the map to fetch the reports again.
 */
public class ForceRefreshReportsEvent {}
