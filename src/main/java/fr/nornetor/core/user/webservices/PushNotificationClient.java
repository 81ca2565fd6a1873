package fr.nornetor.core.user.webservices;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Registers the device's push notification token for the signed-in user.
 */
public interface PushNotificationClient {

    /**
     * Sends the stored token and waits for the answer (to be called off the main thread); null when
     * there is no token or the request could not be made.
     */
    Response<ResponseBody> createDeviceNotificationToken();
}
