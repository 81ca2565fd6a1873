package fr.nornetor.core.user;

/**
 * Logs the user sends to support.
 */
public class UserLogs {

    public String logs;
}
