/*
 * Picks the server address for photos, with a stored preference taking priority over the default
 * server URL in the app resources.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class BackendUtils {

    /**
     * Returns the backend to use for photos.
     */
    public static String getPhotoBackend(SharedPreferencesRepository sharedPreferencesRepository, Context appContext) {
        try {
            // An empty stored value counts as unset, the same as null.
            String photoBackend = sharedPreferencesRepository.getString("nornetor_server_photo");
            if (!Strings.isNullOrEmpty(photoBackend)) {
                return photoBackend;
            } else {
                return appContext.getString(R.string.url_server);
            }
        } catch (Exception shouldNotOccur) {
            // Any exception from the preferences or resources is reported here, and the method
            // then returns null.
            ExceptionsHandler.handle(shouldNotOccur);
        }

        return null;
    }
}
