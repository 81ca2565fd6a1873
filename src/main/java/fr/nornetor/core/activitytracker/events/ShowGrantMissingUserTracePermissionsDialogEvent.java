package fr.nornetor.core.activitytracker.events;

/**
 * Asks the main screen to show the dialog about the permissions that trace recording is missing.
 */
public class ShowGrantMissingUserTracePermissionsDialogEvent {
}
