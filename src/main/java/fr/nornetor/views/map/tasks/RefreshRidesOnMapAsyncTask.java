/*
 * Loads rides inside the given bounds from the ride repository on a background thread, then
 * displays them through the map view's ride manager on the UI thread. The renderer is weakly held
 * so a pending task does not keep it reachable. The UI step runs only when the renderer still
 * exists, has a map view and shouldDisplay returns true, and a null result clears the rides shown.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.views.map.presenters.models.RideMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshRidesOnMapAsyncTask extends AsyncTask<String, Void, List<Ride>>
{
    /**
     * Bounds are read when doInBackground runs, so a value assigned after construction but before
     * then is the one queried.
     */
    public Bounds bounds;

    public final WeakReference<RideMapViewModelRenderer> rendererReference;

    public final RideRepository rideRepository;

    public RefreshRidesOnMapAsyncTask(RideMapViewModelRenderer rideMapRenderer, Bounds bounds, RideRepository rideRepository)
    {
        this.bounds = bounds;
        this.rideRepository = rideRepository;

        this.rendererReference = new WeakReference<>(rideMapRenderer);
    }

    @Override
    public List<Ride> doInBackground(String... params)
    {
        if (isCancelled())
            return null;

        return rideRepository.inBounds(bounds);
    }

    @Override
    public void onPostExecute(List<Ride> result)
    {
        if (isCancelled())
            return;

        RideMapViewModelRenderer rideMapRenderer = rendererReference.get();
        if (rideMapRenderer != null && rideMapRenderer.getMapView() != null && rideMapRenderer.shouldDisplay())
        {
            if (result != null)
            {
                rideMapRenderer.getMapView().getRideManager().display(result);
            }
            else
            {
                rideMapRenderer.getMapView().getRideManager().clear();
            }
        }
    }
}
