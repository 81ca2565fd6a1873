package fr.nornetor.views.map.events;

/**
 * Sent when the sliding panel goes back to the live tracker.
 */
public class OnBackToLiveTrackerEvent {}
