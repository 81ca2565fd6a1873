/*
 * Lets the signed-in user edit their profile through preference rows and dialogs, and handles the
 * data export, log out and account removal. Parameter edits work on a copy from
 * editableParameters: one field is changed and the copy goes to syncUserParameters. Option edits
 * change the stored options in place, save them on the device, then call syncUserOptions. updateUI
 * redraws every row on init and on each onUserAccountUpdated. Log out and removal both end in
 * clearUserData and a PopFragmentEvent on the bus.
 */
package fr.nornetor.views.settings;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.views.events.PopFragmentEvent;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * The signed-in user's profile: name, riding profile, bike, average speed and e-mail choices, each
 * change sent to the server at once; the data export, log out and account removal. Leaving the
 * account clears the user's places and saved itineraries from the device and closes the screen.
 */
public class SettingsUserProfileFragment extends SettingsBaseUserAccountFragment {

    /**
     * Values offered by the profile dialog, in display order; the chosen index maps straight back
     * into this array, so its order and content are what gets stored.
     */
    public static final String[] BIKE_PROFILES = {"BEGINNER", "MEDIAN", "EXPERT"};
    /**
     * Bike type values, handled the same way as BIKE_PROFILES.
     */
    public static final String[] BIKE_TYPES = {"REGULAR", "SHARED"};
    /**
     * Bounds, in km/h, of the average speed picker; a stored speed outside them is clamped before
     * it becomes the picker's start value.
     */
    public static final int MIN_AVERAGE_SPEED = 5;
    public static final int MAX_AVERAGE_SPEED = 45;

    /**
     * Preference rows; updateUI takes a null prefsAccountsUsername to mean the rows are not bound
     * yet and returns.
     */
    public Preference prefsAccountsUsername;
    public Preference prefsAccountsAverageSpeed;
    public Preference prefsAccountsProfile;
    public Preference prefsAccountsBikeType;
    public SwitchPreferenceCompat prefsAccountsElectric;
    public Preference prefsAccountsEmail;
    public SwitchPreferenceCompat prefsAccountsEnableEmails;
    public SwitchPreferenceCompat prefsAccountsEnableNewsletter;

    @Inject public Analytics analytics;
    @Inject public AccountManager accountManager;
    @Inject public UserOptionsManager userOptionsManager;
    @Inject public AuthenticationClient authenticationClient;
    @Inject public UserClient userClient;
    @Inject public UserPlaceRepository userPlaceRepository;
    @Inject public SavedItineraryRepository savedItineraryRepository;
    @Inject public PushNotificationClient pushNotificationClient;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Records the screen view, then fills the rows from the stored user.
     */
    public void init() {
        analytics.view("SettingsUserProfile");
        updateUI();
    }

    /**
     * Keeps the rows in line with the stored account each time it changes.
     */
    @Override
    public void onUserAccountUpdated() {
        updateUI();
    }

    /**
     * Shows the stored user's values; with no user signed in there is nothing to show.
     */
    public void updateUI() {
        User user = accountManager.getUser();
        if (user == null || prefsAccountsUsername == null) {
            return;
        }
        prefsAccountsUsername.setSummary(user.getUsername());
        prefsAccountsEmail.setSummary(user.getEmail());
        UserParameters parameters = user.getParameters();
        // When parameters or options are missing, their rows keep whatever they showed before
        // rather than being reset.
        if (parameters != null) {
            prefsAccountsProfile.setSummary(parameters.getProfile());
            prefsAccountsBikeType.setSummary(parameters.getBikeType());
            prefsAccountsElectric.setChecked(parameters.hasElectricBike());
            // For example, an averageSpeed of 18 is shown as "18 km/h".
            prefsAccountsAverageSpeed.setSummary(parameters.averageSpeed + " km/h");
        }
        UserOptions options = user.getOptions();
        if (options != null) {
            prefsAccountsEnableEmails.setChecked(options.receiveActivityEmails);
            prefsAccountsEnableNewsletter.setChecked(options.receiveNewsletters);
        }
    }

    /**
     * Edits go to a copy from cloneParameters, or to a new UserParameters when none are stored; a
     * signed-in user is required, because getUser() is dereferenced without a check.
     */
    public UserParameters editableParameters() {
        UserParameters parameters = accountManager.getUser().getParameters();
        return parameters != null ? parameters.cloneParameters() : new UserParameters();
    }

    public void onElectricChanged(Boolean electric, Preference preference) {
        UserParameters parameters = editableParameters();
        parameters.eBike = electric;
        syncUserParameters(parameters);
    }

    /**
     * Unlike parameters, options are changed on the stored object itself, saved on the device,
     * then sent to the server; getOptions() must not return null here.
     */
    public void onEnableEmailsChanged(Boolean enabled, Preference preference) {
        UserOptions options = accountManager.getUser().getOptions();
        options.receiveActivityEmails = enabled;
        userOptionsManager.saveUserOptions(options);
        syncUserOptions(options);
    }

    /**
     * Follows the same path as onEnableEmailsChanged, for the newsletter flag.
     */
    public void onEnableNewsletterChanged(Boolean enabled, Preference preference) {
        UserOptions options = accountManager.getUser().getOptions();
        options.receiveNewsletters = enabled;
        userOptionsManager.saveUserOptions(options);
        syncUserOptions(options);
    }

    /**
     * Opens a text input prefilled with the current name; on save the name is set on the stored
     * User itself, the waiter is shown, and the whole user is sent with syncUserCallback.
     */
    public void onUserNameChanged() {
        final User user = accountManager.getUser();
        Dialogs.input(uiContext, prefsAccountsUsername.getTitle().toString(), user.getUsername(),
                appContext.getString(R.string.common_action_save), username -> {
                    user.username = username;
                    showWaiter();
                    userClient.updateUser(user, syncUserCallback);
                });
    }

    public void onAverageSpeedChanged() {
        final UserParameters parameters = editableParameters();
        // Clamps the start value into the picker's range: 0 gives 5, 60 gives 45, 20 stays 20.
        int current = Math.max(MIN_AVERAGE_SPEED, Math.min(parameters.averageSpeed, MAX_AVERAGE_SPEED));
        Dialogs.numberPicker(uiContext, prefsAccountsAverageSpeed.getTitle().toString(), current,
                MIN_AVERAGE_SPEED, MAX_AVERAGE_SPEED, speed -> {
                    parameters.averageSpeed = speed;
                    syncUserParameters(parameters);
                });
    }

    public void onBikeTypeChanged() {
        final UserParameters parameters = editableParameters();
        Dialogs.select(uiContext, prefsAccountsBikeType.getTitle().toString(), BIKE_TYPES,
                Arrays.asList(BIKE_TYPES).indexOf(parameters.getBikeType()), index -> {
                    // The dialog's index maps back into the same array that was shown.
                    parameters.bikeType = BIKE_TYPES[index];
                    syncUserParameters(parameters);
                });
    }

    public void onBikeProfileChanged() {
        final UserParameters parameters = editableParameters();
        Dialogs.select(uiContext, prefsAccountsProfile.getTitle().toString(), BIKE_PROFILES,
                Arrays.asList(BIKE_PROFILES).indexOf(parameters.getProfile()), index -> {
                    parameters.profile = BIKE_PROFILES[index];
                    syncUserParameters(parameters);
                });
    }

    /**
     * Asks for confirmation first; only the dialog's confirm callback starts the export.
     */
    public void showGdprPopup() {
        Dialogs.ask(uiContext, appContext.getString(R.string.common_action_download) + " ?", view -> launchGdpr());
    }

    /**
     * Asks the server to send the user's data by e-mail.
     */
    public void launchGdpr() {
        // Success shows the save-success message; a failure reuses the update-failure alert.
        userClient.downloadUserData(new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                inform(R.string.account_feedback_save_success);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                informFailToUpdateUser();
            }
        });
    }

    public void logOut() {
        // Nothing happens unless the user confirms; the waiter then stays up until onLogoutSuccess
        // hides it.
        Dialogs.ask(uiContext, appContext.getString(R.string.common_action_validate) + " ?", view -> {
            showWaiter();
            // The account is left on the device whatever the server answers
            authenticationClient.logout(new NornetorCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    onLogoutSuccess();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    onLogoutSuccess();
                }
            });
        });
    }

    /**
     * A failed deletion keeps the user and the screen: the waiter is hidden and an alert is shown,
     * with no data cleared.
     */
    public void removeAccount() {
        Dialogs.ask(uiContext, appContext.getString(R.string.common_action_validate) + " ?", view -> {
            showWaiter();
            userClient.deleteAccount(new NornetorCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody body) {
                    onRemoveAccountSuccess();
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    hideWaiter();
                    informFailToUpdateUser();
                }
            });
        });
    }

    /**
     * Hides the waiter, wipes the local places and favourites, then asks the bus to pop this
     * screen.
     */
    public void onLogoutSuccess() {
        hideWaiter();
        clearUserData();
        bus.post(new PopFragmentEvent());
    }

    /**
     * Clears the stored user before wiping local data and popping the screen.
     */
    public void onRemoveAccountSuccess() {
        hideWaiter();
        accountManager.unsetUser();
        clearUserData();
        bus.post(new PopFragmentEvent());
    }

    /**
     * Empties the user place store and replaces the saved favourites with an empty list.
     */
    public void clearUserData() {
        userPlaceRepository.clear();
        savedItineraryRepository.saveFavorites(new ArrayList<>());
    }

    /**
     * Shared alert for a failed export and a failed account removal.
     */
    public void informFailToUpdateUser() {
        alert(R.string.account_feedback_save_failure);
    }
}
