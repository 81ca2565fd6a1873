package fr.nornetor.core.logs;

/**
 * Receives the SDK's log lines.
 */
public interface LogHandler {

    void log(String text);
}
