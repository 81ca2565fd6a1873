package fr.nornetor.views.events;

/**
 * Asks the main activity to pop fragments: number of them, or, with until set, down to the
 * first fragment of that name. The listener is called after.
 */
public class PopFragmentEvent {

    public int number = 1;

    public String until;

    public PopFragmentListener listener;

    public PopFragmentEvent() {
    }

    public PopFragmentEvent(int number) {
        this.number = number;
    }

    public PopFragmentEvent(PopFragmentListener listener) {
        this.listener = listener;
    }

    public interface PopFragmentListener {
        void onFragmentPop();
    }
}
