package fr.nornetor.views.events;

import android.content.Intent;

/**
 * Asks the main activity to start the activity of the intent and finish itself.
 */
public class ReplaceActivityEvent {

    public Intent intent;

    public ReplaceActivityEvent(Intent intent) {
        this.intent = intent;
    }
}
