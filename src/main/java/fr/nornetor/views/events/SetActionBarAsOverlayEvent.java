package fr.nornetor.views.events;

/**
 * Asks the main activity to make its action bar background transparent.
 */
public class SetActionBarAsOverlayEvent {
}
