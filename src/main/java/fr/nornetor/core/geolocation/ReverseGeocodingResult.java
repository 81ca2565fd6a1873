package fr.nornetor.core.geolocation;

import fr.nornetor.core.engine.GeoAddress;

/**
 * The address found at a point: its title (a place name) when there is one, the address line, and
 * the parts it is made of.
 */
public class ReverseGeocodingResult {

    public double latitude;
    public double longitude;
    public String city;
    public String title;
    public String country;
    public String streetNumber;
    public String address;
    public String streetName;

    public ReverseGeocodingResult(double latitude, double longitude, String city, String title, String country,
                                  String streetNumber, String address, String streetName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.title = title;
        this.country = country;
        this.streetNumber = streetNumber;
        this.address = address;
        this.streetName = streetName;
    }

    /**
     * The point with its address line, and its title when there is one.
     */
    public GeoAddress toGeoAddress() {
        GeoAddress geoAddress = new GeoAddress(address, latitude, longitude);
        if (title != null) {
            geoAddress.title = title;
        }
        return geoAddress;
    }
}
