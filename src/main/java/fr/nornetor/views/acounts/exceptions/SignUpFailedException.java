package fr.nornetor.views.acounts.exceptions;

import fr.nornetor.core.common.webservices.ClientFailure;

/**
 * A registration that failed for an unexpected reason, reported with the failure's type and message
 * (a null failure gives a null message).
 */
public class SignUpFailedException extends Exception {

    public SignUpFailedException(ClientFailure failure) {
        super(failure == null ? null : failure.type + ": " + failure.message);
    }
}
