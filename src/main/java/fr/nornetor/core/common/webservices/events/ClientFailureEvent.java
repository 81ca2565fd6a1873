package fr.nornetor.core.common.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * Carries a ClientFailure as an event. The no-argument constructor leaves failure null until the
 * field is assigned.
 */
public class ClientFailureEvent {
    public ClientFailure failure;

    public ClientFailureEvent() {
    }

    /**
     * @param failure {@link ClientFailure}
     */
    public ClientFailureEvent(ClientFailure failure) {
        this.failure = failure;
    }

    public ClientFailure getFailure() {
        return failure;
    }
}
