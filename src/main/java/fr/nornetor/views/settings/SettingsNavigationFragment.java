/*
 * Navigation settings screen that reads and writes stored preferences and user options. updateUI
 * sets the display-mode and location-delay summaries and the energy-saving switch from stored
 * values. It runs from init, onResume and onUserAccountUpdated, and after every dialog choice. The
 * notification, vibration and recalculation callbacks each change one field of the current
 * UserOptions and pass it to syncUserOptions. Energy saving writes a pref and may request
 * screen-brightness permission, and voice guidance posts an event. Two selection dialogs map
 * stored values to list indices and back.
 */
package fr.nornetor.views.settings;

import android.speech.tts.TextToSpeech;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ScreenBrightnessUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.EnableVoiceGuideEvent;
import fr.nornetor.views.events.KillAppEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Settings fragment which manages navigation settings
 */
public class SettingsNavigationFragment extends SettingsBaseUserAccountFragment implements Titlable {

    /* Preferences */
    public SwitchPreferenceCompat prefsAutoNextSection;
    public Preference prefsNavigationDefaultDisplayMode;
    public Preference prefsDelayBetweenTwoLocationsUpdates;

    public SwitchPreferenceCompat prefsNavigationEnergySaving;
    public SwitchPreferenceCompat prefsVoiceGuide;
    public SwitchPreferenceCompat prefsNavigationNotificationSound;

    @Inject public UserOptionsManager                  userOptionsManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public Speecher                    speecher;
    @Inject public GeoLocationManager          locationManager;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.settings_navigation_title);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // The auto-next-section switch is hidden when fewer than two transport modes are
        // configured, for example an array of length 1.
        if (appContext.getResources().getStringArray(R.array.available_transport_modes).length < 2) {
            prefsAutoNextSection.setVisible(false);
        }
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenBrightnessUtils.ensureUserHasGivenPermissionAfterActivityResume(appContext, prefs);
        // Refreshing on every resume picks up values changed while the screen was in the
        // background.
        updateUI();
    }

    @Override
    public void onUserAccountUpdated() {
        updateUI();
    }

    // Preferences values change callbacks
    public void onNavigationNotificationChanged(boolean newValue, Preference preference) {
        // This callback and the next two each read the current object from getUserOptions, set one
        // flag on it and hand it to syncUserOptions from the base class.
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.notifications = newValue;
        syncUserOptions(userOptions);
    }

    public void onNavigationNotificationVibrationsChanged(boolean newValue, Preference preference) {
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.vibrations = newValue;
        syncUserOptions(userOptions);
    }

    public void onNavigationRecalculageChanged(boolean newValue, Preference preference) {
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.automaticRecalcul = newValue;
        syncUserOptions(userOptions);
    }

    public void onNavigationEnergySavingChange(boolean newValue, Preference preference) {
        // The pref is written before any permission request. askPermission receives prefs, and its
        // callback reruns updateUI so the switch shows whatever value is stored at that point.
        prefs.editBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value), newValue);
        if (newValue && !ScreenBrightnessUtils.hasPermission(uiContext)) {
            ScreenBrightnessUtils.askPermission(uiContext, prefs, view -> {
                updateUI();
            });
        }
    }

    public void useNativeGpsOnly() {
        // Only confirming the dialog posts KillAppEvent; this method changes no setting itself.
        Dialogs.ask(uiContext, "L'application va se fermer, vous devrez la relancer afin de compl\u00e9ter l'op\u00e9ration",
                (v) -> {
                    bus.post(new KillAppEvent());
                });
    }

    public void onNavigationNotificationSoundEnabled(boolean newValue, Preference preference) {
        // Turning sound on while vocalGuide is set unchecks the switch again and shows a notice.
        // Turning it off does nothing here.
        if (newValue) {
            boolean voiceGuideEnabled = userOptionsManager.getUserOptions().vocalGuide;
            if (voiceGuideEnabled) {
                disableNavigationNotificationSounds();
            }
        }
    }

    public void disableNavigationNotificationSounds() {
        prefsNavigationNotificationSound.setChecked(false);
        Dialogs.notify(uiContext, appContext.getString(R.string.settings_navigation_voiceGuide_disableNotificationSound));
    }

    public void onVoiceGuidance(boolean newValue, Preference preference) {
        bus.post(new EnableVoiceGuideEvent(newValue));
    }

    public void onTtsAvailabilityChecked(int status) {
        // Any status other than CHECK_VOICE_DATA_PASS, such as missing voice data, unchecks the
        // voice-guide switch. A passing status leaves the switch as it is.
        if (status != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            // Text to speech not available on user device
            prefsVoiceGuide.setChecked(false);
        }
    }

    public void updateNavigationDisplayMode() {
        // valueOf throws IllegalArgumentException when the stored string matches no constant, and
        // NullPointerException when it is null.
        NavigationDisplayMode displayMode = NavigationDisplayMode.valueOf(
                prefs.getString(appContext.getString(R.string.prefs_navigation_default_display_mode_value)));

        // The list order is map, fullscreen, compass, so COMPASS maps to index 2 and TEXTUAL to
        // index 1.
        int index = 0;
        switch (displayMode) {
            case COMPASS:
                index = 2;
                break;
            case MAP:
                index = 0;
                break;
            case TEXTUAL:
                index = 1;
                break;
        }

        String[] items = new String[]{
                appContext.getString(R.string.settings_navigation_defaultDisplay_map),
                appContext.getString(R.string.settings_navigation_defaultDisplay_fullscreen),
                appContext.getString(R.string.settings_navigation_defaultDisplay_compass)
        };
        String title = appContext.getString(R.string.settings_navigation_defaultDisplay_title);
        Dialogs.select(uiContext, title, items, index, val -> {
            // Starting from the current mode means an index outside 0 to 2 keeps it. For example,
            // picking index 1 stores "TEXTUAL".
            NavigationDisplayMode newDisplayMode = displayMode;
            switch (val) {
                case 0:
                    newDisplayMode = NavigationDisplayMode.MAP;
                    break;
                case 1:
                    newDisplayMode = NavigationDisplayMode.TEXTUAL;
                    break;
                case 2:
                    newDisplayMode = NavigationDisplayMode.COMPASS;
                    break;
            }
            // Stored as the constant's name so valueOf here and in updateUI can read it back.
            prefs.editString(appContext.getString(R.string.prefs_navigation_default_display_mode_value),
                    newDisplayMode.name());
            updateUI();
        });
    }

    public void updateDelayBetweenLocationUpdates() {
        int delay = prefs
                .getInt(appContext.getString(R.string.prefs_navigation_delay_between_two_locations_update_value));
        // A stored delay of 1 to 10 seconds maps to index delay minus 1, so 4 gives index 3. Any
        // other value, including 0, preselects the first entry.
        int delayIdx = 0;
        switch (delay) {
            case 1:
                delayIdx = 0;
                break;
            case 2:
                delayIdx = 1;
                break;
            case 3:
                delayIdx = 2;
                break;
            case 4:
                delayIdx = 3;
                break;
            case 5:
                delayIdx = 4;
                break;
            case 6:
                delayIdx = 5;
                break;
            case 7:
                delayIdx = 6;
                break;
            case 8:
                delayIdx = 7;
                break;
            case 9:
                delayIdx = 8;
                break;
            case 10:
                delayIdx = 9;
                break;
            default:
                delayIdx = 0;
        }
        String[] items = new String[]{secondsToString(1), secondsToString(2), secondsToString(3),
                secondsToString(4), secondsToString(5), secondsToString(6), secondsToString(7),
                secondsToString(8), secondsToString(9), secondsToString(10),};
        String title = appContext.getString(R.string.settings_gps_updateDelay_title);
        Dialogs.select(uiContext, title, items, delayIdx, val -> {
            // Inverse of the mapping above: index 0 stores 1 second and index 9 stores 10.
            int newDelay = val + 1;
            prefs.editInt(appContext.getString(R.string.prefs_navigation_delay_between_two_locations_update_value),
                    newDelay);
            locationManager.stopTracking();
            locationManager.startTracking();
            updateUI();
        });
    }

    public void updateUI() {
        NavigationDisplayMode displayMode = NavigationDisplayMode.valueOf(
                prefs.getString(appContext.getString(R.string.prefs_navigation_default_display_mode_value)));
        String defaultDisplayText = "";
        // COMPASS and TEXTUAL get their own labels. MAP and any other constant share the default
        // case and get the map label.
        switch (displayMode) {
            case COMPASS:
                defaultDisplayText = appContext.getString(R.string.settings_navigation_defaultDisplay_compass);
                break;
            case MAP:
            default:
                defaultDisplayText = appContext.getString(R.string.settings_navigation_defaultDisplay_map);
                break;
            case TEXTUAL:
                defaultDisplayText = appContext.getString(R.string.settings_navigation_defaultDisplay_fullscreen);
                break;
        }

        prefsNavigationDefaultDisplayMode.setSummary(defaultDisplayText);

        int delay = prefs
                .getInt(appContext.getString(R.string.prefs_navigation_delay_between_two_locations_update_value));
        // The summary shows the raw stored value, so a stored 0 appears as "0s" even though the
        // dialog would preselect "1s".
        String delayText = secondsToString(delay);
        prefsDelayBetweenTwoLocationsUpdates.setSummary(delayText);

        boolean energySavingEnabled = prefs.getBoolean(appContext.getString(R.string.prefs_navigation_energy_saving_value));
        prefsNavigationEnergySaving.setChecked(energySavingEnabled);
    }

    /**
     * Values 1 to 10 have explicit cases, but each result equals the number followed by "s", the
     * same as the default. For example, 12 gives "12s".
     */
    public String secondsToString(int seconds) {
        switch (seconds) {
            case 1:
                return "1s";
            case 2:
                return "2s";
            case 3:
                return "3s";
            case 4:
                return "4s";
            case 5:
                return "5s";
            case 6:
                return "6s";
            case 7:
                return "7s";
            case 8:
                return "8s";
            case 9:
                return "9s";
            case 10:
                return "10s";
            default:
                return seconds + "s";
        }
    }

}
