/*
 * Posted on the bus when a sign-in without a callback fails, carrying its ClientFailure.
 */
package fr.nornetor.core.account.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class OnLoginFailedEvent extends ClientFailureEvent {

    public OnLoginFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
