/*
 * Settings screen for activity recognition and saving user traces. Before enabling, the two toggle
 * handlers check that an account is connected. They then switch the matching manager on or off in
 * config and start or stop activity recognition. If any permission is then missing, they post a
 * ShowFragmentEvent for a request screen with the permissions UserPermissionsUtils reports. A
 * dialog lets the user pick the detection stop delay from a fixed list of seconds stored in shared
 * preferences. updateUI runs on init, on resume and after each change, and redraws visibility, the
 * delay summary and the colored titles.
 */
package fr.nornetor.views.settings;

import android.os.PowerManager;
import android.text.Html;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.utils.UserTraceUtils;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class SettingsUserTracesFragment extends BasePreferenceFragment implements Titlable {

    /**
     * accountManager gates enabling either feature; prefs holds the stop delay in seconds.
     */
    @Inject public AccountManager accountManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public UserOptionsManager userOptionsManager;
    @Inject public UserTraceManager userTraceManager;
    @Inject public ToastManager toastManager;

    //
    // DESIGN ELEMENTS
    //

    public PreferenceCategory grpActivityDetectionDelay;

    public SwitchPreferenceCompat prefsActivityRecognition;

    public Preference prefsActivityDetectionStopDelay;

    public Preference prefsUserTraceRecordingIssues;

    public Preference prefsPermissionsActionNeeded;

    //
    // ATTRIBUTES
    //

    public PowerManager powerManager;

    //
    // OVERRIDE
    //

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up permission changes made on another screen or in system
        // settings.
        updateUI();
    }

    public void onActivityRecognitionChanged(final boolean activationStatus, final Preference preference) {

        // Manage detection of activity (bike+walk)
        if ( activationStatus) {
            // Check account connection
            if (!accountManager.isUserConnected()) {
                // Without a connected account nothing is enabled. The dialog's click listener
                // calls this method again with the same arguments, so the account check runs again
                // on that click.
                Dialogs.notifyAccountNeededToSaveUserTraces(uiContext,
                        bus,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onActivityRecognitionChanged(activationStatus,preference);
                            }
                        });
                return;
            }
            // Enable in config
            activityRecognitionManager.enable( );
            // Start
            activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SETTINGS);
        }
        else {
            // Disable in config
            activityRecognitionManager.disable( );
            // Stop
            activityRecognitionManager.stop(ActivityRecognitionManager.InteractionSource.SETTINGS);
        }
        // Checked after the change in both branches, so the missing list reflects the new enabled
        // state of both managers.
        if (UserPermissionsUtils.isMissingPermission(appContext, userTraceManager, activityRecognitionManager)) {
            // Ask for permission
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(UserPermissionsUtils.getMissingPermissions(appContext, userTraceManager, activityRecognitionManager))
                            .build()));
        }

        // Update UI
        updateUI();
    }

    public void onSaveUserTraceChanged(final boolean activationStatus, final Preference preference) {
        if ( activationStatus) {
            // Check account connection
            if (!accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeededToSaveUserTraces(uiContext,
                        bus,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSaveUserTraceChanged(activationStatus, preference);
                            }
                        });
                return;
            }
            // Enabling user traces starts activity recognition only when that feature is already
            // enabled in its own config and not running; it never enables it.
            userTraceManager.enable();
            // Start if needed
            if (activityRecognitionManager.isEnabled()
                    && !activityRecognitionManager.isRunning()) {
                // Start activity recognition
                activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SETTINGS);
            }
        }
        else {
            userTraceManager.disable();
            // Stop if running
            if (activityRecognitionManager.isRunning()) {
                activityRecognitionManager.stop(ActivityRecognitionManager.InteractionSource.SETTINGS);
            }
        }
        if (UserPermissionsUtils.isMissingPermission(appContext, userTraceManager, activityRecognitionManager)) {
            // Ask for permission
            bus.post(new ShowFragmentEvent(
                    RequestPermissionsMainFragment_.builder()
                            .requestPermissions(UserPermissionsUtils.getMissingPermissions(appContext, userTraceManager, activityRecognitionManager))
                            .build()));
        }

        // Update UI
        updateUI();
    }

    /**
     * Opens a single-choice dialog of eight delays. The stored value in seconds selects the
     * preselected row, and the row the user picks is written back.
     */
    public void updateDetectionStopDelay() {
        int index = 0;
        final int oldStopDelay = prefs.getInt(appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
        switch ( oldStopDelay ) {
            // default shares the 30 case, so any stored value not in the list preselects the first
            // row; for example, a stored 180 gives index 4.
            default:
            case 30:
                index = 0;
                break;
            case 60:
                index = 1;
                break;
            case 90:
                index = 2;
                break;
            case 120:
                index = 3;
                break;
            case 180:
                index = 4;
                break;
            case 300:
                index = 5;
                break;
            case 420:
                index = 6;
                break;
            case 600:
                index = 7;
                break;
        }
        // The labels follow the same order as both switches, so row i means the i-th delay; adding
        // a delay means changing all three lists together.
        String[] labels = new String[]{
                Durations.formatSeconds(30),
                Durations.formatSeconds(60),
                Durations.formatSeconds(90),
                Durations.formatSeconds(120),
                Durations.formatSeconds(180),
                Durations.formatSeconds(300),
                Durations.formatSeconds(420),
                Durations.formatSeconds(600)
        };
        Dialogs.select(
                uiContext,
                appContext.getString(R.string.settings_userTrace_activityRecognition_stopDelay_title), // title
                labels,
                index,
                new Dialogs.DialogSelectListener() {
                    @Override
                    public void onItemSelected(final int index) {
                        // Starts from the old value, so an index outside 0 to 7 saves the delay
                        // unchanged; row 5 saves 300 seconds.
                        int newStopDelay = oldStopDelay;
                        switch (index) {
                            case 0:
                                newStopDelay = 30;
                                break;
                            case 1:
                                newStopDelay = 60;
                                break;
                            case 2:
                                newStopDelay = 90;
                                break;
                            case 3:
                                newStopDelay = 120;
                                break;
                            case 4:
                                newStopDelay = 180;
                                break;
                            case 5:
                                newStopDelay = 300;
                                break;
                            case 6:
                                newStopDelay = 420;
                                break;
                            case 7:
                                newStopDelay = 600;
                                break;
                        }
                        prefs.editInt(appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value), newStopDelay);
                        // Refreshes the summary so it shows the newly saved delay.
                        updateUI();
                    }
                });
    }

    public void askForMissingPermissions() {
        // Uses the subclass builder so the opened permissions screen binds its preferences.
        bus.post(new ShowFragmentEvent(SettingsUserTracePermissionsFragment_.builder().build()));
    }

    public void recordingIssues() {
        // Hands UserTraceUtils every collaborator it needs to report why recording may fail.
        UserTraceUtils.displayRecordingIssues(uiContext, bus, prefs, userTraceManager, activityRecognitionManager, toastManager);
    }

    /**
     * Gets title of current view to show in toolbar
     */
    @Override
    public String getTitle() {
        return appContext.getString(R.string.settings_userTrace_title);
    }

    /**
     * Update section
     */
    public void updateUI() {

        // The delay group is shown only when activity recognition is available and user traces are
        // on.
        grpActivityDetectionDelay.setVisible(AppFeature.ACTIVITY_RECOGNITION.isAvailable(appContext) && userTraceManager.isEnabled());

        // Update delay counter
        int delay = prefs.getInt(appContext.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
        // The description text holds a [STOP_DELAY] token, which is replaced with the stored delay
        // formatted by Durations.formatSeconds, for example for 120 seconds.
        String summary = appContext.getString(R.string.settings_userTrace_activityRecognition_stopDelay_description).replace("[STOP_DELAY]", "" + Durations.formatSeconds(delay));
        prefsActivityDetectionStopDelay.setSummary(summary);

        // The title is red when any required or optional permission is missing and green
        // otherwise; the text is the same in both cases, so only the color signals the state.
        if ( UserPermissionsUtils.isMissingPermission(appContext, userTraceManager, activityRecognitionManager) || UserPermissionsUtils.isMissingOptionalPermission(appContext, userTraceManager, activityRecognitionManager)) {
            prefsPermissionsActionNeeded.setTitle(Html.fromHtml("<font color='red'>"+appContext.getString(R.string.permission_missing_title)+"</font>"));
        }
        else {
            prefsPermissionsActionNeeded.setTitle(Html.fromHtml("<font color='#649E49'>"+appContext.getString(R.string.permission_missing_title)+"</font>"));
        }
        // The recording issues title is always orange, whatever the permission state.
        prefsUserTraceRecordingIssues.setTitle(Html.fromHtml("<font color='#FFA500'>"+appContext.getString(R.string.support_userTrace_recordIssue_title)+"</font>"));

    }
}
