/*
 * Base for settings screens that save user account changes to the server. A subclass calls
 * syncUserParameters or syncUserOptions, which shows the waiting indicator, reads the current user
 * from the injected AccountManager and hands the change to UserClient together with one of the
 * shared callbacks. Each callback shows a message, calls the subclass hook onUserAccountUpdated
 * and hides the indicator, on success and on failure alike, so the indicator goes away however the
 * request ends. Both sync methods dereference the injected fields, so injection must run before
 * either is called.
 */
package fr.nornetor.views.settings;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.macs.tourism.R;

import javax.inject.Inject;

public abstract class SettingsBaseUserAccountFragment extends BasePreferenceFragment {

    @Inject
    public AccountManager accountManager;

    @Inject
    public UserClient userClient;

    /**
     * Fills accountManager and userClient through the app's direct injector; appContext must be an
     * App instance or the cast throws.
     */
    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    /**
     * Hook run after every save attempt, whether it succeeded or failed.
     */
    public abstract void onUserAccountUpdated();

    /**
     * The callbacks differ only in result type. None reads its result or error, so the message
     * shown depends only on which branch runs.
     */
    public NornetorCallback<UserParameters> syncUserParametersCallback = new NornetorCallback<UserParameters>() {
        @Override
        public void onSuccess(UserParameters result) {
            inform(R.string.account_feedback_save_success);
            onUserAccountUpdated();
            hideWaiter();
        }

        @Override
        public void onFailure(ClientFailure error) {
            alert(R.string.account_feedback_save_failure);
            onUserAccountUpdated();
            hideWaiter();
        }
    };
    public NornetorCallback<UserOptions> syncUserOptionsCallback = new NornetorCallback<UserOptions>() {
        @Override
        public void onSuccess(UserOptions result) {
            inform(R.string.account_feedback_save_success);
            onUserAccountUpdated();
            hideWaiter();
        }

        @Override
        public void onFailure(ClientFailure error) {
            alert(R.string.account_feedback_save_failure);
            onUserAccountUpdated();
            hideWaiter();
        }
    };
    public NornetorCallback<User> syncUserCallback = new NornetorCallback<User>() {
        @Override
        public void onSuccess(User result) {
            inform(R.string.account_feedback_save_success);
            onUserAccountUpdated();
            hideWaiter();
        }

        @Override
        public void onFailure(ClientFailure error) {
            alert(R.string.account_feedback_save_failure);
            onUserAccountUpdated();
            hideWaiter();
        }
    };

    /**
     * The waiter shown here is hidden only by syncUserParametersCallback, so that callback has to
     * be the one passed to the client.
     */
    public void syncUserParameters(UserParameters params) {
        showWaiter();
        User user = accountManager.getUser();
        userClient.updateUserParameters(user, params, syncUserParametersCallback);
    }

    public void syncUserOptions(UserOptions options) {
        showWaiter();
        User user = accountManager.getUser();
        userClient.updateUserOptions(user, options, syncUserOptionsCallback);
    }

}
