/*
 * Carries the ClientFailure of a failed account fetch, kept by the ClientFailureEvent base.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class GetUserFailedEvent extends ClientFailureEvent {

    public GetUserFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
