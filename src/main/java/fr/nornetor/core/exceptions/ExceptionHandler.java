package fr.nornetor.core.exceptions;

/**
 * Receives the exceptions the SDK does not handle itself.
 */
public interface ExceptionHandler {

    void handle(Throwable throwable);
}
