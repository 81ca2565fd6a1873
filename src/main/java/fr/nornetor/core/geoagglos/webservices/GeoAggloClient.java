package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

/**
 * The metropolitan areas from the server, stored in the repository before the callback.
 */
public interface GeoAggloClient {

    void loadGeoAgglos(NornetorCallback<List<GeoAgglo>> callback);
}
