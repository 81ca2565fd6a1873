/*
 * Reports whether the POI feature is enabled and ready, keeping readiness as one boolean in shared
 * preferences under "prefs_poi_base_data_loaded". The constructor, init and refresh all set that
 * flag to true and isReady reads it back, so the manager reports ready as soon as it is built,
 * with no data loading; isEnabled just mirrors the feature's availability.
 */
package fr.nornetor.core.pois.managers;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

@SuppressWarnings("unused")
public class SimplePoiManager implements PoiManager {

    public Context context;
    public SharedPreferencesRepository prefs;


    public SimplePoiManager(Context context, SharedPreferencesRepository prefs, PoiClient poiClient, PoiRepository poiRepository, PoiCategoryRepository poiCategoryRepository, PoiLabelRepository poiLabelRepository) {
        this.context = context;
        this.prefs = prefs;
        setAsReady();
    }

    @Override
    public boolean isEnabled() {
        return isAvailable();
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.POIS.isAvailable(context);
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // always immediately ready
        setAsReady();
        // The listener is called synchronously on the calling thread after the flag is written, so
        // callers get their callback before refresh returns.
        listener.onDataRefreshed();
    }

    @Override
    public void init() {
        setAsReady();
    }

    @Override
    public boolean isReady() {
        return prefs.getBoolean("prefs_poi_base_data_loaded");
    }

    public final void setAsReady() {
        prefs.editBoolean("prefs_poi_base_data_loaded", true);
    }

}
