package fr.nornetor.views.events;

/**
 * Asks the main activity to close the app.
 */
public class KillAppEvent {
}
