package fr.nornetor.views.events;

/**
 * Asks the main activity to show its action bar.
 */
public class ShowActionBarEvent {
}
