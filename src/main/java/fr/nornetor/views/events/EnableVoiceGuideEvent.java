package fr.nornetor.views.events;

/**
 * Asks the main activity to turn the voice guide on or off.
 */
public class EnableVoiceGuideEvent {

    public boolean enable;

    public EnableVoiceGuideEvent(boolean enable) {
        this.enable = enable;
    }
}
