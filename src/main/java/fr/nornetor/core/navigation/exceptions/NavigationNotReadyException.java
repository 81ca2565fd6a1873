package fr.nornetor.core.navigation.exceptions;

/**
 * Thrown when a position or preview is asked before navigation was started.
 */
public class NavigationNotReadyException extends Exception {

    public NavigationNotReadyException(String message) {
        super(message);
    }
}
