package fr.nornetor.core.geoagglos;

/**
 * Statistics of a metropolitan area as the server sends them; the app reads none of them yet.
 */
public class GeoAggloStats {
}
