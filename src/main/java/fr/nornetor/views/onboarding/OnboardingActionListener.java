/*
 * Callbacks an onboarding page uses to finish onboarding or to open login or registration.
 */
package fr.nornetor.views.onboarding;

public interface OnboardingActionListener {

    void onOnboardingEnd();

    void launchLogin();

    void launchRegister();

}
