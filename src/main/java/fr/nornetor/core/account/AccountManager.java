package fr.nornetor.core.account;

import fr.nornetor.core.user.User;

/**
 * The signed-in user's account: the user, the authorization token sent with every request, and the
 * device's push notification token.
 */
public interface AccountManager {

    /**
     * Whether the app offers accounts at all (the account module).
     */
    boolean isAvailable();

    /**
     * A user and an authorization token are stored.
     */
    boolean isUserConnected();

    User getUser();

    void saveUser(User user);

    /**
     * Signs the user out: forgets the user, the authorization token and the device's registration.
     */
    void unsetUser();

    /**
     * The value of the Authorization header, e.g. "Token 9944b0...".
     */
    String getAuthorizationToken();

    void saveAuthorizationToken(String token);

    String getDeviceNotificationToken();

    boolean isDeviceRegistered();

    /**
     * Gets the device's push notification token and has it uploaded for the signed-in user.
     */
    void createDeviceNotificationToken();
}
