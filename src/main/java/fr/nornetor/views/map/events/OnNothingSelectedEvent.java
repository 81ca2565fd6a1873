package fr.nornetor.views.map.events;

/**
 * Sent when the sliding panel goes back to showing nothing selected.
 */
public class OnNothingSelectedEvent {}
