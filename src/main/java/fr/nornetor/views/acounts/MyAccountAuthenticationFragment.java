/*
 * Drives a sign-in / sign-up screen that works in one of two modes, held in authenticationType,
 * and either takes an email and password or hands off to Google, Apple or Facebook sub-fragments.
 * init() lays out the screen for the current mode and is re-run whenever the mode switches. The
 * email path validates input, shows a waiter, then calls the registration or login client with one
 * shared callback. After a fresh registration, that callback pushes onboarding options and then
 * parameters before completing. Completion in onUserAuthenticated starts a data sync and aligns
 * the backend language. It then either pops this fragment to notify a listener through a bus
 * event, or opens the next screen according to the user's email preferences.
 */
package fr.nornetor.views.acounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.LocaleUtils;
import fr.nornetor.core.utils.PasswordChecker;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.services.SyncUserDataService;
import fr.nornetor.views.acounts.exceptions.LoginFailedException;
import fr.nornetor.views.acounts.exceptions.SignUpFailedException;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.onboarding.OnboardingEmailsIncentiveFragment;
import fr.nornetor.views.onboarding.OnboardingEmailsIncentiveFragment_;
import fr.nornetor.views.onboarding.OnboardingUserSettings;
import fr.nornetor.views.settings.SettingsUserProfileFragment_;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * AndroidAnnotations generates a subclass with a trailing underscore that binds the layout, views,
 * click handlers and fragment arguments; that generated class is what gets instantiated.
 */
@EFragment(R.layout.account_authentication)
public class MyAccountAuthenticationFragment extends BaseFragment implements AuthenticationListener, ActionBarOverlayed, NoActionBar,
    OrientationPortaitOnly {

    /**
     * The mode decides which view groups are shown, whether the terms switches and password
     * strength are enforced, and whether the registration or login client is called.
     */
    public enum AuthenticationType {
        LOGIN,
        REGISTER
    }

    @Inject
    public UserClient userClient;
    @Inject
    public PushNotificationClient pushNotificationClient;
    @Inject
    public Analytics analytics;
    @Inject
    public AuthenticationClient authenticationClient;
    @Inject
    public ToastManager toastManager;

    @Inject
    public ActivityRecognitionManager activityRecognitionManager;

    @Inject
    public RegistrationClient registrationClient;

    @Inject
    public AccountManager accountManager;

    @ViewById
    public TextView txtTitle;
    @ViewById
    public Group grpNotAlreadyMember;
    @ViewById
    public Group grpAlreadyMember;
    @ViewById
    public Group grpForgotPassword;
    @ViewById
    public Group grpCGU;

    @ViewById
    public ImageView btnFacebook;
    @ViewById
    public ImageView btnGoogle;
    @ViewById
    public ImageView btnApple;

    @ViewById
    public EditText edtEmail;

    @ViewById
    public EditText edtPassword;

    @ViewById
    public TextView txtPasswordStrength;

    @ViewById
    public SwitchCompat ckbAllowCGU;

    @ViewById
    public SwitchCompat ckbAllowPrivacyPolicy;
    @ViewById
    public TextView txtAllowCGU, txtAllowPrivacyPolicy;

    /**
     * Can arrive null when the argument is not passed; init() then falls back to REGISTER.
     */
    @FragmentArg
    public AuthenticationType authenticationType;

    /**
     * Read only when a registration succeeds; when null, the onboarding option and parameter
     * updates are skipped entirely.
     */
    @FragmentArg
    public OnboardingUserSettings onboardingUserSettings;

    /**
     * When set, completion pops this fragment and forwards to it; when null, completion navigates
     * to a follow-up screen instead.
     */
    public AuthenticationListener authenticationListener;

    /**
     * Casts appContext to App, so the application context must be that class for injection to
     * work.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Runs after views are bound and again from switchToLogin and switchToRegister, so it sets
     * every group both ways rather than only showing some. For example, LOGIN shows the
     * forgot-password and not-a-member groups and hides the terms and already-member groups.
     */
    @AfterViews
    public void init() {
        // Because init() is re-run on each mode switch, this view event is also logged again on
        // every switch.
        analytics.view("AuthenticationMain");

        // Default values
        if(authenticationType == null) {
            authenticationType = AuthenticationType.REGISTER;
        }

        txtTitle.setText(authenticationType == AuthenticationType.LOGIN ? appContext.getString(R.string.account_login_title) : appContext.getString(R.string.account_register_title));

        grpCGU.setVisibility(authenticationType == AuthenticationType.REGISTER ? View.VISIBLE : View.GONE);
        grpAlreadyMember.setVisibility(authenticationType == AuthenticationType.REGISTER ? View.VISIBLE : View.GONE);

        grpForgotPassword.setVisibility(authenticationType == AuthenticationType.LOGIN ? View.VISIBLE : View.GONE);
        grpNotAlreadyMember.setVisibility(authenticationType == AuthenticationType.LOGIN ? View.VISIBLE : View.GONE);

        // The autofill hints and AutofillManager exist only from API 26 (Android O), so older
        // devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            edtEmail.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
            edtEmail.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            edtPassword.setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
            edtPassword.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            AutofillManager autofillManager =  appContext.getSystemService(AutofillManager.class);
            if (autofillManager != null) {
                autofillManager.requestAutofill(getView());
            }
        }
    }

    @Click
    public void switchToLogin() {
        analytics.view("AuthenticationEmailSignIN");
        authenticationType = AuthenticationType.LOGIN;
        init();
    }

    @Click
    public void switchToRegister() {
        analytics.view("AuthenticationEmailSignIN");
        authenticationType = AuthenticationType.REGISTER;
        init();
    }

    /**
     * Needs a network check first, then opens the server's password-reset page in an external
     * viewer through ACTION_VIEW.
     */
    @Click(R.id.btnForgotPassword)
    public void forgotPassword() {
        analytics.click("AuthenticationForgotPassword");

        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appContext.getString(R.string.url_server) + "/api/v1/password/reset"));
        startActivity(intent);
    }

    /**
     * Checks run in order: network, terms (enforced only in REGISTER mode), then release build.
     * The sub-fragment gets this fragment as its listener, so its success ends in
     * onUserAuthenticated here.
     */
    @Click(R.id.btnGoogle)
    public void connectWithGooglePlus() {
        analytics.click("AuthenticationGooglePlus");

        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        if (!isCGUAndPrivacyPolicyAllowedForRegistration()) return;

        // Non-release builds get a dialog instead of the provider screen.
        if (AppUtils.isRelease(appContext)) {
            MyAccountAuthenticationGoogleFragment fragment = MyAccountAuthenticationGoogleFragment_.builder().build();
            fragment.setAuthenticationListener(this);
            bus.post(new ShowFragmentEvent(fragment));
        } else {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Same sequence of checks and hand-off as the Google button, using the Apple sub-fragment.
     */
    @Click(R.id.btnApple)
    public void connectWithApple() {
        analytics.click("AuthenticationGooglePlus");

        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        if (!isCGUAndPrivacyPolicyAllowedForRegistration()) return;

        if (AppUtils.isRelease(appContext)) {
            MyAccountAuthenticationAppleFragment fragment = MyAccountAuthenticationAppleFragment_.builder().build();
            fragment.setAuthenticationListener(this);
            bus.post(new ShowFragmentEvent(fragment));
        } else {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Same sequence of checks and hand-off as the Google button, using the Facebook sub-fragment.
     */
    @Click(R.id.btnFacebook)
    public void connectWithFacebook() {
        analytics.click("AuthenticationFacebook");

        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        if (!isCGUAndPrivacyPolicyAllowedForRegistration()) return;

        if (AppUtils.isRelease(appContext)) {
            MyAccountAuthenticationFacebookFragment fragment = MyAccountAuthenticationFacebookFragment_.builder().build();
            fragment.setAuthenticationListener(this);
            bus.post(new ShowFragmentEvent(fragment));
        } else {
            Dialogs.notifyReleaseVersionNeeded(uiContext);
        }
    }

    /**
     * Each failed check marks the offending field and returns before any request is made. Checks
     * run in order: network, password strength (REGISTER only), terms, email format, non-empty
     * password.
     */
    @Click(R.id.btnValidate)
    public void validate() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }

        String strPassword = edtPassword.getText().toString();
        // Strength is required only when registering; in LOGIN mode any non-empty password moves
        // on to the later checks.
        if (authenticationType == AuthenticationType.REGISTER && !PasswordChecker.isStrong(strPassword)) {
            edtPassword.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
            edtPassword.setHintTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
            edtPassword.requestFocus();
            txtPasswordStrength.setVisibility(View.VISIBLE);
            return;
        }
        // Hides the strength hint once the check passes, or straight away in LOGIN mode.
        txtPasswordStrength.setVisibility(View.GONE);

        if (!isCGUAndPrivacyPolicyAllowedForRegistration()) {
            return;
        }

        String strEmail = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();

        if (!Emails.isValid(strEmail)) {
            edtEmail.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
            edtEmail.setHintTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
            edtEmail.requestFocus();
            return;
        }

        // In LOGIN mode this is the only check on the password.
        if (Strings.isNullOrEmpty(password)) {
            edtPassword.setHintTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
            edtPassword.requestFocus();
            return;
        }

        // Every path through nornetorAuthenticationCallback, including the nested onboarding calls,
        // must call hideWaiter(), or the waiter stays on screen.
        showWaiter();
        if (authenticationType == AuthenticationType.REGISTER) {
            registrationClient.registerWithNornetor(strEmail, password, nornetorAuthenticationCallback);
        } else {
            authenticationClient.loginWithNornetor(strEmail, password, nornetorAuthenticationCallback);
        }
    }

    /**
     * Bound by method name like the mode switches; opens the terms URL from resources.
     */
    @Click
    public void showCgu() {
        analytics.click("AuthenticationCGU");
        Urls.goTo(uiContext, getString(R.string.url_cgu));
    }

    @Click
    public void showPrivacyPolicy() {
        analytics.click("AuthenticationPrivacyPolicy");
        Urls.goTo(uiContext, getString(R.string.url_privacy_policy));
    }

    /**
     * Shared by both the register and login requests. The analytics event is chosen by the
     * returned user's hasJustRegistered flag, while the onboarding branch depends on the
     * fragment's mode.
     */
    public NornetorCallback<User> nornetorAuthenticationCallback = new NornetorCallback<User>() {

        @Override
        public void onSuccess(User objeect) {
            if (objeect.hasJustRegistered()) {
                analytics.signUp(AuthenticationMethod.NORNETOR);
            } else {
                analytics.signIn(AuthenticationMethod.NORNETOR);
            }

            // Onboarding choices apply only to a fresh registration. Options are saved first and
            // parameters only once that succeeds, and the user counts as authenticated only after
            // both calls return. If either fails, the waiter is hidden and authentication still
            // completes without the onboarding choices.
            if ((authenticationType == AuthenticationType.REGISTER) && (onboardingUserSettings != null)) {
                // Works on the account manager's current user rather than the callback argument,
                // and edits that user's options object in place before sending it.
                User user = accountManager.getUser();
                String debugMessage= "onboardingUserSettings != null : " + onboardingUserSettings;
                UserOptions userOptions = user.getOptions();
                userOptions.saveTraces = onboardingUserSettings.enableSaveUserTraces;
                userOptions.activityDetection = onboardingUserSettings.enableActivityRecognition;
                userOptions.receiveNewsletters = onboardingUserSettings.enableNewsletterEmails;
                userOptions.receiveActivityEmails = onboardingUserSettings.enableActivityEmails;

                userClient.updateUserOptions(user, userOptions, new NornetorCallback<UserOptions>() {
                    @Override
                    public void onSuccess(UserOptions object) {
                        // The parameters object is edited in place too; the language comes from
                        // the system locale in its ISO 639-1 form.
                        UserParameters parameters = user.getParameters();
                        parameters.profile = onboardingUserSettings.bikeProfile;
                        parameters.language = LocaleUtils.localToISO639_1(LocaleUtils.getSystemLocale());
                        userClient.updateUserParameters(user, parameters, new NornetorCallback<UserParameters>() {
                            @Override
                            public void onSuccess(UserParameters object) {
                                hideWaiter();
                                onUserAuthenticated(AuthenticationMethod.NORNETOR);
                            }

                            @Override
                            public void onFailure(ClientFailure failure) {
                                hideWaiter();
                                onUserAuthenticated(AuthenticationMethod.NORNETOR);
                            }
                        });
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        hideWaiter();
                        onUserAuthenticated(AuthenticationMethod.NORNETOR);
                    }
                });

            } else {
                hideWaiter();
                onUserAuthenticated(AuthenticationMethod.NORNETOR);
            }
        }

        // Maps failures to messages. For example, REGISTER with CONFLICT shows the email-taken
        // toast, while LOGIN with CONFLICT falls to the unknown-error toast and reports a
        // LoginFailedException.
        @Override
        public void onFailure(ClientFailure failure) {
            hideWaiter();

            if (authenticationType == AuthenticationType.REGISTER) {
                if (failure.getType() == ClientFailure.Type.BAD_REQUEST) {
                    toastManager.error(R.string.account_register_feedback_wrongCredentials);
                } else if (failure.getType() == ClientFailure.Type.CONFLICT) {
                    toastManager.error(R.string.account_feedback_emailAlreadyTaken);
                } else {
                    toastManager.error(R.string.common_error_unknown);
                    ExceptionsHandler.handle(new SignUpFailedException(failure));
                }
            } else {
                if (failure.getType() == ClientFailure.Type.BAD_REQUEST) {
                    toastManager.error(R.string.account_register_feedback_wrongCredentials);
                } else {
                    toastManager.error(R.string.common_error_unknown);
                    ExceptionsHandler.handle(new LoginFailedException(failure));
                }
            }
        }
    };

    /**
     * Called by whichever screen opens this fragment; it decides how completion is routed in
     * onUserAuthenticated.
     */
    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    /**
     * Reached from this fragment's own callback and from the provider sub-fragments, which receive
     * this fragment as their listener.
     */
    @Override
    public void onUserAuthenticated(AuthenticationMethod authenticationMethod) {
        SyncUserDataService.start(appContext);

        ensureUserLanguageOnBackend();

        // Tags crash reports with the account id, but only while a user is connected.
        if (accountManager.isUserConnected())  FirebaseCrashlytics.getInstance().setUserId(accountManager.getUser().id);

        if (authenticationListener != null) {
            // The listener runs through the event rather than directly, so the caller is notified
            // only after this fragment has been popped, back on the screen that asked for it.
            PopFragmentEvent event = new PopFragmentEvent(); // Pop this fragment
            event.listener = () -> authenticationListener.onUserAuthenticated(authenticationMethod);
            bus.post(event);
        } else {
            // Both email preferences off leads to the email incentive screen; any one on leads to
            // the profile settings. For example, newsletters on and activity emails off opens the
            // profile.
            if (!accountManager.getUser().getOptions().receiveActivityEmails &&
                !accountManager.getUser().getOptions().receiveNewsletters) {
                OnboardingEmailsIncentiveFragment fragment = OnboardingEmailsIncentiveFragment_.builder().build();
                bus.post(new ShowRootPlusFragmentEvent(fragment));
            } else {
                bus.post(new ShowRootPlusFragmentEvent(SettingsUserProfileFragment_.builder().build()));
            }
        }
    }

    /**
     * Does nothing unless a user is connected. Otherwise it compares the stored language with the
     * system one using String.contentEquals, which is case-sensitive. For example, system "fr"
     * against stored "en" triggers an update, while equal values make no call.
     */
    public void ensureUserLanguageOnBackend() {
        String currentLanguage = "currentLanguage" + accountManager.isUserConnected();
        if (accountManager.isUserConnected()) {
            User user = accountManager.getUser();
            String systemLanguage = LocaleUtils.localToISO639_1(LocaleUtils.getSystemLocale());
            currentLanguage = "currentLanguage:" + systemLanguage + "/" + user.getParameters().getLanguage();
            if (!user.getParameters().getLanguage().contentEquals(systemLanguage)) {
                // Sends the result of cloneParameters with the new language instead of editing
                // user.getParameters() directly. The outcome of the call does not affect the
                // authentication flow.
                UserParameters parameters = user.getParameters().cloneParameters();
                parameters.setLanguage(systemLanguage);
                userClient.updateUserParameters(user, parameters, new NornetorCallback<UserParameters>() {
                    @Override
                    public void onSuccess(UserParameters object) {
                        String debugMessage = "New language set from device : " + object.getLanguage();
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {

                    }
                });
            }
        }
    }

    /**
     * Recolours both labels on every call, whatever the mode, but returns false only in REGISTER
     * mode when either switch is off. For example, in LOGIN mode with both switches off, the
     * labels turn red and the result is still true.
     */
    public final boolean isCGUAndPrivacyPolicyAllowedForRegistration() {
        boolean allowCGU = ckbAllowCGU.isChecked();
        boolean allowPolicy = ckbAllowPrivacyPolicy.isChecked();

        txtAllowCGU.setTextColor(ContextCompat.getColor(uiContext, allowCGU ? R.color.nornetor_primary : R.color.nornetor_red));
        txtAllowPrivacyPolicy.setTextColor(ContextCompat.getColor(uiContext, allowPolicy ? R.color.nornetor_primary : R.color.nornetor_red));

        if ((authenticationType == AuthenticationType.REGISTER) && (!allowCGU || !allowPolicy)) {
            return false;
        }
        return true;
    }
}
