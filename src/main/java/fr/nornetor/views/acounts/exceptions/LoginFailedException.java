package fr.nornetor.views.acounts.exceptions;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * A sign-in that failed for an unexpected reason, reported with the failure's type and message
 * (a null failure gives a null message).
 */
public class LoginFailedException extends Exception {

    public LoginFailedException(ClientFailure failure) {
        super(failure == null ? null : failure.type + ": " + failure.message);
    }
}
