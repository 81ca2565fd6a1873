/*
 * Exception built from an action and a ClientFailure. Its message is the action, then the failure
 * type in parentheses, with " : " and the failure message added only when that message is
 * non-empty.
 */
package fr.nornetor.core.common.webservices.events;

import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.utils.Strings;

public class ClientFailureException extends Exception {
    public String action = "ClientFailure";

    /**
     * @param action  Action {@link String}
     * @param failure {@link ClientFailure}
     */
    public ClientFailureException(String action, ClientFailure failure) {
        super(action + " (" + failure.getType()
                + (!Strings.isNullOrEmpty(failure.getMessage()) ? " : " + failure.getMessage() : "")
                + ')');
        this.action = action;
    }
}
