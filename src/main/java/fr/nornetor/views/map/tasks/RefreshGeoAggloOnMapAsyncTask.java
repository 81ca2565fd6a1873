/*
 * Loads every GeoAgglo from the repository on a worker thread in doInBackground. onPostExecute
 * then runs on the UI thread and hands the list to the renderer's map-view geo agglo manager. The
 * renderer is held weakly, and the result is dropped if the renderer is gone, has no map view, or
 * no longer wants display. Cancellation is checked before the query and again before display.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.views.map.presenters.models.GeoAggloMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Reads every stored metropolitan area off the UI thread and hands them to the map's geo agglo
 * manager.
 */
public class RefreshGeoAggloOnMapAsyncTask extends AsyncTask<String, Void, List<GeoAgglo>>
{
    /**
     * Weak, so a pending task does not keep a closed map renderer from being collected.
     */
    public final WeakReference<GeoAggloMapViewModelRenderer> rendererReference;

    public final GeoAggloRepository geoAggloRepository;

    /**
     * The execute() parameters are never read; all inputs come through this constructor.
     */
    public RefreshGeoAggloOnMapAsyncTask(GeoAggloMapViewModelRenderer geoAggloMapRenderer, GeoAggloRepository geoAggloRepository)
    {
        this.geoAggloRepository = geoAggloRepository;

        this.rendererReference = new WeakReference<>(geoAggloMapRenderer);
    }

    @Override
    public List<GeoAgglo> doInBackground(String... params)
    {
        // A null return is caught by the geoAgglos null check in onPostExecute.
        if (isCancelled())
            return null;

        return geoAggloRepository.all();
    }

    @Override
    public void onPostExecute(List<GeoAgglo> geoAgglos)
    {
        if (isCancelled())
            return;

        GeoAggloMapViewModelRenderer geoAggloMapRenderer = rendererReference.get();
        // Rechecked on the UI thread, because the renderer or its map view may have changed while
        // the query ran.
        if (geoAggloMapRenderer != null && geoAggloMapRenderer.getMapView() != null && geoAggloMapRenderer.shouldDisplay() && geoAgglos != null)
        {
            // An empty list still reaches the manager; only a null list is skipped.
            geoAggloMapRenderer.getMapView().getGeoAggloManager().display(geoAgglos);
        }
    }
}
