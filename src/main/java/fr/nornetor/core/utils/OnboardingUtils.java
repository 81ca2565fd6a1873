/*
 * Tracks whether onboarding was shown with one boolean preference. shouldDisplayOnboarding returns
 * its negation and setOnboardingAsDisplayed sets it to true.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

public class OnboardingUtils {
	public static boolean shouldDisplayOnboarding(Context context, SharedPreferencesRepository prefs) {
		final boolean isAlreadyDisplayed = prefs
				.getBoolean("is_onboarding_already_displayed");
		return !isAlreadyDisplayed;
	}

	public static void setOnboardingAsDisplayed(Context context, SharedPreferencesRepository prefs) {
		prefs.editBoolean("is_onboarding_already_displayed", true);
	}
}
