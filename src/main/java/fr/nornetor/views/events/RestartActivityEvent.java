package fr.nornetor.views.events;

/**
 * Asks the main activity to recreate itself.
 */
public class RestartActivityEvent {
}
