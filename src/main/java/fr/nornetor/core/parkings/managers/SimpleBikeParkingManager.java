/*
 * Manages bike parking data, tracking readiness as a boolean kept in shared preferences so that it
 * outlives this manager instance. refresh and loadFromServer clear that flag and ask the parking
 * client for all parkings. Once the request succeeds or fails, they set the flag again and call
 * the listener. isAvailable depends on the app feature check, while isEnabled and
 * shouldDisplayFromTileserver read further preference switches.
 */
package fr.nornetor.core.parkings.managers;

import android.content.Context;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

public class SimpleBikeParkingManager implements BikeParkingManager {

    // =================
    // === Constants ===
    // =================

    private final static String PREFS_BIKE_PARKING_BASE_DATA_LOADED = "prefs_bike_parking_base_data_loaded";

    // ==================
    // === Attributes ===
    // ==================

    public Context context;

    public SharedPreferencesRepository prefs;
    public BikeParkingClient parkingClient;
    public BikeParkingRepository parkingRepository;

    public SimpleBikeParkingManager(Context context, SharedPreferencesRepository prefs, BikeParkingClient parkingClient, BikeParkingRepository parkingRepository) {
        this.context = context;
        this.prefs = prefs;
        this.parkingRepository = parkingRepository;
        this.parkingClient = parkingClient;
    }

    // ===================
    // === Public API ====
    // ===================

    @Override
    public boolean isEnabled() {
        // Both the parking feature and the user's show_parkings preference must be on.
        return isAvailable() && prefs.getBoolean("show_parkings");
    }

    @Override
    public boolean isAvailable() {
        return AppFeature.PARKING.isAvailable(context);
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // When the feature is off, no request is made: the manager is marked ready and the
        // listener is told at once, so callers are not left waiting.
        if (isAvailable()) {
            setAsNotReady();
            loadFromServer(listener);
        }
        else {
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    /**
     * Readiness is cleared before the request so isReady reads false while it is in flight. Both
     * callbacks restore it and notify the listener, so a failure still ends the refresh.
     */
    public final void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {
        setAsNotReady();
        parkingClient.loadAll(new NornetorCallback<List<BikeParking>>() {
            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, String.valueOf(failure.getType()));
                setAsReady();
                listener.onDataRefreshed();
            }
            @Override
            public void onSuccess(List<BikeParking> payload) {
                String logString = "payload:" + payload.size();
                setAsReady();
                listener.onDataRefreshed();
            }
        });
    }

    // ==================================
    // === Base Data & Synchronization ==
    // ==================================

    @Override
    public void init() {
        // Marks the data ready without loading anything.
        setAsReady();
    }

    @Override
    public boolean isReady() {
        // Reads the flag written by setAsReady and setAsNotReady.
        return prefs.getBoolean(PREFS_BIKE_PARKING_BASE_DATA_LOADED);
    }

    public final void setAsReady() {
        prefs.editBoolean(PREFS_BIKE_PARKING_BASE_DATA_LOADED, true);
    }

    public final void setAsNotReady() {
        prefs.editBoolean(PREFS_BIKE_PARKING_BASE_DATA_LOADED, false);
    }

    @Override
    public boolean shouldDisplayFromTileserver() {
        return prefs.getBoolean("tiles_display_bikeparking_from_tileserver");
    }
}
