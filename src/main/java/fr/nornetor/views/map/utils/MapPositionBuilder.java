/*
 * Collects an optional map camera position in which every field stays null until it is set, so one
 * builder can be merged over another field by field. A location is stored as x = longitude and y =
 * latitude. Zoom level and scale are kept as a pair, with scale derived as a power of two of the
 * integer zoom. updateFrom copies only the fields that are set, and toString prints the current
 * state.
 */
package fr.nornetor.views.map.utils;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import fr.nornetor.core.engine.GeoPoint;

public class MapPositionBuilder {

    /**
     * Null means unset, and updateFrom skips null fields, so an unset field never overwrites a
     * value.
     */
    public Double x = null;
    public Double y = null;
    public Double scale = null;
    public Float bearing = null;
    public Float tilt = null;
    public Double zoomLevel = null;
    public LatLngBounds bounds = null;
    public double[] padding = null;

    /**
     * Longitude goes to x and latitude to y; loc must not be null.
     */
    public void setLocation(GeoPoint loc) {
        setX(loc.getLongitude());
        setY(loc.getLatitude());
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public void setBearing(Float b) {
        this.bearing = b;
    }

    public void setTilt(Float d) {
        this.tilt = d;
    }

    // The scale is derived from the integer part of the zoom level
    public void setZoomLevel(Double zoomLevel) {
        this.zoomLevel = zoomLevel;
        // Truncation keeps only the integer part, so zoom 3.7 gives 1 << 3 = 8.0. A null argument
        // throws on unboxing, and the result is a positive power of two only for integer parts 0
        // to 30.
        this.scale = (double) (1 << zoomLevel.intValue());
    }


    /**
     * Merges another builder over this one: each non-null field of builder replaces the matching
     * field here, and null fields leave this one unchanged.
     */
    public void updateFrom(MapPositionBuilder builder) {
        if (builder.x != null) {
            this.x = builder.x;
        }
        if (builder.y != null) {
            this.y = builder.y;
        }
        if (builder.bearing != null) {
            this.bearing = builder.bearing;
        }
        if (builder.tilt != null) {
            this.tilt = builder.tilt;
        }
        if (builder.bounds != null) {
            this.bounds = builder.bounds;
        }
        if (builder.padding != null) {
            this.padding = builder.padding;
        }

        // Zoom and scale are handled as a pair. When both are given, both are copied as is. Zoom
        // alone recomputes scale through setZoomLevel, so zoom 2.0 gives scale 4.0. Scale alone
        // leaves this zoomLevel untouched, so the two can then disagree.
        if (builder.zoomLevel != null && builder.scale != null) {
            this.zoomLevel = builder.zoomLevel;
            this.scale = builder.scale;
        } else if (builder.zoomLevel != null) {
            setZoomLevel(builder.zoomLevel);
        } else if (builder.scale != null) {
            this.scale = builder.scale;
        }
    }

    @Override
    public String toString() {
        // Only the first two padding values are printed, so a padding array that is set needs at
        // least two entries.
        if (padding == null)
            return "MapPosBuilder{" +
                    "x=" + x +
                    ", y=" + y +
                    ", s=" + scale +
                    ", b=" + bearing +
                    ", t=" + tilt +
                    ", z=" + zoomLevel +
                    ", padding=" + "none" +
                    ", bounds=" + bounds +
                    '}';
        else return "MapPosBuilder{" +
                "x=" + x +
                ", y=" + y +
                ", s=" + scale +
                ", b=" + bearing +
                ", t=" + tilt +
                ", z=" + zoomLevel +
                ", padding=" + padding[0] + "," + padding[1] +
                ", boudns=" + bounds +
                '}';
    }
}
