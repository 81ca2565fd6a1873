package fr.nornetor.views.map.events;

/**
 * Sent to the map listeners once the map has stopped moving; isUserScroll tells whether the user
 * moved it.
 */
public class OnScrollEvent {

    public boolean isUserScroll;

    public OnScrollEvent(boolean isUserScroll) {
        this.isUserScroll = isUserScroll;
    }
}
