/*
 * Holds one map polyline as LatLng coordinates converted from GeoPoints, with a model id and a
 * primary flag. getLineColor turns the color into an RGBA string: a color given to setLineColor
 * wins, otherwise a resource color is chosen by isPrimary, and subclasses override this choice.
 * simplify derives a reduced copy into simplifiedCoords, which stays null until it has been
 * called.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class MapboxBaseLine {

    public String modelId;
    public List<LatLng> coords;
    /**
     * Null until simplify runs; readers must call simplify first or handle null.
     */
    public List<LatLng> simplifiedCoords = null;
    public boolean isPrimary;
    public Context context;
    /**
     * Null means no explicit color, so getLineColor falls back to the primary or secondary
     * resource color.
     */
    public Integer lineColor = null;

    public MapboxBaseLine(Context context, String modelId, List<GeoPoint> coords, boolean isPrimary)
    {
        this.context = context;
        this.modelId = modelId;
        this.coords =  MapboxRendererUtils.geopointsToLatLngs(coords);
        this.isPrimary = isPrimary;
    }

    public MapboxBaseLine(Context context, List<GeoPoint> coords, boolean isPrimary)
    {
        this.context = context;
        // Lines built without a model id get an empty string rather than null.
        this.modelId = "";
        this.coords =  MapboxRendererUtils.geopointsToLatLngs(coords);
        this.isPrimary = isPrimary;
    }

    public void setLineColor(int color)
    {
        this.lineColor = color;
    }

    public String getLineColor()
    {
        // Precedence: explicit color, then itinerary_main for primary lines, then
        // itinerary_secondary.
        if (this.lineColor != null)
            return ColorUtils.colorToRgbaString(this.lineColor);
        else if (isPrimary)
            return ColorUtils.colorToRgbaString(ContextCompat.getColor(context, R.color.itinerary_main));
        else
            return ColorUtils.colorToRgbaString(ContextCompat.getColor(context, R.color.itinerary_secondary));
    }

    /**
     * Fixed width for every line type; no subclass here overrides it.
     */
    public float getLineWidth()
    {
        return 5;
    }

    public void simplify()
    {
        List<Point> mapboxPoints = new ArrayList<>();
        for (LatLng coord : coords)
            mapboxPoints.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));

        // True asks PolylineUtils for its highest-quality pass; the result replaces any earlier
        // simplifiedCoords, while coords stays unchanged.
        List<Point> simplifiedPoints = PolylineUtils.simplify(mapboxPoints, true);
        simplifiedCoords = new ArrayList<>();
        for (Point p : simplifiedPoints)
            simplifiedCoords.add(new LatLng(p.latitude(), p.longitude()));
    }

}
