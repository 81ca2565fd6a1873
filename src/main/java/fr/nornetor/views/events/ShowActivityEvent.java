package fr.nornetor.views.events;

import android.content.Intent;

/**
 * Asks the main activity to start the activity of the intent.
 */
public class ShowActivityEvent {

    public Intent intent;

    public ShowActivityEvent(Intent intent) {
        this.intent = intent;
    }
}
