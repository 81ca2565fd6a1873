package fr.nornetor.core.pois.webservices;

/**
 * Points of interest on the server. The app reads them from its precached data, so nothing is
 * requested yet.
 */
public interface PoiClient {
}
