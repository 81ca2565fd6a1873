package fr.nornetor.views.map.events;

/**
 * Asks to start recording a ride with the live tracker.
 */
public class StartLiveTrackingEvent {}
