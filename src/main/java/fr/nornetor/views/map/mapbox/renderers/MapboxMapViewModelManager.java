package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;

import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;

/**
 * A renderer of the Mapbox map view: set up once the map style and its annotation managers are
 * ready, then given the map listener.
 */
public interface MapboxMapViewModelManager {

    void init(Context context, MapboxMapView mapboxMapView);

    void setListener(NornetorMapView.Listener listener);
}
