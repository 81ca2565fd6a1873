package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.views.map.mapbox.renderers.PoiMapboxMapViewRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the POIs inside the bounds off the UI thread, keeps those of a category the user shows,
 * and hands them to the map's POI manager.
 */
public class RefreshPoisOnMapAsyncTask extends AsyncTask<String, Void, List<Poi>>
{
    public final Bounds bounds;

    public final WeakReference<PoiMapboxMapViewRenderer> rendererReference;

    public final PoiRepository poiRepository;

    public RefreshPoisOnMapAsyncTask(PoiMapboxMapViewRenderer poiMapRenderer, Bounds bounds, PoiRepository poiRepository)
    {
        this.bounds = bounds;

        this.poiRepository = poiRepository;

        this.rendererReference = new WeakReference<>(poiMapRenderer);
    }

    @Override
    public List<Poi> doInBackground(String... params)
    {
        if (isCancelled())
            return null;

        PoiMapboxMapViewRenderer poiMapRenderer = rendererReference.get();
        if (poiMapRenderer == null)
            return null;

        // A POI is kept when one of its categories is displayable (its main category is shown).
        IdList displayableCategoryIds = poiMapRenderer.poiCategoryRepository.getDisplayableCategoryIds();
        List<Poi> pois = new ArrayList<>();
        for (Poi poi : poiRepository.inBounds(bounds))
        {
            if (poi.categories == null)
                continue;
            for (Long categoryId : poi.categories)
            {
                if (displayableCategoryIds.contains(categoryId))
                {
                    pois.add(poi);
                    break;
                }
            }
        }
        return pois;
    }

    @Override
    public void onPostExecute(List<Poi> pois)
    {
        if (isCancelled())
            return;

        PoiMapboxMapViewRenderer poiMapRenderer = rendererReference.get();
        if (poiMapRenderer != null && poiMapRenderer.getMapView() != null && poiMapRenderer.shouldDisplay())
        {
            // No POI of a shown category: the markers of the categories just hidden go too.
            if (pois != null && !pois.isEmpty())
            {
                poiMapRenderer.getMapView().getPoiManager().display(pois);
            }
            else
            {
                poiMapRenderer.getMapView().getPoiManager().clear();
            }
        }
    }
}
