/*
 * Developer settings screen for choosing which data backend the app uses and for forcing a reload
 * of report types. The chosen server URL is kept in shared preferences under nornetor_server_data,
 * with nornetor_server_photo set to the same URL. refreshDataServerUrl turns the stored URL into a
 * DEV, STAGING or PROD label shown as the prefsServerDataValue summary. showServerDataUrl opens a
 * picker, writes both keys, updates the label, signs the user out and asks for a restart.
 * prefsServerDataValue has to be bound before init runs.
 */
package fr.nornetor.views.settings;

import androidx.preference.Preference;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;

import javax.inject.Inject;

public class SettingsDeveloperDataFragment extends BasePreferenceFragment implements Titlable
{

    @Inject public AccountManager accountManager;
    @Inject public ReportManager reportManager;
    @Inject public SharedPreferencesRepository prefs;

    /**
     * Bound from the preference screen by SettingsDeveloperDataFragment_. It is null until then,
     * and refreshDataServerUrl dereferences it.
     */
    public Preference prefsServerDataValue;

    @Override
    public void inject()
    {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init()
    {
        refreshDataServerUrl();
    }

    /**
     * The order of checks matters: a URL containing both "dev" and "staging" is labelled DEV. A
     * null or empty value, or a URL containing neither word, is labelled PROD.
     */
    public final void refreshDataServerUrl()
    {
        String serverData = prefs.getString("nornetor_server_data");
        String serverDataBackendType = "";
        if(!Strings.isNullOrEmpty(serverData) && serverData.contains("dev"))
            serverDataBackendType = "DEV";
        else if(!Strings.isNullOrEmpty(serverData) && serverData.contains("staging"))
            serverDataBackendType = "STAGING";
        else
            serverDataBackendType = "PROD";

        prefsServerDataValue.setSummary(serverDataBackendType);
    }

    public void missingLicence()
    {
    }

    public void reloadReportTypes()
    {
        showWaiter();

        // The waiter shown above is hidden only when the refresh listener fires.
        reportManager.setAsDirty();
        reportManager.refresh(new RefreshableDataManager.RefreshDataListener() {
            @Override
            public void onDataRefreshed() {
                hideWaiter();
            }
        });
    }

    public void showServerDataUrl()
    {
        String serverData = prefs.getString("nornetor_server_data");
        // The preselected index uses the same order of checks as refreshDataServerUrl. A null
        // value, or one containing neither word, preselects index 2, which is PROD.
        int selectedBackend = 2;
        if(serverData != null)
        {
            if(serverData.contains("dev"))
                selectedBackend = 0;
            else if(serverData.contains("staging"))
                selectedBackend = 1;
            else
                selectedBackend = 2;
        }

        Dialogs.select(uiContext, "Data backend",
                new String[]{"DEV", "STAGING", "PROD"},
                selectedBackend,
                i ->
                {
                    // The index follows the labels array: 0 is DEV, 1 is STAGING, and any other
                    // value falls through to PROD. The data key and the photo key always get the
                    // same URL.
                    if(i == 0)
                    {
                        prefs.editString("nornetor_server_data", "https://backend-dev.bikeroutes.example/");
                        prefs.editString("nornetor_server_photo", "https://backend-dev.bikeroutes.example/");
                    }
                    else if(i== 1)
                    {
                        prefs.editString("nornetor_server_data", "https://backend-staging.bikeroutes.example/");
                        prefs.editString("nornetor_server_photo", "https://backend-staging.bikeroutes.example/");
                    }
                    else
                    {
                        prefs.editString("nornetor_server_data", "https://backend.bikeroutes.example/");
                        prefs.editString("nornetor_server_photo", "https://backend.bikeroutes.example/");
                    }

                    refreshDataServerUrl();

                    // The signed-in user is dropped after every switch, and the toast tells the
                    // user that a restart is needed for the new backend to apply.
                    accountManager.unsetUser();
                    toastManager.show("You must restart the app to apply changes");
                });
    }


    /**
     * A fixed string, not a string resource.
     */
    @Override
    public String getTitle()
    {
        return "Data";
    }
}
