/*
 * Builds the map settings screen. init hides the reload-data entry, removes each display-on-map
 * switch whose feature or manager reports it is unavailable, and shows the cache size in the
 * clear-cache title. clearMapCache empties the app cache and the Picasso cache, shows a toast and
 * refreshes the size. It then asks Mapbox's OfflineManager to clear its ambient cache and
 * refreshes the size again on success. mapReloadDataClicked needs connectivity; it changes two
 * stored flags, then asks for the activity to be replaced by the main one. The preference fields
 * must be set before init runs, and SettingsMapFragment_ assigns them right after inflating the
 * XML.
 */
package fr.nornetor.views.settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoCacheUtils;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.utils.CacheUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.common.Titlable;
import fr.nornetor.views.events.ReplaceActivityEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Settings fragment which manages map settings
 */
public class SettingsMapFragment extends BasePreferenceFragment implements Titlable {

    // Preferences
    public SwitchPreferenceCompat        prefsMapUserPlaces;
    public SwitchPreferenceCompat prefsMapFacilities;
    public SwitchPreferenceCompat prefsMapVls;
    public SwitchPreferenceCompat prefsMapParking;

    /**
     * Its title is rewritten by updateCacheSize, which appends the formatted cache size.
     */
    public Preference    prefsClearCache;
    public Preference    prefsMapReloadData;

    // Injections
    @Inject public SharedPreferencesRepository prefs;
    @Inject public PoiManager                poiManager;
    @Inject public RideManager               rideManager;
    @Inject public BikeStationManager        bssManager;
    @Inject public BikeParkingManager        parkingManager;
    @Inject public UserPlaceManager          userPlaceManager;
    @Inject public Picasso                   imageLoader;

    @Override
    public String getTitle() {
        return appContext.getString(R.string.settings_map_title);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // The four switches are looked up in the category with key display_on_map, and are removed
        // from it. If that key is absent, this is null, and the first removal would throw a
        // NullPointerException.
        final PreferenceCategory prefsCategory = (PreferenceCategory) findPreference("display_on_map");

        // Hidden on every init, whatever the feature flags say.
        prefsMapReloadData.setVisible(false);

        // Availability is checked only here, so a feature that becomes available later shows its
        // switch only after the screen is rebuilt.
        if (!AppFeature.FACILITY.isAvailable(appContext)) {
            prefsCategory.removePreference(prefsMapFacilities);
        }
        if (!AppFeature.BSS.isAvailable(appContext)) {
            prefsCategory.removePreference(prefsMapVls);
        }
        if (!AppFeature.PARKING.isAvailable(appContext)) {
            prefsCategory.removePreference(prefsMapParking);
        }
        if (!userPlaceManager.isAvailable()) {
            prefsCategory.removePreference(prefsMapUserPlaces);
        }

        updateCacheSize();
    }

    /**
     * Clears the local caches synchronously and refreshes the title at once. It then clears the
     * Mapbox ambient cache asynchronously and refreshes the size a second time only if that
     * succeeds.
     */
    public void clearMapCache() {
        // Clear nornetor cache
        CacheUtils.Companion.clearCache(appContext);
        // Clear images cache
        PicassoCacheUtils.clearCache(imageLoader);
        // The toast is shown before the Mapbox clear finishes, so it does not reflect that result.
        toastManager.show(
                R.string.settings_map_clearCache_feedback_success);

        // Updating cache view
        updateCacheSize();

        // Clear mapbox caches
        OfflineManager.getInstance(appContext).clearAmbientCache(new OfflineManager.FileSourceCallback() {
            @Override
            public void onSuccess() {
                updateCacheSize();
            }

            // On error there is no message and no second refresh, so the title keeps the size
            // computed after the first two clears.
            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Rebuilds the clear-cache title as the base string plus the formatted size in parentheses.
     * For example, a base of "Clear cache" and a format result of "12 MB" give "Clear cache (12
     * MB)". The subclass override posts this to the UI thread.
     */
    public void updateCacheSize() {
        CacheUtils.Companion cacheUtils = CacheUtils.Companion;
        long cacheSize = cacheUtils.getCacheSize(appContext);

        prefsClearCache.setTitle(
                appContext.getString(R.string.settings_map_clearCache_title) + " (" + cacheUtils.format(cacheSize) + ")");
    }


    /**
     * Without connectivity it only shows a dialog and changes nothing. Otherwise it marks base
     * data as not loaded and needing a reload, and stores both flags before posting the
     * ReplaceActivityEvent with a MainActivity_ intent.
     */
    public void mapReloadDataClicked() {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }
        else {
            prefs.editBoolean("base_data_loaded", false);
            prefs.editBoolean("base_data_needs_reloading", true);
            bus.post(new ReplaceActivityEvent(
                    MainActivity_.intent(uiContext).get()));
        }
    }

}
