/*
 * Signs the user in with a Google account and hands the result to the app's authentication client.
 * init calls connect, which shows a cancelable loader, signs out of any earlier Google session and
 * opens the sign-in screen. onActivityResult then trades the returned server auth code for an
 * access token over HTTP and passes that token to loginWithGooglePlus. Login outcomes arrive as
 * OnLoginSuccessEvent or OnLoginFailedEvent through the two @Subscribe methods. Failures during
 * the token exchange call onLoginFailed directly, so both paths share the same handling.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.common.webservices.ClientFailure;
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

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountAuthenticationGoogleFragment extends BaseFragment
		implements ActionBarOverlayed, NoActionBar, OrientationPortaitOnly {

    @Inject public Analytics analytics;

    @Inject public AuthenticationClient authenticationClient;
	@Inject public OkHttpClient okHttpClient;

	/* *********************************************************************************************
	*
	* Attributes
    *
    * *********************************************************************************************/

	public GoogleSignInClient client;
	/**
	 * Created in connect and dismissed by both subscribers; null until connect has run.
	 */
	public Dialog loader;
	/**
	 * Optional: when set, a successful login passes GOOGLE to it through the pop event instead of
	 * opening the profile screen.
	 */
	public AuthenticationListener authenticationListener;

    /* *********************************************************************************************
    *
    * Inheritance
    *
    * *********************************************************************************************/

	@Override
	public void inject() {
		((App)appContext).getDirectInjector().inject(this);
	}

    /* *********************************************************************************************
     *
     * Actions
     *
     * *********************************************************************************************/

    public void init() {
		// Sign-in starts as soon as init runs, with no user action.
		autoConnect();
    }

	public void autoConnect() {
        connect();
	}

	public void connect() {
        // Without a UI context no loader can be shown, so sign-in does not start.
        if (uiContext == null) return;

        try {
			loader = Dialogs.loader(uiContext);
			loader.setCancelable(true);

            // requestServerAuthCode asks Google for a one-time code tied to the given server
            // client id, with forceCodeForRefreshToken true; onActivityResult exchanges that code
            // for a token.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .requestServerAuthCode(appContext.getString(R.string.key_google_server_client_id), true)
                    .build();

            // Kept in a field so the sign-out completion callback can build the sign-in intent
            // from it; 9001 is the request code onActivityResult checks for.
            client = GoogleSignIn.getClient(getLifecycleActivity(), options);

            // No use of silent login, always forces authentication
            client.signOut().addOnCompleteListener(getLifecycleActivity(), task -> startActivityForResult(client.getSignInIntent(), 9001));
        } catch (Exception e) {
            // Any exception while building the client or starting sign-in is shown to the user as
            // an error toast and logged.
            toastManager.error(R.string.common_google_play_services_update_text);

            ExceptionsHandler.handle(e);
        }
	}

    /* *********************************************************************************************
    *
    * Events
    *
    * *********************************************************************************************/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String strData = requestCode + ":" + resultCode + ":" + data;

		if(data != null) {
			Bundle bundles = data.getExtras();
			if(bundles != null && !bundles.isEmpty()) {
				for(String key : bundles.keySet()) {
					strData = "extra : ("+key+"="+bundles.get(key)+")";
				}
			}
		}

        // Only results for request code 9001, the one connect uses, go through the token exchange.
        if (requestCode == 9001) {
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and that
                // case lands in the matching catch below.
                Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = signIn.getResult(ApiException.class);

                // Form fields of an OAuth 2.0 authorization-code grant, sending the account's
                // server auth code to be traded for tokens.
                FormBody body = new FormBody.Builder()
                        .add("grant_type", "authorization_code")
                        .add("client_id", appContext.getString(R.string.key_google_server_client_id))
                        .add("client_secret", "YOUR_GOOGLE_CLIENT_SECRET")
                        .add("redirect_uri", "")
                        .add("code", account.getServerAuthCode())
                        .build();

                Request request = new Request.Builder()
                        .url("https://www.googleapis.com/oauth2/v4/token")
                        .post(body)
                        .build();

                OkHttpClient client = new OkHttpClient();
                // enqueue runs the request asynchronously, so both callbacks run on OkHttp's own
                // threads, not on the main thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call request, final IOException e) {
                        ExceptionsHandler.handle(e);

                        // A network failure becomes an UNKNOWN failure, which onLoginFailed logs
                        // before popping the fragment.
                        onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Failure from OkHttp Call " + e.getMessage())));
                    }

                    @Override
                    public void onResponse(Call request, Response response) throws IOException {
                        // The body can only be read once, so keep it for the failure message
                        String jsonString = null;
                        try {
                            jsonString = response.body().string();
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // getString throws JSONException when access_token is absent, for
                            // example when the reply is an error object, so that case also ends in
                            // onLoginFailed.
                            String token = jsonObject.getString("access_token");

                            // The return value is not read here; this fragment learns the login
                            // result only through the onLoginSuccess and onLoginFailed
                            // subscribers.
                            authenticationClient.loginWithGooglePlus(token);
                        } catch (JSONException e) {
                            ExceptionsHandler.handle(e);

                            // Reuses the body text read above, because the body cannot be read a
                            // second time, so the log shows what the server actually sent.
                            String message = response == null ? "Response is null" : response.body() == null ? "Response body is null" : jsonString;
                            onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Failure from Json response (json:" + message + ") " + e.getMessage())));
                        }
                    }
                });
            }  catch (ApiException e) {
                // The numeric status and its CommonStatusCodes name both go into the message, so a
                // cancelled sign-in can be told apart from other errors.
                onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Google SignIn ApiException : " + e.getStatusCode() + " (" + CommonStatusCodes.getStatusCodeString(e.getStatusCode()) + ")")));
            } catch (Exception e) {
                // Any other exception from the steps above is also reported as an UNKNOWN failure.
                onLoginFailed(new OnLoginFailedEvent(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "Google SignIn ApiException : " + e.getMessage() + ")")));
            }
        } else if (resultCode == 9011) {
            connect();
        }
    }

    /* *********************************************************************************************
    *
    * Subscribers
    *
    * *********************************************************************************************/

	@Subscribe
	public void onLoginFailed(OnLoginFailedEvent event) {
		// Both outcomes dismiss the loader before doing anything else.
		dismissLoader();

		// BAD_REQUEST is shown as wrong credentials and the fragment stays open; every other
		// failure type is logged and the fragment is popped.
		if(event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST) {
		    toastManager.error(R.string.account_register_feedback_wrongCredentials);
		} else {
		    ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));

			bus.post(new PopFragmentEvent());
		}
	}

	@Subscribe
	public void onLoginSuccess(OnLoginSuccessEvent event) {
		dismissLoader();

		// Analytics separates a newly created account from a returning user.
		if(event.user.hasJustRegistered()) {
			analytics.signUp(AuthenticationMethod.GOOGLE);
		} else {
			analytics.signIn(AuthenticationMethod.GOOGLE);
		}

		// Greets by username, falling back to the email when the username is null or empty; an
		// empty username gives the welcome text, a space, the email and an exclamation mark.
		toastManager.show(getString(R.string.common_welcome) + ' ' + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + '!');

		if(authenticationListener != null) {
			PopFragmentEvent popEvent = new PopFragmentEvent(2);
			// The listener runs as the pop event's callback, not immediately, so it is notified
			// from the pop handling.
			popEvent.listener = () -> authenticationListener.onUserAuthenticated(AuthenticationMethod.GOOGLE);

			bus.post(popEvent);
		} else {
			// Without a listener, a new profile fragment is built and shown through
			// ShowRootPlusFragmentEvent.
			bus.post(new ShowRootPlusFragmentEvent(SettingsUserProfileFragment_.builder().build()));
		}
	}

    /* *********************************************************************************************
    *
    * Utils
    *
    * *********************************************************************************************/

    public void dismissLoader() {
        Dialogs.dismiss(loader);
    }

	public void setAuthenticationListener(AuthenticationListener authenticationListener) {
		// Only a listener set before the success event arrives changes what onLoginSuccess does.
		this.authenticationListener = authenticationListener;
	}
}
