/*
 * Loads bike parkings for a map region off the UI thread and hands them to the map view's parking
 * renderer. doInBackground reads the current zoom level through the weakly held renderer to choose
 * the repository query. onPostExecute then runs on the UI thread and either displays the list or
 * clears the layer. Because the renderer is held weakly, a pending task does not keep it alive,
 * and once it has been collected neither step does anything.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.views.map.presenters.models.BikeParkingModelMapRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshBikeParkingOnMapAsyncTask extends AsyncTask<String, Void, List<BikeParking>>
{
    public Bounds bounds = null;

    public final BikeParkingRepository bikeParkingRepository;
    public final WeakReference<BikeParkingModelMapRenderer> rendererReference;

    public RefreshBikeParkingOnMapAsyncTask(BikeParkingModelMapRenderer bikeParkingMapRenderer, Bounds bounds, BikeParkingRepository bikeParkingRepository)
    {
        this.bounds = bounds;
        this.bikeParkingRepository = bikeParkingRepository;

        this.rendererReference = new WeakReference<>(bikeParkingMapRenderer);
    }

    @Override
    public List<BikeParking> doInBackground(String... params)
    {
        if (isCancelled())
            return null;

        BikeParkingModelMapRenderer bikeParkingMapRenderer = rendererReference.get();
        if (bikeParkingMapRenderer != null && bikeParkingMapRenderer.getMapView() != null)
        {
            // The zoom level picks the second argument to inBounds: at zoom 16 or above it passes
            // false, and below 16 (for example 15) it passes true.
            if (bikeParkingMapRenderer.getMapView().getCurrentZoomLevel() >= 16)
            {
                return bikeParkingRepository.inBounds(bounds, false);
            }
            else
            {
                return bikeParkingRepository.inBounds(bounds, true);
            }
        }

        // A missing renderer or map view yields null here, and onPostExecute then clears the
        // parking layer if a displaying renderer and map view are present by that time.
        return null;
    }

    @Override
    public void onPostExecute(List<BikeParking> result)
    {
        if (isCancelled())
            return;

        BikeParkingModelMapRenderer bikeParkingMapRenderer = rendererReference.get();
        if (bikeParkingMapRenderer != null && bikeParkingMapRenderer.getMapView() != null && bikeParkingMapRenderer.shouldDisplay())
        {
            if (result != null)
            {
                bikeParkingMapRenderer.getMapView().getBikeParkingRenderer().display(result);
            }
            else
            {
                bikeParkingMapRenderer.getMapView().getBikeParkingRenderer().clear();
            }
        }
    }
}
