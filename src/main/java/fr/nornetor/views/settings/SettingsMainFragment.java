/*
 * Root settings screen. init sets the theme summary and hides the developer and account entries
 * unless their conditions hold. Each navigation action posts a ShowFragmentEvent carrying a new
 * sub-screen fragment on the bus. selectDarkTheme shows a three-choice dialog, switches the theme
 * through AppThemeUtils and refreshes the summary. The three preference fields must be assigned
 * from the preference XML before init or updateAppThemeDisplay runs.
 */
package fr.nornetor.views.settings;

import androidx.preference.Preference;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.AppTheme;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class SettingsMainFragment extends BasePreferenceFragment implements Titlable {

    @Inject public AccountManager accountManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public NornetorNavigationMapView mapView;

    public Preference prefsAccount;
    public Preference prefsDarkTheme;
    public Preference prefsDeveloper;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.settings_title);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Requires prefsDarkTheme, prefsDeveloper and prefsAccount to be set already, since each is
     * dereferenced without a check.
     */
    public void init() {
        updateAppThemeDisplay();

        // The developer entry is shown only when the stored "is_developer" flag is true.
        prefsDeveloper.setVisible(prefs.getBoolean("is_developer"));

        // hide account preference menu if user is not connected
        prefsAccount.setVisible(accountManager.isUserConnected());
    }

    public void showUserAccount() {
        // A fresh fragment is built on every click; whichever code receives the event from the bus
        // is what displays it.
        bus.post(new ShowFragmentEvent(SettingsUserProfileFragment_.builder().build()));
    }

    public void showDeveloperSettings() {
        bus.post(new ShowFragmentEvent(SettingsDeveloperFragment_.builder().build()));
    }

    public void showMapSettings() {
        bus.post(new ShowFragmentEvent(SettingsMapFragment_.builder().build()));
    }

    public void showNavigationSettings() {
        bus.post(new ShowFragmentEvent(SettingsNavigationFragment_.builder().build()));
    }

    public void showUserTracesSettings() {
        bus.post(new ShowFragmentEvent(SettingsUserTracesFragment_.builder().build()));
    }

    public void selectDarkTheme() {
        // The current theme's ordinal preselects a row. For example, if the current theme is DARK
        // and the enum is declared LIGHT, DARK, SYSTEM, row 1 is checked.
        int selectedIndex = AppThemeUtils.getCurrentTheme(appContext, prefs).ordinal();

        String title = appContext.getString(R.string.settings_appTheme_title);
        // The dialog index is mapped back through AppTheme.values()[index], so this list must stay
        // in the enum's declaration order.
        String[] listValues = {AppTheme.LIGHT.getTitle(appContext), AppTheme.DARK.getTitle(appContext), AppTheme.SYSTEM.getTitle(appContext)};
        Dialogs.select(uiContext, title, listValues, selectedIndex, index -> {
            // Theme has changed
            AppTheme appTheme = AppTheme.values()[index];
            AppThemeUtils.switchTheme(appContext, prefs, appTheme, mapView);
            // Re-reads the theme after switching, so the summary shows what was actually applied.
            updateAppThemeDisplay();
        });
    }

    public void updateAppThemeDisplay() {
        AppTheme appTheme = AppThemeUtils.getCurrentTheme(appContext, prefs);
        // The summary displays the localized title of the current theme.
        prefsDarkTheme.setSummary(appTheme.getTitle(appContext));
    }

}
