package fr.nornetor.views.onboarding;

import java.io.Serializable;

/**
 * Choices made during onboarding, applied to the account when the user registers at its end.
 */
public class OnboardingUserSettings implements Serializable {

    public String bikeProfile = "MEDIAN";
    public boolean enableSaveUserTraces;
    public boolean enableActivityRecognition;
    public boolean enableNewsletterEmails;
    public boolean enableActivityEmails;

}
