/*
 * Builds the options by reading the local preferences. When a user is signed in and the account
 * has options, the two e-mail choices from that account are laid over them. Saving writes the
 * preferences first and then, for a signed-in user, uploads the whole options object through
 * UserClient. The preferences therefore hold the device toggles whether or not anyone is signed
 * in.
 */
package fr.nornetor.core.user.managers;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.utils.UserOptionsUtils;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

/**
 * Keeps the options in the preferences (UserOptionsUtils). For a signed-in user, the e-mail choices
 * come from the account and each save is uploaded with them.
 */
public class SharedPrefsUserOptionsManager implements UserOptionsManager {

    public Context context;
    public SharedPreferencesRepository prefs;
    public AccountManager accountManager;
    public UserClient client;

    public SharedPrefsUserOptionsManager(Context context, SharedPreferencesRepository prefs, AccountManager accountManager, UserClient client) {
        this.context = context;
        this.prefs = prefs;
        this.accountManager = accountManager;
        this.client = client;
    }

    @Override
    public UserOptions getUserOptions() {
        UserOptions userOptions = UserOptionsUtils.fromSharedPrefs(context, prefs);
        User user = accountManager.isUserConnected() ? accountManager.getUser() : null;
        // Without a user or account options, the e-mail flags keep whatever
        // UserOptionsUtils.fromSharedPrefs put in the object.
        if (user != null && user.getOptions() != null) {
            userOptions.receiveNewsletters = user.getOptions().receiveNewsletters;
            userOptions.receiveActivityEmails = user.getOptions().receiveActivityEmails;
        }
        return userOptions;
    }

    @Override
    public void saveUserOptions(UserOptions userOptions) {
        // Written before the upload, so the local toggles are kept even when no user is signed in
        // or the request fails.
        UserOptionsUtils.toSharedPrefs(context, prefs, userOptions);
        // The upload stores the server's answer in the account (UserClient.updateUserOptions).
        if (accountManager.isUserConnected() && accountManager.getUser() != null) {
            // With a null callback, no result or error reaches the caller of saveUserOptions.
            client.updateUserOptions(accountManager.getUser(), userOptions, null);
        }
    }
}
