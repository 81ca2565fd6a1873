/*
 * Coordinates bike-sharing station data: it decides whether the feature is shown, tracks a
 * readiness flag, reloads base data through the web service client and schedules background
 * availability refreshes. Readiness is a boolean in shared preferences under
 * "prefs_bss_base_data_loaded", so isReady reports whichever of setAsReady or setAsNotReady ran
 * last. refresh clears the flag, then loadFromServer chains two client calls, with providers first
 * and stations only after providers succeed, and every ending sets the flag back and notifies the
 * listener. refreshNearbyBikeStations finds nearby stations in the local repository and hands
 * their ids to refreshBikeStations, which queues UpdateBikeStationsAvailabilitiesWorker through
 * WorkManager.
 */
package fr.nornetor.core.bikestations.managers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.workers.UpdateBikeStationsAvailabilitiesWorker;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

public class SimpleBikeStationManager implements BikeStationManager {

    public Context context;
    public BikeStationClient bikeStationClient;
    public BikeStationRepository bssRepository;
    public BikeStationProviderRepository bssProviderRepository;
    public SharedPreferencesRepository prefs;

    public SimpleBikeStationManager(
            Context context,
            BikeStationClient bikeStationClient,
            BikeStationRepository bssRepository,
            BikeStationProviderRepository bssProviderRepository,
            SharedPreferencesRepository prefRepository) {
        this.context = context;
        this.bikeStationClient = bikeStationClient;
        this.bssRepository = bssRepository;
        this.bssProviderRepository = bssProviderRepository;
        this.prefs = prefRepository;
    }

    @Override
    public boolean isEnabled() {
        // Enabled needs both the resource-level BSS feature flag and the user's "show_vls"
        // preference; either one false hides the feature.
        return isAvailable() && prefs.getBoolean("show_vls");
    }

    @Override
    public boolean isAvailable() {
        // Availability comes from a boolean resource through AppFeature, so it does not depend on
        // user settings.
        return AppFeature.BSS.isAvailable(context);
    }

    @Override
    public void init() {
        // Nothing is loaded at init; the data is only marked ready, and loading waits for refresh.
        setAsReady();
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        if (isAvailable()) {
            // Clearing the flag before the asynchronous load lets callers polling isReady see that
            // a load is in progress until a callback sets it again.
            setAsNotReady();
            loadFromServer(listener);
        }
        else {
            // With the feature off there is nothing to load, so the flag is set and the listener
            // is called at once, and refresh still notifies on every path.
            setAsReady();
            listener.onDataRefreshed();
        }
    }

    /**
     * The listener must be non-null, because the terminal callbacks call onDataRefreshed on it.
     */
    public void loadFromServer(RefreshableDataManager.RefreshDataListener listener) {
        // Load all stations informations from WS
        setAsNotReady();

        bikeStationClient.loadProviders(new NornetorCallback<List<BikeStationProvider>>() {
            @Override
            public void onFailure(ClientFailure failure) {
                Logs.error(this, "loadProviders - onFailure");
                // A provider failure ends the chain without requesting stations, and the flag is
                // still restored so readiness does not stay false.
                setAsReady();
                listener.onDataRefreshed();
            }

            @Override
            public void onSuccess(List<BikeStationProvider> result) {
                // Stations are requested only from inside this success callback, so they load
                // strictly after providers.
                String message = "loadProviders - onSuccess :" + result.size();
                // Stations
                bikeStationClient.loadStations(new NornetorCallback<List<BikeStation>>() {
                    @Override
                    public void onFailure(ClientFailure failure) {
                        Logs.error(this, "loadStations - onFailure");
                        setAsReady();
                        listener.onDataRefreshed();
                    }

                    @Override
                    public void onSuccess(List<BikeStation> result) {
                        String message = "loadStations - onSuccess :" + result.size();
                        // Success ends the same way as either failure: the flag is set, then the
                        // listener is notified.
                        setAsReady();
                        listener.onDataRefreshed();
                    }
                });
            }
        });
    }


    @Override
    public boolean isReady() {
        return prefs.getBoolean("prefs_bss_base_data_loaded");
    }

    public final void setAsReady() {
        prefs.editBoolean("prefs_bss_base_data_loaded", true);
    }

    public final void setAsNotReady() {
        prefs.editBoolean("prefs_bss_base_data_loaded", false);
    }

    @Override
    public void refreshBikeStations(IdList bikeStationIds) {
        // Ids travel as a long array under "extra_ids", the key the worker reads back into an
        // IdList.
        Data inputData = new Data.Builder()
                .putLongArray("extra_ids", bikeStationIds.toPrimitiveArray())
                .build();
        // Unique work named after the worker class with REPLACE means a newer call cancels a
        // pending or running request and only the latest id set is refreshed.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateBikeStationsAvailabilitiesWorker.class)
                .setInputData(inputData)
                .build();
        // Plan work
        WorkManager.getInstance(context)
                .beginUniqueWork(UpdateBikeStationsAvailabilitiesWorker.class.getName(), ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }

    @Override
    public void refreshNearbyBikeStations(GeoPoint currentLocation) {
        // If user location is found, then we search all BSS locally (no request)
        if (currentLocation != null) {
            // Search stations nearby
            Bounds bounds = Bounds.fromGeoPoint(currentLocation, 1500);
            // The search runs locally against the repository, with no network request, inside
            // bounds of 1500 around the location as Bounds.fromGeoPoint reads them. Stations are
            // not filtered by isUpToDate here, and a null location does nothing.
            List<BikeStation> stations = bssRepository.inBounds(bounds);

            // Extract list of ids to request
            IdList bikeStationsToRefresh = new IdList();
            for (BikeStation bs : stations) {
                bikeStationsToRefresh.add(bs.id);
            }

            // Use worker to refresh data in a separated thread
            refreshBikeStations(bikeStationsToRefresh);
        }
    }
}
