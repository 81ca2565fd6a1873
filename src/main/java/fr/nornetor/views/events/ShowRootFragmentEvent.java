package fr.nornetor.views.events;

/**
 * Asks the main activity to pop every fragment above the root; the listener is called after.
 */
public class ShowRootFragmentEvent {

    private ShowRootFragmentListener listener;

    public ShowRootFragmentEvent() {
    }

    public ShowRootFragmentEvent(ShowRootFragmentListener listener) {
        this.listener = listener;
    }

    public ShowRootFragmentListener getListener() {
        return listener;
    }

    public interface ShowRootFragmentListener {
        void onRootFragmentShown();
    }
}
