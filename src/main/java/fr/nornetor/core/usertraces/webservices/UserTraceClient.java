package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.usertraces.UserTrace;

/**
 * Uploads the connected user's traces.
 */
public interface UserTraceClient {

    /**
     * Sends the trace and waits for the server (so it runs off the main thread).
     *
     * @return true once the server has stored it
     */
    boolean send(UserTrace userTrace);
}
