/*
 * Onboarding page that lets the user set two email preferences and saves them to the server. init
 * copies the current user's newsletter and activity-email options into two switches and renders
 * the HTML descriptions. The switch handlers recolor each switch's text. validate checks
 * connectivity, shows a loader, writes the switch states into the user's options and sends them
 * through userClient. On success it hides the loader and tells the listener onboarding has ended;
 * on failure it only hides the loader. The view fields must be bound before init or validate runs.
 */
package fr.nornetor.views.onboarding;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class OnboardingEmailsIncentivePageFragment extends BaseConstraintLayout {

    @Inject
    public AccountManager accountManager;

    @Inject
    public UserClient userClient;

    /**
     * These views are bound by OnboardingEmailsIncentivePageFragment_.onViewChanged and stay null
     * until then.
     */
    public SwitchCompat ckbEmailsNewsletter;
    public SwitchCompat ckbEmailsActivity;
    public TextView txtEmailsNewsletter;
    public TextView txtEmailsActivity;

    /**
     * Optional; when it is null, a successful save ends without notifying anyone.
     */
    public OnboardingActionListener onBoardingActionListener;






    public OnboardingEmailsIncentivePageFragment(Context context) {
        super(context);
    }

    public OnboardingEmailsIncentivePageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject(){
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // Assumes a signed-in user, since getUser and getOptions are dereferenced without null
        // checks.
        User user = accountManager.getUser();
        ckbEmailsNewsletter.setChecked(user.getOptions().receiveNewsletters);
        ckbEmailsActivity.setChecked(user.getOptions().receiveActivityEmails);


        // The descriptions are set through Html.fromHtml so their markup renders. From API 24 the
        // legacy mode flag is passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            txtEmailsActivity.setText(Html.fromHtml(appContext.getString(R.string.onboarding_email_activity_description)));
            txtEmailsNewsletter.setText(Html.fromHtml(appContext.getString(R.string.onboarding_email_newsletter_description)));
        } else {
            txtEmailsActivity.setText(Html.fromHtml(appContext.getString(R.string.onboarding_email_activity_description), Html.FROM_HTML_MODE_LEGACY));
            txtEmailsNewsletter.setText(Html.fromHtml(appContext.getString(R.string.onboarding_email_newsletter_description), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    public void validate() {
        // Without connectivity it only shows a dialog and returns, so no loader is shown and no
        // request is sent.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
            return;
        }
        showLoader();
        User user = accountManager.getUser();
        UserOptions options = user.getOptions();
        // The fields of the options object returned by getOptions are set from the switches, and
        // that same object is then sent with the user.
        options.receiveNewsletters = ckbEmailsNewsletter.isChecked();
        options.receiveActivityEmails = ckbEmailsActivity.isChecked();

        userClient.updateUserOptions(user, options, new NornetorCallback<UserOptions>() {
            @Override
            public void onSuccess(UserOptions object) {
                // The loader is hidden before the listener is told, so the page is not left with a
                // loader showing when onboarding ends.
                hideLoader();
                if (onBoardingActionListener != null) {
                    onBoardingActionListener.onOnboardingEnd();
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // On failure the loader is hidden and the page stays open, with no message shown
                // by this code.
                hideLoader();
            }
        });
    }

    /**
     * A checked switch gets the primary text color and an unchecked one gets gray. Since the
     * listener is attached before init runs, this also fires when init's setChecked changes the
     * switch state.
     */
    public void onSubscribeToEmailNewsletterChange(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            ckbEmailsNewsletter.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
        } else {
            ckbEmailsNewsletter.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        }
    }

    /**
     * Applies the same coloring rule as the newsletter switch, here to the activity-email switch.
     */
    public void onSubscribeToEmailActivityChange(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            ckbEmailsActivity.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));
        } else {
            ckbEmailsActivity.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_gray));
        }
    }




    /**
     * Can be called at any time before validate succeeds; the listener is read only in the success
     * callback.
     */
    public void setOnBoardingActionListener(OnboardingActionListener onBoardingActionListener) {
        this.onBoardingActionListener = onBoardingActionListener;
    }
}
