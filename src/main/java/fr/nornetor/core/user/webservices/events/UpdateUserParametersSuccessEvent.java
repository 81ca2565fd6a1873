/*
 * Carries the UserParameters returned by a successful parameters update.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.UserParameters;

public class UpdateUserParametersSuccessEvent {
    public UserParameters parameters;

    public UpdateUserParametersSuccessEvent(UserParameters parameters) {
        this.parameters = parameters;
    }
}
