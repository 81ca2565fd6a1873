/*
 * Shared base for Mapbox renderers. init stores the context and map view, takes the SymbolManager
 * registered under MARKERS as the details layer, creates the two image-name sets and then calls
 * the subclass's inject hook. clearDetails empties that details layer.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;

import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseMapboxMapViewModelRenderer
        implements MapboxMapViewModelManager {
    public boolean isDisplayingDetails;
    public Context context;
    public MapboxMapView mapboxMapView;
    public SymbolManager detailsLayer;

    public Set<String> imagesToLoad;
    public Set<String> loadedImages;

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        this.context = context;
        this.mapboxMapView = mapboxMapView;
        // The cast requires the MARKERS entry of annotationManagersMap to hold a SymbolManager. A
        // missing entry leaves detailsLayer null, and clearDetails would then fail.
        this.detailsLayer = (SymbolManager) mapboxMapView.annotationManagersMap.get(
                SortableAnnotationManager.LayerPriority.MARKERS);

        this.imagesToLoad = new HashSet<String>();
        this.loadedImages = new HashSet<String>();

        // Called last so a subclass's injection can use the context set above; injected fields
        // stay null until init runs.
        this.inject();
    }

    @Override
    public abstract void setListener(NornetorMapView.Listener listener);

    abstract public void inject();

    /**
     * Resets the details flag and calls deleteAll only when the layer holds at least one
     * annotation.
     */
    public void clearDetails() {
        this.isDisplayingDetails = false;
        if (this.detailsLayer.getAnnotations().size() > 0) {
            this.detailsLayer.deleteAll();
        }
    }
}
