package fr.nornetor.views.events;

/**
 * Posted when the app's base data has been loaded.
 */
public class OnBaseAppDataLoadedEvent {
}
