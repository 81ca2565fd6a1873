/*
 * Signs the user in with Apple through Firebase Auth's OAuth provider, then sends the resulting
 * Firebase ID token to the app's authentication client. The client's answer comes back as
 * OnLoginSuccessEvent or OnLoginFailedEvent on the bus, and those events are handled by the
 * @Subscribe methods. The flow runs in this order: onCreate configures the provider and
 * FirebaseAuth, init calls autoConnect, and connect shows a loader and opens the provider sign-in.
 * Every outcome dismisses the loader and then either closes the fragment, shows an error toast, or
 * navigates on. When an authenticationListener is set, a successful login is reported to it
 * instead of opening the user profile.
 */
package fr.nornetor.views.acounts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.OAuthProvider;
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
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.settings.SettingsUserProfileFragment_;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class MyAccountAuthenticationAppleFragment extends BaseFragment
        implements ActionBarOverlayed, NoActionBar
{


    // =========== Modèle ===========

    @Inject
    public AuthenticationClient authenticationClient;
    @Inject
    public Analytics analytics;

    /**
     * Configured once in onCreate; connect calls build on it each time a sign-in starts.
     */
    public OAuthProvider.Builder provider;
    /**
     * Set when connect shows the loader. It stays on screen until a failure callback or a login
     * event dismisses it.
     */
    public Dialog loader;
    public FirebaseAuth mAuth;

    /**
     * When non-null, a successful login pops the navigation with a callback to this listener
     * instead of opening the profile screen.
     */
    public AuthenticationListener authenticationListener; // Optional listener


    // =========== LIFECYCLE ===========

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider ID "apple.com" selects Apple as the OAuth provider. The only scope
        // requested is email.
        provider = OAuthProvider.newBuilder("apple.com");
        ArrayList<String> scopes =
                new ArrayList<String>() {
                    {
                        add("email");
                    }
                };
        provider.setScopes(scopes);
        // Sends the language code of the device locale, for example "en" for an English
        // locale.
        provider.addCustomParameter("locale", Locale.getDefault().getLanguage());
        mAuth = FirebaseAuth.getInstance();
    }
    @Override
    public void onStart() {
        super.onStart();

        // Firebase returns a pending result when a provider sign-in started earlier is still in
        // progress, for example after the activity was recreated; otherwise it returns null. These
        // listeners only format a message.
        Task<AuthResult> pending = mAuth.getPendingAuthResult();
        if (pending != null) {
            pending.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            String message = "checkPending:onSuccess:" + authResult;
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            String message = "checkPending:onFailure: " + e;
                        }
                    });
        }
    }

    public void init() {
        autoConnect();
    }

    // =========== GUI ===========

    public void connect() {
        // If no activity is attached, requireNonNull throws, the catch below reports the
        // exception, and no sign-in starts.
        try {

            // Display le loader
            loader = Dialogs.loader(uiContext);
            loader.setCancelable(true);

            mAuth.startActivityForSignInWithProvider(Objects.requireNonNull(getLifecycleActivity()), provider.build())
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            String message = "activitySignIn:onSuccess:" + authResult.getUser();

                            FirebaseUser user = authResult.getUser();

                            // Passing true forces a fresh ID token. On success the loader stays
                            // visible, because the authentication client reports the outcome later
                            // through a bus event.
                            user.getIdToken(true)
                                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String idToken = task.getResult().getToken();
                                                authenticationClient.loginWithFirebase(idToken);
                                            } else {
                                                // A token failure is handled like a sign-in failure:
                                                // the loader is hidden, the error is reported, and
                                                // the fragment is closed.
                                                String error = "Handle error : " + task.getException();
                                                dismissLoader();
                                                ExceptionsHandler.handle(task.getException());
                                                bus.post(new PopFragmentEvent());
                                            }
                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            String message = "activitySignIn:onFailure : " + e;
                            dismissLoader();
                            ExceptionsHandler.handle(e);
                            bus.post(new PopFragmentEvent());
                        }
                    });
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    // Delayed and run on the UI thread by MyAccountAuthenticationAppleFragment_
    public void autoConnect() {
        connect();
    }

    /**
     * Dialogs.dismiss receives whatever loader connect stored, including null if connect never got
     * that far.
     */
    public void dismissLoader() {
        Dialogs.dismiss(loader);
    }

    // =========== CALLBACK ===========

    @Subscribe
    public void onLoginSuccess(OnLoginSuccessEvent event) {

        // Masque le loader
        dismissLoader();

        // Analytics
        analytics.signIn(AuthenticationMethod.APPLE);

        // Toast
        toastManager.show(getString(R.string.common_welcome) + ' '
                + (Strings.isNullOrEmpty(event.user.getUsername()) ? event.user.getEmail() : event.user.getUsername()) + '!');

        // Callback
        if(authenticationListener != null) {
            // Pops with the value 2, and the pop event carries a callback that tells the listener
            // the login used the APPLE method.
            PopFragmentEvent popEvent = new PopFragmentEvent(2);
            popEvent.listener = () -> authenticationListener.onUserAuthenticated(AuthenticationMethod.APPLE);
            bus.post(popEvent);
        } else {
            // Open profil
            bus.post(new ShowRootPlusFragmentEvent(SettingsUserProfileFragment_.builder().build()));
        }
    }

    /**
     * A BAD_REQUEST failure keeps the fragment open and shows a wrong-credentials toast. Every
     * other failure type is reported as a LoginFailedException, and the fragment is closed.
     */
    @Subscribe
    public void onLoginFailed(OnLoginFailedEvent event) {

        // Masque le loader
        dismissLoader();

        // Suivant le type d'erreur
        if(event.getFailure().getType() == ClientFailure.Type.BAD_REQUEST) {
            toastManager.error(R.string.account_register_feedback_wrongCredentials);
        } else {
            ExceptionsHandler.handle(new LoginFailedException(event.getFailure()));

            // Close
            bus.post(new PopFragmentEvent());
        }
    }

    /**
     * Must be called before the login succeeds for the listener branch of onLoginSuccess to take
     * effect.
     */
    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only formats the request code, result code and each extra (for example "extra : (k=v)")
        // into local strings. Nothing is delivered to the sign-in flow.
        String result = requestCode + ":" + resultCode + ":" + intent;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                for(String key : bundle.keySet()) {
                    String extra = "extra : (" + key + "=" + bundle.get(key) + ")";
                }
            }
        }
    }
}
