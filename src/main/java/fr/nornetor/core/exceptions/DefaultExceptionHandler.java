/*
 * Handles any reported throwable by printing its stack trace to standard error.
 */
package fr.nornetor.core.exceptions;

public class DefaultExceptionHandler implements ExceptionHandler {

    @Override
    public void handle(Throwable throwable) {
        throwable.printStackTrace();
    }
}
