/*
 * Plain latitude and longitude holder filled by GeoPointCondensedGsonAdapter.
 */
package fr.nornetor.core.common.webservices.adapters;

public class GeoPointCondensedGsonPayload {

    public double latitude;
    public double longitude;
}
