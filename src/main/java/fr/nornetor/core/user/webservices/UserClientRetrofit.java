/*
 * Talks to the user web service through a Retrofit-generated UserContract and keeps the account
 * held by AccountManager in step with the server's responses. Each public method checks its input,
 * enqueues an asynchronous request, and reports the outcome to the given callback or, when the
 * callback is null, as an event on the bus; updateUserOptions, sendUserLogs and downloadUserData
 * report only to a callback. Fetching the account also runs a one-time merge of locally changed
 * options, guarded by the USER_OPTIONS_SYNCED preference flag, and then copies the server's
 * options into preferences. The fetch, delete, log and download calls retry retryable failures by
 * calling themselves again with an incremented attempt counter.
 */
package fr.nornetor.core.user.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserLogs;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.utils.UserOptionsUtils;
import fr.nornetor.core.user.webservices.events.GetUserFailedEvent;
import fr.nornetor.core.user.webservices.events.GetUserSuccessEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountFailedEvent;
import fr.nornetor.core.user.webservices.events.OnRemoveAccountSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersFailedEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserParametersSuccessEvent;
import fr.nornetor.core.user.webservices.events.UpdateUserSuccessEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class UserClientRetrofit implements UserClient {

    public Context context;
    public SharedPreferencesRepository prefs;
    public AppBus bus;
    /**
     * Request interface generated from the Retrofit instance in the constructor; every network
     * call in this class goes through it.
     */
    public UserContract client;
    /**
     * Holds the locally stored account; responses are saved here, and delete, log and download
     * read the user id from it.
     */
    public AccountManager accountManager;

    public UserClientRetrofit(Context context, SharedPreferencesRepository prefs, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.prefs = prefs;
        this.bus = bus;
        this.client = restAdapter.create(UserContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void getUserAccount(final String userId, final NornetorCallback<User> callback) {
        // Starts the attempt counter at 0 for the retry logic below.
        getUserAccount(userId, callback, 0);
    }

    /**
     * tryNumber counts retries already made: a failure is retried while tryNumber is below 3, so a
     * request that keeps failing retryably runs at tryNumber 0, 1, 2 and 3, four requests in all,
     * before the failure is reported.
     */
    public void getUserAccount(final String userId, final NornetorCallback<User> callback, final int tryNumber) {
        // A null or empty id fails at once with an UNKNOWN failure and no network request; the
        // callback, or the bus if there is none, receives it.
        if (Strings.isNullOrEmpty(userId)) {
            ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "GetUserAccount - userIdIsNull");
            if (callback != null) {
                callback.onFailure(clientFailure);
            } else {
                bus.post(new GetUserFailedEvent(clientFailure));
            }
            return;
        }

        Call<User> getUserQuery = client.getUser(userId);
        getUserQuery.enqueue(new CommonRetrofitCallback<User>(context, new NornetorCallback<User>() {
            @Override
            public void onSuccess(final User user) {
                // Stores the fetched user before the merge, so the account is saved even when the
                // options were already synced and the merge is skipped.
                accountManager.saveUser(user);

                // Until the flag is set, every successful fetch compares each stored option with
                // its default; once set, server options simply replace local ones.
                if (!prefs.getBoolean("USER_OPTIONS_SYNCED")) {
                    boolean hasLocalChanges = false;

                    // An option whose stored value differs from its default counts as a local
                    // choice and replaces the server value in the fetched user; for example, voice
                    // guide stored as false against a default of true sets the user's vocalGuide
                    // to false.
                    boolean voiceGuideValue = prefs.getBoolean(context.getString(R.string.prefs_navigation_voice_guide_value));
                    if (voiceGuideValue != UserOptionsUtils.defaultVocalGuidePrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().vocalGuide = voiceGuideValue;
                    }

                    boolean vibrationsValue = prefs.getBoolean(context.getString(R.string.prefs_navigation_vibrations_value));
                    if (vibrationsValue != UserOptionsUtils.defaultVibrationsPrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().vibrations = vibrationsValue;
                    }

                    boolean recalculateValue = prefs.getBoolean(context.getString(R.string.prefs_navigation_recalculate_value));
                    if (recalculateValue != UserOptionsUtils.defaultRecalculPrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().automaticRecalcul = recalculateValue;
                    }

                    boolean notificationsValue = prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_value));
                    if (notificationsValue != UserOptionsUtils.defaultNotificationsPrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().notifications = notificationsValue;
                    }

                    boolean saveTracesValue = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_save_value));
                    if (saveTracesValue != UserOptionsUtils.defaultSaveTracesPrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().saveTraces = saveTracesValue;
                    }

                    boolean activityDetectionValue = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_activity_detection_value));
                    if (activityDetectionValue != UserOptionsUtils.defaultActivityDetectionPrefsValue()) {
                        hasLocalChanges = true;
                        user.getOptions().activityDetection = activityDetectionValue;
                    }

                    // With local changes, the merged user is saved and its options uploaded; the
                    // flag is set only when the upload succeeds, so a failed upload leaves the
                    // merge to run again on the next fetch. Without changes the flag is set
                    // straight away. The upload runs asynchronously, so preferences are written
                    // below before it finishes.
                    if (hasLocalChanges) {
                        accountManager.saveUser(user);
                        updateUserOptions(user, user.getOptions(), new NornetorCallback<UserOptions>() {
                            @Override
                            public void onSuccess(UserOptions options) {
                                prefs.editBoolean("USER_OPTIONS_SYNCED", true);
                            }

                            @Override
                            public void onFailure(ClientFailure clientFailure) {

                            }
                        });
                    } else {
                        prefs.editBoolean("USER_OPTIONS_SYNCED", true);
                    }
                }

                // Always override local options from user-api
                UserOptionsUtils.toSharedPrefs(context, prefs, user.getOptions());

                // Callback takes precedence over the bus: GetUserSuccessEvent is posted only when
                // no callback was given.
                if (callback != null) {
                    callback.onSuccess(user);
                } else {
                    bus.post(new GetUserSuccessEvent(user));
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // Retryable failures restart the whole fetch, including the empty-id check, with
                // the same callback; only once retries end, or for a non-retryable failure, are
                // the account checks and reporting below reached.
                if (clientFailure.isRetryable() && tryNumber < 3) {
                    int newRetry = tryNumber + 1;
                    getUserAccount(userId, callback, newRetry);
                } else {
                    if (clientFailure.getType() == ClientFailure.Type.UNAUTHORIZED || clientFailure.getType() == ClientFailure.Type.FORBIDDEN
                            || clientFailure.getType() == ClientFailure.Type.NOT_FOUND) {
                        // Account refused or missing server side: disconnect the user
                        accountManager.unsetUser();
                    }

                    if (callback != null) {
                        callback.onFailure(clientFailure);
                    } else {
                        bus.post(new GetUserFailedEvent(clientFailure));
                    }
                }
            }
        }));
    }

    @Override
    public void updateUser(User user, final NornetorCallback<User> callback) {
        String s = "user: " + user;

        // A null user fails with BAD_REQUEST before any request, reported to the callback or else
        // as UpdateUserFailedEvent.
        if (user == null) {
            Logs.error(this, "user is null");
            ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(clientFailure);
            } else {
                bus.post(new UpdateUserFailedEvent(clientFailure));
            }
            return;
        }

        // The id is taken from the user itself, and the whole user object is sent as the request
        // body.
        String userId = user.getId();

        Call<User> updateUserQuery = client.updateUser(userId, user);
        updateUserQuery.enqueue(new CommonRetrofitCallback<User>(context, new NornetorCallback<User>() {
            @Override
            public void onSuccess(User responseUser) {
                // Saves the user returned by the server rather than the one sent, so any changes
                // the server made are what is kept locally.
                accountManager.saveUser(responseUser);

                // Post OnUserAccountUpdatedEvent
                bus.post(new OnUserAccountUpdatedEvent());

                // OnUserAccountUpdatedEvent has already been posted whether or not a callback
                // exists; only the success event depends on the callback being null.
                if (callback != null) {
                    callback.onSuccess(responseUser);
                } else {
                    bus.post(new UpdateUserSuccessEvent(responseUser));
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                if (callback != null) {
                    callback.onFailure(clientFailure);
                } else {
                    bus.post(new UpdateUserFailedEvent(clientFailure));
                }
            }
        }));
    }

    /**
     * Upload user parameters to user API
     */
    @Override
    public void updateUserParameters(User user, UserParameters parameters, final NornetorCallback<UserParameters> callback) {
        String s = "user: " + user + ", " + parameters;

        // Either argument being null fails with BAD_REQUEST before any request; the logged message
        // is the same for both cases.
        if (user == null || parameters == null) {
            Logs.error(this, "parameters is null");
            ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(clientFailure);
            } else {
                bus.post(new UpdateUserParametersFailedEvent(clientFailure));
            }
            return;
        }

        String userId = user.getId();
        Call<UserParameters> updateUserParametersQuery = client.updateUserParameters(userId, parameters);
        updateUserParametersQuery.enqueue(new CommonRetrofitCallback<UserParameters>(context, new NornetorCallback<UserParameters>() {
            @Override
            public void onSuccess(UserParameters parameters) {
                // Applies the returned parameters to the account stored in AccountManager at
                // response time, not to the user passed in; if no account is stored then, nothing
                // is saved but the events and callback still fire.
                User user = accountManager.getUser();
                if (user != null) {
                    user.setParameters(parameters);
                    accountManager.saveUser(user);
                }

                // Post OnUserAccountUpdatedEvent
                bus.post(new OnUserAccountUpdatedEvent());

                if (callback != null) {
                    callback.onSuccess(parameters);
                } else {
                    bus.post(new UpdateUserParametersSuccessEvent(parameters));
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                if (callback != null) {
                    callback.onFailure(clientFailure);
                } else {
                    bus.post(new UpdateUserParametersFailedEvent(clientFailure));
                }
            }
        }));
    }

    /**
     * Upload user options to user API
     */
    @Override
    public void updateUserOptions(User user, UserOptions options, final NornetorCallback<UserOptions> callback) {
        String s = "user: " + user + ", " + options;

        // Unlike the other update methods, a null callback means nothing is reported at all,
        // neither this validation failure nor the request's result, since no bus events are
        // posted.
        if (user == null || options == null) {
            Logs.error(this, "parameters is null");
            ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST);
            if (callback != null) {
                callback.onFailure(clientFailure);
            }
            return;
        }

        String userId = user.getId();
        Call<UserOptions> updateUserParametersQuery = client.updateUserOptions(userId, options);
        updateUserParametersQuery.enqueue(new CommonRetrofitCallback<UserOptions>(context, new NornetorCallback<UserOptions>() {
            @Override
            public void onSuccess(UserOptions options) {
                // Same pattern as parameters: the returned options go onto the currently stored
                // account, which is saved only if one exists.
                User user = accountManager.getUser();
                if (user != null) {
                    user.setOptions(options);
                    accountManager.saveUser(user);
                }

                // Post OnUserAccountUpdatedEvent
                bus.post(new OnUserAccountUpdatedEvent());

                if (callback != null) {
                    callback.onSuccess(options);
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                if (callback != null) {
                    callback.onFailure(clientFailure);
                }
            }
        }));
    }

    /**
     * Delete user account
     */
    @Override
    public void deleteAccount(final NornetorCallback<ResponseBody> callback) {
        // Starts the attempt counter at 0; the private overload carries it through retries.
        deleteAccount(callback, 0);
    }

    private void deleteAccount(final NornetorCallback<ResponseBody> callback, final int tryNumber) {
        // The user comes from AccountManager on every attempt rather than from a parameter; with
        // no stored user the call fails with BAD_REQUEST and no request is made.
        User user = accountManager.getUser();
        if (user == null) {
            ClientFailure clientFailure = ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists");
            if (callback != null) {
                callback.onFailure(clientFailure);
            } else {
                bus.post(new OnRemoveAccountFailedEvent(clientFailure));
            }
            return;
        }

        String userId = user.getId();

        Call<ResponseBody> delAccountQuery = client.deleteAccount(userId);
        delAccountQuery.enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The local account is cleared only after the server confirms deletion, and
                // OnUserAccountUpdatedEvent is posted whether or not a callback was given.
                accountManager.unsetUser();

                bus.post(new OnUserAccountUpdatedEvent());
                if (callback != null) {
                    callback.onSuccess(body);
                } else {
                    bus.post(new OnRemoveAccountSuccessEvent());
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // A retryable failure re-runs the whole call, which re-reads the stored user, up to
                // 3 times. Other failures reach the caller.
                if (clientFailure.isRetryable() && tryNumber < 3) {
                    deleteAccount(callback, tryNumber + 1);
                } else {
                    if (callback != null) {
                        callback.onFailure(clientFailure);
                    } else {
                        bus.post(new OnRemoveAccountFailedEvent(clientFailure));
                    }
                }
            }
        }));
    }

    @Override
    public void sendUserLogs(final String log, final NornetorCallback<ResponseBody> callback) {
        sendUserLogs(log, callback, 0);
    }

    private void sendUserLogs(final String log, final NornetorCallback<ResponseBody> callback, final int tryNumber) {
        // Without a stored user the method returns silently: no request is made and the callback
        // is never called.
        if (accountManager.getUser() == null) {
            return;
        }
        // Any exception thrown while building or enqueuing the request is passed to
        // ExceptionsHandler, and the callback is not told.
        try {
            UserLogs logs = new UserLogs();
            logs.logs = log;

            // The id comes from the account stored at this moment, so each retry sends the log for
            // whichever user is then stored.
            Call<ResponseBody> downloadQuery = client.sendUserLogs(accountManager.getUser().getId(), logs);
            downloadQuery.enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {

                // Success goes only to the callback; with no callback the response is ignored.
                @Override
                public void onSuccess(ResponseBody response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    // Retryable failures re-send the same log text with the same callback, up to
                    // 3 times. Other failures reach the caller.
                    if (clientFailure.isRetryable() && tryNumber < 3) {
                        sendUserLogs(log, callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(clientFailure);
                        }
                    }
                }
            }));

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void downloadUserData(final NornetorCallback<ResponseBody> callback) {
        downloadUserData(callback, 0);
    }

    private void downloadUserData(final NornetorCallback<ResponseBody> callback, final int tryNumber) {
        // As with logs, no stored user means no request and no callback.
        if (accountManager.getUser() == null) {
            return;
        }
        try {
            // The raw ResponseBody is handed to the callback unread; on failure, retryable errors
            // re-enter this method, which re-checks the stored user first.
            Call<ResponseBody> downloadQuery = client.downloadUserData(accountManager.getUser().getId());
            downloadQuery.enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    // Retryable failures re-run the download, up to 3 times. Other failures reach
                    // the caller.
                    if (clientFailure.isRetryable() && tryNumber < 3) {
                        downloadUserData(callback, tryNumber + 1);
                    } else {
                        if (callback != null) {
                            callback.onFailure(clientFailure);
                        }
                    }
                }
            }));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

}
