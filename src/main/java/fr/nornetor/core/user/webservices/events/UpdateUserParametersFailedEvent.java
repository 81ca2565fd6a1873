/*
 * Carries the ClientFailure of a failed parameters update, kept by the ClientFailureEvent base.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.events.ClientFailureEvent;

public class UpdateUserParametersFailedEvent extends ClientFailureEvent {

    public UpdateUserParametersFailedEvent(ClientFailure failure) {
        super(failure);
    }
}
