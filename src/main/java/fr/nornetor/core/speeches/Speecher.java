package fr.nornetor.core.speeches;

/**
 * Speaks the voice guidance.
 */
public interface Speecher {

    /**
     * Where the speech engine stands: a text can be spoken only once INITIALIZATION_SUCCESS.
     */
    enum State {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZATION_SUCCESS,
        INITIALIZATION_FAILURE
    }

    /**
     * Starts the speech engine, unless it is already started or starting.
     */
    void init();

    /**
     * Shuts the engine down and starts it again, in the current language.
     */
    void reset();

    State getState();

    /**
     * Queues the text after what is being said; nothing is said until the engine is ready.
     */
    void say(String text);

    /**
     * Stops what is being said and drops what was queued.
     */
    void stop();
}
