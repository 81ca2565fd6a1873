/*
 * Keeps the geo-agglo data state in shared preferences as a ready flag and a last-refresh
 * timestamp. A refresh first checks whether the GEOAGGLO feature is available. If it is not, the
 * data counts as ready and the listener is told at once. Otherwise the ready flag is cleared and
 * the client loads from the server, and its callback sets the flag again and notifies the listener
 * whether the call failed or succeeded. init only marks the data as dirty.
 */
package fr.nornetor.core.geoagglos.managers;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

import org.joda.time.DateTime;

public class SimpleGeoAggloManager implements GeoAggloManager {

    // preferences key to determine if geo-agglos data are loaded or not
    private static final String PREFS_BASE_DATA_LOADED = "prefs_geo_agglos_base_data_loaded";

    // shared preferences to check when geoagglo data was last updated
    private static final String PREFS_DATE_LAST_REFRESH = "geoagglo_date_last_refresh";

    public Context context;
    public SharedPreferencesRepository prefs;
    public GeoAggloRepository geoAggloRepository;
    public GeoAggloClient geoAggloClient;

    public SimpleGeoAggloManager(Context context,
                                 SharedPreferencesRepository prefs,
                                 GeoAggloClient geoAggloClient,
                                 GeoAggloRepository geoAggloRepository) {
        this.context = context;
        this.prefs = prefs;
        this.geoAggloRepository = geoAggloRepository;
        this.geoAggloClient = geoAggloClient;
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.GEOAGGLO.isAvailable(this.context);
    }

    @Override
    public void init() {
        setAsDirty();
    }

    @Override
    public void setAsDirty() {
        // Stores now minus one year, in epoch milliseconds, as the last refresh time, so the
        // recorded refresh is a year old.
        prefs.editLong(PREFS_DATE_LAST_REFRESH, new DateTime().minusYears(1).getMillis());
    }

    @Override
    public void refresh(final RefreshableDataManager.RefreshDataListener listener) {
        // Availability is read on every call, so switching the feature off makes later refreshes
        // report ready without any server request.
        if (this.isAvailable()) {
            this.setAsNotReady();
            this.loadFromServer(listener);
        } else {
            this.setAsReady();
            listener.onDataRefreshed();
        }
    }

    /**
     * Clears the ready flag itself, so callers that invoke it directly, and not only through
     * refresh, also see the data as not ready while the request runs.
     */
    public final void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        this.setAsNotReady();
        this.geoAggloClient.loadGeoAgglos(new NornetorCallback<List<GeoAgglo>>() {
            @Override
            public void onFailure(ClientFailure clientFailure) {
                Logs.error(this, String.valueOf(clientFailure.getType()));
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<GeoAgglo> geoAgglos) {
                String payload = "payload:" + geoAgglos.size();
                setAsReady();
                listener.onDataRefreshed();
            }
        });
    }

    /**
     * Ready state is kept only in preferences under PREFS_BASE_DATA_LOADED, not in a field of this
     * manager.
     */
    public final void setAsReady() {
        this.prefs.editBoolean(PREFS_BASE_DATA_LOADED, Boolean.TRUE);
    }

    public final void setAsNotReady() {
        this.prefs.editBoolean(PREFS_BASE_DATA_LOADED, Boolean.FALSE);
    }
}
