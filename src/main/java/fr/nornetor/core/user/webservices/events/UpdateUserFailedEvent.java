/*
 * Carries the ClientFailure of a failed account update, kept by the ClientFailureEvent base.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class UpdateUserFailedEvent extends ClientFailureEvent {

    public UpdateUserFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
