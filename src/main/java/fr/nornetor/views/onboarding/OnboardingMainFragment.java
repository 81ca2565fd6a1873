package fr.nornetor.views.onboarding;

import fr.nornetor.App;
import fr.nornetor.core.utils.OnboardingUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment;
import fr.nornetor.views.acounts.MyAccountAuthenticationFragment_;
import fr.nornetor.views.common.ActionBarOverlayed;
import fr.nornetor.views.common.NoActionBar;
import fr.nornetor.views.common.OrientationPortaitOnly;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.nornetor.views.events.ShowFragmentEvent;

import javax.inject.Inject;

/**
 * Welcome screen shown once, on the first start: the user creates an account, logs in or goes on
 * without one. Whatever the choice, onboarding is not shown again.
 */
public class OnboardingMainFragment extends BaseFragment implements NoActionBar, ActionBarOverlayed, OrientationPortaitOnly, OnboardingActionListener {

    @Inject public SharedPreferencesRepository prefs;

    /** Choices handed to the registration, which applies them to the new account. */
    public OnboardingUserSettings userSettings = new OnboardingUserSettings();

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void onOnboardingEnd() {
        OnboardingUtils.setOnboardingAsDisplayed(appContext, prefs);
        bus.post(new PopFragmentEvent());
    }

    @Override
    public void launchLogin() {
        showAuthentication(MyAccountAuthenticationFragment.AuthenticationType.LOGIN);
    }

    @Override
    public void launchRegister() {
        showAuthentication(MyAccountAuthenticationFragment.AuthenticationType.REGISTER);
    }

    /**
     * The authentication screen takes the place of this one.
     */
    public void showAuthentication(MyAccountAuthenticationFragment.AuthenticationType type) {
        OnboardingUtils.setOnboardingAsDisplayed(appContext, prefs);
        ShowFragmentEvent event = new ShowFragmentEvent(MyAccountAuthenticationFragment_.builder()
                .authenticationType(type)
                .onboardingUserSettings(userSettings)
                .build());
        event.setReplace(true);
        bus.post(event);
    }
}
