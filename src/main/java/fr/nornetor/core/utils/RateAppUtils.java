/*
 * Decides whether the rate-the-app prompt may show. A stored do-not-show-again flag always
 * suppresses it, and only without that flag does the remote config switch decide.
 */
package fr.nornetor.core.utils;

import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

public class RateAppUtils {
    public static boolean shouldShowRateApp(SharedPreferencesRepository preferencesRepository, RemoteConfigManager remoteConfigManager) {
        boolean dontShowRateApp = preferencesRepository.getBoolean("rate_dontshowagain");
        if (dontShowRateApp) {
            return false;
        }
        return remoteConfigManager.getBoolean(RemoteConfigManager.Key.SHOW_APP_REVIEW);
    }
}
