/*
 * Carries the ClientFailure of a failed account removal, kept by the ClientFailureEvent base.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnRemoveAccountFailedEvent extends ClientFailureEvent {

    public OnRemoveAccountFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
