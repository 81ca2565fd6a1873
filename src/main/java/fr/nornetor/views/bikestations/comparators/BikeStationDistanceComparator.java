/*
 * Orders bike stations by their distance to a fixed current location, nearest first.
 */
package fr.nornetor.views.bikestations.comparators;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoPoint;

import java.util.Comparator;

public class BikeStationDistanceComparator implements Comparator<BikeStation> {
    public GeoPoint currentLocation;

    public BikeStationDistanceComparator (GeoPoint currentLocation) {

        this.currentLocation = currentLocation;
    }

    @Override
    public int compare(BikeStation s1, BikeStation s2) {
        // When the location or either station is null, the result stays 0 and the pair counts as
        // equal. For example, s1 at 300 and s2 at 120 give 1, which puts s1 after s2.
        int result = 0;
        if (currentLocation != null && s1 != null && s2 != null) {

            double s1Distance = s1.getPoint().distanceTo(currentLocation);
            double s2Distance = s2.getPoint().distanceTo(currentLocation);

            if (s1Distance > s2Distance) {
                result = 1;
            } else if (s1Distance == s2Distance) {
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }
}
