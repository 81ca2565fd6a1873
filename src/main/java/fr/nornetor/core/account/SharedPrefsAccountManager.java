/*
 * Stores the account in three string preferences: the user as JSON from UserGsonAdapter, the
 * Authorization header value, and the device's push token. A user counts as signed in only when
 * both the header value and a readable user are stored. A missing or unreadable user JSON
 * therefore counts as signed out. Signing out writes null to all three keys.
 * createDeviceNotificationToken asks Firebase for the token asynchronously, stores it, and then
 * enqueues a one-time WorkManager job whose worker class is looked up by name at run time.
 */
package fr.nornetor.core.account;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.webservices.adapters.UserGsonAdapter;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.FirebaseUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

/**
 * Keeps the account in the preferences: the user as the user API's JSON, the tokens as strings.
 */
public class SharedPrefsAccountManager implements AccountManager {

    /**
     * These are the preference keys; renaming one loses the values already stored under the old
     * name.
     */
    public static final String PREFS_USER = "account_user";
    public static final String PREFS_AUTHORIZATION_TOKEN = "account_authorization_token";
    public static final String PREFS_DEVICE_NOTIFICATION_TOKEN = "account_device_notification_token";

    /**
     * Uploads the device token; named rather than imported, as it is built with the app's injector.
     */
    public static final String UPLOAD_TOKEN_WORKER = "fr.nornetor.services.workers.UploadFirebaseTokenWorker";

    public Context context;
    public SharedPreferencesRepository prefs;

    public SharedPrefsAccountManager(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.ACCOUNT.isAvailable(context);
    }

    @Override
    public boolean isUserConnected() {
        // The token is checked first, so the user JSON is parsed only when a token exists.
        return !Strings.isNullOrEmpty(getAuthorizationToken()) && getUser() != null;
    }

    @Override
    public User getUser() {
        String json = prefs.getString(PREFS_USER);
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }
        try {
            // A value that fails to parse is reported and treated as no user, which also makes
            // isUserConnected false.
            return UserGsonAdapter.getInstance().fromJson(json);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void saveUser(User user) {
        // A null user is stored as null instead of being serialized.
        prefs.editString(PREFS_USER, user == null ? null : UserGsonAdapter.getInstance().toJson(user));
    }

    @Override
    public void unsetUser() {
        // Each key is written with null, the same value saveUser uses to clear the user.
        prefs.editString(PREFS_USER, null);
        prefs.editString(PREFS_AUTHORIZATION_TOKEN, null);
        prefs.editString(PREFS_DEVICE_NOTIFICATION_TOKEN, null);
    }

    @Override
    public String getAuthorizationToken() {
        return prefs.getString(PREFS_AUTHORIZATION_TOKEN);
    }

    @Override
    public void saveAuthorizationToken(String token) {
        prefs.editString(PREFS_AUTHORIZATION_TOKEN, token);
    }

    @Override
    public String getDeviceNotificationToken() {
        return prefs.getString(PREFS_DEVICE_NOTIFICATION_TOKEN);
    }

    /**
     * The token is kept once its upload is planned; the worker retries it.
     */
    @Override
    public boolean isDeviceRegistered() {
        // A stored token only means the upload was queued, not that the server has received it.
        return !Strings.isNullOrEmpty(getDeviceNotificationToken());
    }

    @Override
    public void createDeviceNotificationToken() {
        try {
            // The lambda runs when Firebase delivers the token, possibly after this method has
            // returned. Its own try stops failures from escaping into the Firebase callback.
            FirebaseUtils.getToken(token -> {
                try {
                    // Stored before the worker lookup, so isDeviceRegistered turns true even if
                    // finding or enqueueing the worker then fails.
                    prefs.editString(PREFS_DEVICE_NOTIFICATION_TOKEN, token);
                    // Class.forName throws if the class is absent from the app, and asSubclass
                    // throws if it is not a ListenableWorker. Both end in the catch below.
                    Class<? extends ListenableWorker> worker = Class.forName(UPLOAD_TOKEN_WORKER).asSubclass(ListenableWorker.class);
                    WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(worker).build());
                } catch (Exception e) {
                    ExceptionsHandler.handle(e);
                }
            });
        } catch (Exception e) {
            // No Firebase app on this device
            ExceptionsHandler.handle(e);
        }
    }
}
