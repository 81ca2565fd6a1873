package fr.nornetor.views.events;

/**
 * Asks the main activity to empty its fragment stack.
 */
public class ClearFragmentsEvent {
}
