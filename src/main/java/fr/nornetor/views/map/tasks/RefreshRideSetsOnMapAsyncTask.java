/*
 * Loads ride sets on a background thread and shows them through the map view's ride set manager on
 * the UI thread. No bounds are involved, since inBounds is called with no arguments. The renderer
 * is held weakly, so the display step is skipped once it is collected, lacks a map view or should
 * not display.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.views.map.presenters.models.RideSetMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshRideSetsOnMapAsyncTask extends AsyncTask<String, Void, List<RideSet>>
{
    public final WeakReference<RideSetMapViewModelRenderer> rendererWeakReference;
    public final RideSetRepository rideSetRepository;

    public RefreshRideSetsOnMapAsyncTask(RideSetMapViewModelRenderer rideSetMapRenderer, RideSetRepository rideSetRepository)
    {
        this.rideSetRepository = rideSetRepository;
        this.rendererWeakReference = new WeakReference<>(rideSetMapRenderer);
    }

    @Override
    public List<RideSet> doInBackground(String... params)
    {
        if (isCancelled())
            return null;

        return rideSetRepository.inBounds();
    }

    @Override
    public void onPostExecute(List<RideSet> result)
    {
        if (isCancelled())
            return;

        RideSetMapViewModelRenderer rideMapRenderer = rendererWeakReference.get();
        // Unlike the bounded tasks, a null result clears nothing, so ride sets already on the map
        // stay in place.
        if (rideMapRenderer != null && rideMapRenderer.getMapView() != null && rideMapRenderer.shouldDisplay() && result != null)
        {
            rideMapRenderer.getMapView().getRideSetManager().display(result);
        }
    }
}
