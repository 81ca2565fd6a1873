/*
 * Applies the same readiness scheme as SimpleRideManager to ride sets, with the flag stored
 * through prefs under "prefs_ridesets_base_data_loaded". init only marks ready. refresh fetches
 * ride sets when the rides feature is available, and otherwise marks ready and notifies right
 * away. loadFromServer clears the flag and makes one request; on success or failure it sets the
 * flag again and calls the listener.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Implement {@link RideSetManager} and loads base datas from server if feature is available.
 *
 */
public class SimpleRideSetManager implements RideSetManager {
    //-----------------------------------------------
    // Internal attributes
    //-----------------------------------------------
    public Context context;
    public RideSetClient rideSetClient;
    public RideSetRepository rideSetRepository;
    public SharedPreferencesRepository prefs;

    // -----------------------------------
    // Constructors
    // -----------------------------------
    public SimpleRideSetManager(Context context, SharedPreferencesRepository prefs, RideSetClient rideSetClient, RideSetRepository rideSetRepository) {
        this.context = context;
        this.prefs = prefs;
        this.rideSetClient = rideSetClient;
        this.rideSetRepository = rideSetRepository;
    }

    // -----------------------------------
    // RideSetManager implementation
    // -----------------------------------
    @Override
    public boolean isAvailable() {
        return AppFeature.RIDES.isAvailable(context);
    }

    @Override
    public void init() {
        // No local data is refreshed here, unlike SimpleRideManager.init, which reloads themes
        // first.
        setAsReady();
    }

    @Override
    @SuppressWarnings("unused")
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        if (isAvailable()) {
            loadFromServer(listener);
        } else {
            // Without the feature nothing is fetched, but the listener is still called, so refresh
            // always completes.
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    public void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {

        // Cleared before the request so isReady stays false until one of the callbacks runs.
        setAsNotReady();

        // Ride sets
        rideSetClient.getRideSets(new NornetorCallback<List<RideSet>>() {
            @Override
            public void onSuccess(List<RideSet> result) {
                String discard = "rides:" + result.size();

                // done
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "failure: " + failure);
                // Failure counts as done: the flag goes back to true and the listener fires, so
                // waiting callers carry on.
                setAsReady();
                listener.onDataRefreshed();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Uses the same feature check as SimpleRideManager but a separate key, so the two
        // readiness flags are independent of each other.
        return prefs.getBoolean("prefs_ridesets_base_data_loaded");
    }

    public final void setAsReady() {
        prefs.editBoolean("prefs_ridesets_base_data_loaded", true);
    }

    public final void setAsNotReady() {
        prefs.editBoolean("prefs_ridesets_base_data_loaded", false);
    }

}
