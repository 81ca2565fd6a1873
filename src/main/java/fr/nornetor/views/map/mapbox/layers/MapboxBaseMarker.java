package fr.nornetor.views.map.mapbox.layers;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A marker to put on a symbol layer: the id of the model it shows (kept as the symbol's data),
 * its image id, its coordinates, and its icon anchor and size.
 */
public class MapboxBaseMarker {

    public String objectId;
    public String parentObjectId;
    public String imageId;
    public LatLng coords;
    public String iconAnchor;
    public Float iconSize = 1f;

    public MapboxBaseMarker(String objectId)
    {
        this.objectId = objectId;
    }

    public MapboxBaseMarker withImageId(String imageId)
    {
        this.imageId = imageId;
        return this;
    }

    public MapboxBaseMarker withCoords(LatLng coords)
    {
        this.coords = coords;
        return this;
    }

    public MapboxBaseMarker withIconAnchor(String iconAnchor)
    {
        this.iconAnchor = iconAnchor;
        return this;
    }

    public MapboxBaseMarker withIconSize(float iconSize)
    {
        this.iconSize = iconSize;
        return this;
    }
}
