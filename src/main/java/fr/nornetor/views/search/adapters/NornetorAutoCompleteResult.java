package fr.nornetor.views.search.adapters;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

/**
 * One place the geocoder proposes for a typed address: its name (main text), where it is
 * (secondary text, e.g. the city), its point and its distance in metres from the point the search
 * was made around.
 */
public class NornetorAutoCompleteResult {

    public long distance;
    public String mainText;
    public String secondaryText;
    public GeoPoint location;

    public NornetorAutoCompleteResult() {
    }

    public NornetorAutoCompleteResult(long distance, String mainText, String secondaryText, GeoPoint location) {
        this.distance = distance;
        this.mainText = mainText;
        this.secondaryText = secondaryText;
        this.location = location;
    }

    /**
     * The place titled with its name, its address being "name, secondary text".
     */
    public GeoAddress toGeoAddress() {
        GeoAddress geoAddress = new GeoAddress(mainText + ", " + secondaryText, location);
        geoAddress.title = mainText;
        return geoAddress;
    }
}
