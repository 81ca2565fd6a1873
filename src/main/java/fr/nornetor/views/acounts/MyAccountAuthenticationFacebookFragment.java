package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.settings.SettingsUserProfileFragment_;
import fr.macs.tourism.R;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Fragment responsible to log or sign up a {@link User} with SSO account.
 */
public class MyAccountAuthenticationFacebookFragment extends BaseFragment
        implements ActionBarOverlayed, NoActionBar, OrientationPortaitOnly {
    /**
     * {@link AuthenticationClient} injected object.
     */
    @Inject
    public AuthenticationClient authenticationClient;
    /**
     * {@link Analytics} injected object.
     */
    @Inject
    public Analytics analytics;
    /**
     * Callback for the Facebook SSO remote service.
     */
    public CallbackManager callbackManager;
    /**
     * Listener dedicated to register / login authentication.
     * See {@link AuthenticationListener} to known the defined methods.
     */
    public AuthenticationListener authenticationListener;
    /**
     * Facebook button, see Facebook sdk.
     */
    public LoginButton btnFacebookLogin;
    /**
     * Loader to show in case of waiter.
     */
    public Dialog loader;
    /**
     * Callback invoked when a success register occurred on the backend.
     *
     * @param event {@link OnLoginSuccessEvent}
     */
    @Subscribe
    public void onLoginSuccess(OnLoginSuccessEvent event) {
        // The loader is dismissed first so it never stays over the screen shown next, whichever
        // branch runs below.
        dismissLoader();

        // analytics
        if (event.user.hasJustRegistered()) {
            // hasJustRegistered() is the only thing that separates a sign-up from a sign-in in
            // analytics; both arrive through this same event.
            analytics.signUp(AuthenticationMethod.FACEBOOK);
        } else {
            analytics.signIn(AuthenticationMethod.FACEBOOK);
        }

        // welcome user
        toastManager.show(getString(R.string.common_welcome) + ' ' + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + '!');

        // if inside register process, we move to next step
        if (this.authenticationListener != null) {
            // The lambda reads authenticationListener when it is invoked, not now, so the null
            // check above only holds if the field is not cleared before the pop handler calls it.
            PopFragmentEvent evt = new PopFragmentEvent(2);
            evt.listener = () -> MyAccountAuthenticationFacebookFragment.this.authenticationListener.onUserAuthenticated(AuthenticationMethod.FACEBOOK);
            bus.post(evt);
        }
        // in other cases, we just return to settings page with user profil
        else {
            // Without a register flow, the login was started on its own, so the profile screen is
            // shown on top of the root.
            bus.post(new ShowRootPlusFragmentEvent(SettingsUserProfileFragment_.builder().build()));
        }
    }
    /**
     * Callback invoked when a failed register occurred on the backend.
     *
     * @param event {@link OnLoginFailedEvent}
     */
    @Subscribe
    public void onLoginFailed(OnLoginFailedEvent event) {
        dismissLoader();
        // Every failure is reported, including wrong credentials, before the user sees any
        // message.
        ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));

        // back-end indicates a bad request
        if (event.getFailure() != null && event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST) {
            // A null failure falls into the unknown-error branch; both branches leave the screen.
            this.toastManager.error(R.string.account_register_feedback_wrongCredentials);
            bus.post(new PopFragmentEvent());
        }

        // unknown error
        else {
            this.toastManager.error(R.string.common_error_unknown);
            bus.post(new PopFragmentEvent());
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // LIFECYCLE
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must exist before init() registers the button callback on it and before
        // onActivityResult forwards to it.
        this.callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // WIDGETS
    // -----------------------------------------------------------------------------------------------------------------

    public void init() {
        // The loader is only created and made cancelable here; it is not shown.
        this.loader = Dialogs.loader(uiContext);
        this.loader.setCancelable(true);

        // Logging out and clearing the token means the button click starts a new login instead of
        // acting on a session that is already open.
        LoginManager.getInstance().logOut();

        AccessToken.setCurrentAccessToken(null);
        this.btnFacebookLogin.setPermissions(Collections.singletonList("email"));
        // Binding the button to this fragment sends the login result to this fragment's
        // onActivityResult.
        this.btnFacebookLogin.setFragment(this);

        // These callbacks only fire when onActivityResult forwards the result to callbackManager.
        this.btnFacebookLogin.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String message = "onSuccess (" + loginResult.getAccessToken() + ')';
                // Nothing comes back from this call; the screen only reacts to the backend result
                // through the @Subscribe handlers.
                MyAccountAuthenticationFacebookFragment.this.loginWithAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                MyAccountAuthenticationFacebookFragment.this.dismissLoader();
                // A cancel leaves the screen without an error message.
                MyAccountAuthenticationFacebookFragment.this.bus.post(new PopFragmentEvent());
            }

            @Override
            public void onError(FacebookException exception) {
                // SDK errors are typed UNKNOWN, so they always get the unknown-error message and
                // never the wrong-credentials one.
                MyAccountAuthenticationFacebookFragment.this.onLoginFailed(new OnLoginFailedEvent(
                        ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Facebook error : " + exception.getMessage())));
            }
        });

        // Order matters: in the subclass the button is clicked after 1 s, and the screen closes
        // itself after 10 s even if no result has come in.
        this.autoConnect();
        this.autoDismissLoader();
    }

    /**
     * Resume Facebook authentication to register or log the current {@link User}.
     *
     * @param token facebook token
     */
    public void loginWithAccessToken(AccessToken token) {
        // token must not be null.
        String socialToken = token.getToken();
        this.authenticationClient.loginWithFacebook(socialToken);
    }

    /**
     * Simulate a click on the facebook button, to simulate a connection.
     */
    public void autoConnect() {
        this.connect();
    }

    /**
     * Dismiss the loader and leave the screen.
     */
    public void autoDismissLoader() {
        this.dismissLoader();
        this.bus.post(new PopFragmentEvent());
    }

    // -----------------------------------------------------------------------------------------------------------------
    // FACEBOOK AUTHENTICATION
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Simulate a click on facebook login button to simulate a login process.
     */
    public void connect() {
        // Needs btnFacebookLogin bound, which holds only between onViewChanged and onDestroyView.
        this.btnFacebookLogin.callOnClick();
    }

    /**
     * Forwards the login result to the Facebook SDK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = requestCode + ":" + resultCode + ":" + data;
        // Without this forward, none of the FacebookCallback methods would ever run.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // LOADER
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Dismiss the current loader.
     */
    public void dismissLoader() {
        Dialogs.dismiss(this.loader);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // LISTENERS
    // -----------------------------------------------------------------------------------------------------------------

    public void setAuthenticationListener(AuthenticationListener listener) {
        // Must be set before the login succeeds; it decides which branch onLoginSuccess takes.
        this.authenticationListener = listener;
    }
}
