package fr.nornetor.views.events;

/**
 * Asks the main activity to make its action bar background opaque again.
 */
public class UnsetActionBarAsOverlayEvent {
}
