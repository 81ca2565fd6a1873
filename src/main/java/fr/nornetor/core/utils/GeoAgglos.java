package fr.nornetor.core.utils;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;

import java.util.List;

public class GeoAgglos {

    private GeoAgglos() {
    }

    /**
     * The agglo the user is looking at: among those whose center lies in the bounds, the one nearest
     * to the bounds' center. Null when no center lies in the bounds.
     */
    public static GeoAgglo getTrackingGeoAgglo(GeoAggloRepository geoAggloRepository, Bounds bounds) {
        if (geoAggloRepository == null || bounds == null) {
            return null;
        }
        List<GeoAgglo> geoAgglos = geoAggloRepository.all();
        if (geoAgglos == null) {
            return null;
        }
        GeoPoint boundsCenter = bounds.getCenter();
        GeoAgglo nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (GeoAgglo geoAgglo : geoAgglos) {
            if (geoAgglo.center == null || !bounds.contains(geoAgglo.center)) {
                continue;
            }
            double distance = boundsCenter.distanceTo(geoAgglo.center);
            if (distance < nearestDistance) {
                nearest = geoAgglo;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
