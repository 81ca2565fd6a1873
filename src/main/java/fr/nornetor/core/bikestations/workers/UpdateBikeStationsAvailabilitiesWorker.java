/*
 * Background WorkManager job that fetches fresh availabilities for a set of bike stations and
 * posts them on the app bus. It injects its own dependencies from the App injector at the start of
 * doWork. It then picks stations either from a latitude/longitude pair, keeping only those not
 * already up to date, or from an explicit id array. No internet or any exception gives
 * Result.failure; otherwise the result is success, even when nothing was requested.
 */
package fr.nornetor.core.bikestations.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.injects.bus.AppBus;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class UpdateBikeStationsAvailabilitiesWorker extends Worker {

    /**
     * These fields are filled inside doWork, not by the constructor, so they stay null until
     * doWork runs.
     */
    @Inject public AppBus bus;
    @Inject public BikeStationRepository bikeStationRepository;
    @Inject public BikeStationClient bikeStationClient;

    public UpdateBikeStationsAvailabilitiesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The cast requires the application context to be App; any other type throws
        // ClassCastException, which the catch below turns into failure.
        try {
            // Inject
            Context context = getApplicationContext();
            ((App) context).getDirectInjector().inject(this);
            // Check internet
            if (Internet.isAvailable(context)) {
                // Get parameters from the input data
                double latitude = getInputData().getDouble("extra_latitude", -1);
                // -1 marks a missing coordinate, so the location path runs only when both keys
                // hold another value, and it takes priority over ids when both are given.
                double longitude = getInputData().getDouble("extra_longitude", -1);
                long[] bikeStationIds = getInputData().getLongArray("extra_ids");

                IdList bikeStationsToRefresh = new IdList();
                // If a location is passed
                if (latitude != -1 && longitude != -1) {
                    // Search stations nearby
                    Bounds bounds = Bounds.fromGeoPoint(new GeoPoint(latitude, longitude), 1500);
                    // Unlike SimpleBikeStationManager.refreshNearbyBikeStations, this path drops
                    // stations whose isUpToDate is true before requesting.
                    List<BikeStation> stations = bikeStationRepository.inBounds(bounds);

                    // Remove up to date bike station info
                    Iterator<BikeStation> iterator = stations.iterator();
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling remove on the list inside a for-each loop would raise.
                    while (iterator.hasNext()) {
                        BikeStation bs = iterator.next();
                        // Remove if updated
                        if (bs.isUpToDate()) iterator.remove();
                    }

                    // Extract list of ids to request
                    for (BikeStation bs : stations) {
                        bikeStationsToRefresh.add(bs.id);
                    }
                }
                // If ids are passed
                else if (bikeStationIds != null) {
                    // Ids sent by SimpleBikeStationManager.refreshBikeStations arrive here; with
                    // neither a location nor ids the list stays empty and no request is made.
                    bikeStationsToRefresh = new IdList(bikeStationIds);
                }

                // Request new bike station info
                if (bikeStationsToRefresh.size() > 0) {
                    // The call returns its result directly, and doWork runs on WorkManager's
                    // background thread, so waiting here does not block the UI thread.
                    List<BikeStationAvailability> stationAvailabilities = bikeStationClient.getAvailabilities(bikeStationsToRefresh);
                    // If result is not null then post
                    if (stationAvailabilities != null) bus.post(new OnBikeStationsAvailabilitiesUpdatedEvent(stationAvailabilities));
                }

                // Return success at the end (even if nothing update)
                return Result.success();
            }
            else {
                // Without connectivity the work fails instead of retrying.
                return Result.failure();
            }
        }
        catch (Exception ex) {
            // Injection, repository and client errors all end here as a reported failure.
            ExceptionsHandler.handle(ex);
            return Result.failure();
        }
    }
}
