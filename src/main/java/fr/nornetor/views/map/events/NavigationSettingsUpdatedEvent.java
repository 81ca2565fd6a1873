package fr.nornetor.views.map.events;

/**
 * Sent once the navigation settings (voice guide…) have been changed.
 */
public class NavigationSettingsUpdatedEvent {}
