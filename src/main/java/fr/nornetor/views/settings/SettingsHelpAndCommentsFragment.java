/*
 * Runs the help and support preference screen: FAQ, chat, email, beta test, log upload, licences,
 * legal pages, changelog and a hidden developer-mode switch. init hides entries for unavailable
 * features and shows the app version. It runs on every resume and again after developer mode
 * changes. Actions either open URLs, post ShowFragmentEvent on the bus or show dialogs, and the
 * email, terms and privacy actions first check for Internet. Log upload needs a connected account,
 * Internet and a confirmation, then sendLogs builds a text report and sends it.
 * tryToEnableDeveloperMode counts rapid successive calls to toggle developer mode, which is stored
 * in prefs under is_developer.
 */
package fr.nornetor.views.settings;

import android.content.Intent;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import fr.nornetor.App;
import fr.nornetor.NativeConfig;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.ChangelogUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.AboutFragment_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SettingsHelpAndCommentsFragment extends BasePreferenceFragment implements Titlable {

    @Inject
    public Analytics analytics;

    @Inject
    public SharedPreferencesRepository prefs;

    @Inject
    public AccountManager accountManager;

    @Inject
    public UserClient userClient;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public NativeConfig nativeConfig;

    @Inject
    public Speecher speecher;

    @Inject
    public UserTraceRepository userTraceRepository;

    @Inject
    public LocationEventRepository locationEventRepository;

    @Inject
    public UserTraceInfoRepository userTraceInfoRepository;

    @Inject
    public UserTraceManager userTraceManager;

    @Inject
    public UserTraceLogger userTraceLogger;

    public PreferenceScreen prefsVersion;

    public PreferenceScreen prefsShowCase;

    public PreferenceScreen prefsBetaTest;

    public PreferenceScreen prefsFacilities;


    /**
     * Holds the time of the last call in milliseconds. Because it starts at 0, the first call is
     * always treated as a slow one.
     */
    public long developerModeLastTap = 0;
    /**
     * Counts consecutive calls that came less than 300 ms apart.
     */
    public long developerModeNumTap = 0;


    @Override
    public String getTitle() {
        return appContext.getString(R.string.support_title);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {

        // Get parent
        PreferenceGroup preferenceScreen = getPreferenceScreen();

        // Remove show case preference
        if(!AppFeature.SHOWCASE.isAvailable(appContext)) {
            // init runs on every resume, so this removal can be asked for more than once for the
            // same entry.
            preferenceScreen.removePreference(prefsShowCase);
        }

        // Remove facilities preference
        if(!AppFeature.FACILITY.isAvailable(appContext)) {
            preferenceScreen.removePreference(prefsFacilities);
        }

        // Current app version
        // Init view
        prefsVersion.setTitle(AppUtils.getVersion(appContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

// Preferences
// -----------

    public void showFaqSettings() {
        Urls.goTo(appContext, appContext.getString(R.string.url_faq));
    }


    public void displayDiscussion() {
        // A new chat fragment is created and posted on every call.
        bus.post(new ShowFragmentEvent(new SettingsCrispFragment_()));
    }

    public void sendAnEmailToNornetor() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        } else {

            Emails.send(uiContext, appContext.getString(R.string.email_contact), null, null);
        }
    }

    public void showBetaTest() {
        // Records a static analytics goal as well as the injected click event, then opens the beta
        // page.
        Analytics.goal("BecomeBetaTester");

        analytics.click("SettingsContributeBeta");
        Urls.goTo(uiContext, uiContext.getString(R.string.url_beta_test));

        // Thanks
        toastManager.showThanks();
    }

    public void sendUserTracesLogs() {
        try {
            // Check if user is connected
            if (!accountManager.isUserConnected()) {
                // Checks run in order: account first, then Internet. The confirmation appears only
                // when both pass, and sendLogs runs only from its send button.
                Dialogs.notifyAccountNeeded(uiContext, bus);
            } else if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
            } else { // User is connected

                // Ask confirm
                Dialogs.ask(uiContext,
                        appContext.getString(R.string.support_action_sendLogs_title),
                        appContext.getString(R.string.support_action_sendLogs_description),
                        appContext.getString(R.string.common_action_send),
                        appContext.getString(R.string.common_action_cancel),
                        null, v -> {
                            // Send logs
                            sendLogs();
                        },
                        null);
            }
        } catch (Exception e) {
            // This catches only errors thrown while checking or building the dialog. sendLogs runs
            // later from the button callback, outside this try.
            ExceptionsHandler.handle(e);
        }
    }

    public void sendLogs() {

        // Get details
        String details = userTraceLogger.getDetails(false, accountManager, userTraceRepository, userTraceInfoRepository, userTraceManager,
                locationEventRepository, speecher, geoLocationManager);

        // Add current traces logs
        details += "_________________\n" +
                "TRACKS\n" +
                "_________________\n" +
                userTraceLogger.getDebugInfo();

        // Send
        userClient.sendUserLogs(details, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                toastManager.show(R.string.support_feedback_logsSent);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    public void showLicencesSettings() {

        // Set title
        OssLicensesMenuActivity.setActivityTitle(appContext.getString(R.string.support_licence_list_title));

        // Start activity to show licences
        startActivity(new Intent(getLifecycleActivity(), OssLicensesMenuActivity.class));
    }

    public void showDataAttributionsSettings() {
        bus.post(new ShowFragmentEvent(SettingsLicencesFragment_.builder().build()));
    }

    public void showAboutSettings() {
        bus.post(new ShowFragmentEvent(AboutFragment_.builder().build()));
    }

    public void showCGU() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            Urls.goTo(uiContext, appContext.getString(R.string.url_cgu));
        }
    }

    public void showPrivacyPolicy() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            Urls.goTo(uiContext, appContext.getString(R.string.url_privacy_policy));
        }
    }

    public void showFacilities() {
        Dialogs.showFacilitiesExplanation(uiContext);
    }

    public void showChangelogSettings() {
        // Show all changelog versions
        ChangelogUtils.displayAllVersions(uiContext);
    }

    public void tryToEnableDeveloperMode() {

        long now = System.currentTimeMillis();

        // Example: calls at 0, 200, 400 … ms each add 1, and the tenth call (the ninth quick one)
        // reaches 9 and toggles the mode. Any gap of 300 ms or more resets the count, and that
        // call becomes the new first.
        if(now - developerModeLastTap < 300) {
            // Increment
            developerModeNumTap++;

            // The count goes back to 0 after each toggle, so it never goes past 9.
            if(developerModeNumTap == 9) {
                // Activate or disable dev mode
                if(prefs.getBoolean("is_developer")) {
                    disableDeveloperMode();
                }
                else {
                    enableDeveloperMode();
                }

                // Reset
                developerModeNumTap = 0;
            }
        }
        else {
            // Reset
            developerModeNumTap = 0;
        }

        // Updated on every call, so each gap is measured from the previous call, not from the
        // first.
        developerModeLastTap = now;
    }

    public void disableDeveloperMode() {
        // Disable traces
        Logs.enableLog(false);

        // Update pref
        prefs.editBoolean("is_developer", false);
        // After the flag is cleared, init refreshes the screen.
        toastManager.show("Sorry, You are not a developer anymore :(");

        // Refresh preferences
        init();
    }

    public void enableDeveloperMode() {
        // The mode is enabled only when the typed value equals the native config's developer
        // token. Any other value closes the dialog with no change and no message.
        Dialogs.input(uiContext, "Hello :)", "", "Ok", value -> {
            if (value.equals(nativeConfig.getDeveloperToken())) {
                // Activate dev mode
                Logs.enableLog(true);
                // Turns logging on and makes logs print on release builds too, which
                // disableDeveloperMode does not undo beyond calling enableLog(false).
                Logs.enablePrintOnReleaseBuild();

                // Update pref
                prefs.editBoolean("is_developer", true);
                toastManager.show("Congrats, You are now a developer :)");

                // Refresh preferences
                init();
            }
        });
    }

    public void displayCommunicationTools() {
        // Logs the menu click, opens the page, then shows the thanks toast whether or not the page
        // opened.
        analytics.menuClick("SettingsContributeCommunicationTools");
        Urls.goTo(uiContext, appContext.getString(R.string.url_communication_tools));

        // Thanks
        toastManager.showThanks();
    }
}
