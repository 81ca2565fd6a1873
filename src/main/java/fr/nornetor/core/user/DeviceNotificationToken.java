package fr.nornetor.core.user;

/**
 * The device's push notification token, sent to the user API.
 */
public class DeviceNotificationToken {

    public String token;

    public DeviceNotificationToken(String token) {
        this.token = token;
    }
}
