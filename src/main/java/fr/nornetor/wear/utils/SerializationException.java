package fr.nornetor.wear.utils;

/**
 * Unchecked failure of SerializationUtils, carrying the IOException that caused it.
 */
public class SerializationException extends RuntimeException {

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
