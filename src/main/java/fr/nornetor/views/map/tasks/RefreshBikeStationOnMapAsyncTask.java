/*
 * Fetches bike stations inside the given bounds on a background thread. On the UI thread it then
 * shows them through the map view's station manager and asks the separately passed
 * BikeStationManager to refresh any station that is not up to date. The renderer is held by weak
 * reference, so the UI step is skipped when it has been collected, has no map view or
 * shouldDisplay is false. A null result clears the displayed stations instead.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.views.map.presenters.models.BikeStationMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshBikeStationOnMapAsyncTask extends AsyncTask<Boolean, Void, List<BikeStation>>
{
    public final Bounds bounds;

    public final WeakReference<BikeStationMapViewModelRenderer> rendererReference;

    public final BikeStationRepository bikeStationRepository;
    public final BikeStationManager bikeStationManager;

    public RefreshBikeStationOnMapAsyncTask(BikeStationMapViewModelRenderer bikeStationMapRenderer, Bounds bounds, BikeStationRepository bikeStationRepository, BikeStationManager bikeStationManager)
    {
        this.bounds = bounds;

        this.bikeStationManager = bikeStationManager;

        this.bikeStationRepository = bikeStationRepository;

        this.rendererReference = new WeakReference<>(bikeStationMapRenderer);
    }

    @Override
    public List<BikeStation> doInBackground(Boolean... params)
    {
        if (isCancelled())
            return null;

        return bikeStationRepository.inBounds(bounds);
    }


    @Override
    public void onPostExecute(List<BikeStation> bikeStations)
    {
        if (isCancelled())
            return;

        BikeStationMapViewModelRenderer bikeStationMapRenderer = rendererReference.get();
        if (bikeStationMapRenderer != null && bikeStationMapRenderer.getMapView() != null && bikeStationMapRenderer.shouldDisplay())
        {
            if (bikeStations != null)
            {
                bikeStationMapRenderer.getMapView().getBikeStationManager().display(bikeStations);

                // All stations are displayed first and the stale ones are then gathered by id; for
                // example, five stations with two not up to date give an IdList of two ids and one
                // refresh call.
                IdList idList = new IdList();
                for (BikeStation bikeStation : bikeStations) {
                    if (!bikeStation.isUpToDate()) {
                        idList.add(bikeStation.id);
                    }
                }

                // Skipping an empty list avoids a refresh call when every station is current.
                if (!idList.isEmpty()) {
                    bikeStationManager.refreshBikeStations(idList);
                }
            }
            else
            {
                bikeStationMapRenderer.getMapView().getBikeStationManager().clear();
            }
        }
    }
}
