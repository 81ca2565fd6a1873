package fr.nornetor.views.events;

/**
 * Asks the main activity to hide its action bar.
 */
public class HideActionBarEvent {
}
