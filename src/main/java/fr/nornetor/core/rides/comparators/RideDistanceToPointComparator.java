package fr.nornetor.core.rides.comparators;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;

import java.util.Comparator;

/**
 * Comparator of {@link Ride} using the distance from their start point to a reference GeoPoint
 */
public class RideDistanceToPointComparator implements Comparator<Ride> {

  public GeoPoint geoPoint;

  public RideDistanceToPointComparator(GeoPoint referenceGeoPoint) {
    this.geoPoint = referenceGeoPoint;
  }

  @SuppressWarnings("all")
  @Override
  public int compare(Ride ride1, Ride ride2) {

    // Without a reference point, all rides compare equal, so a stable sort keeps the input order.
    if (geoPoint == null) {
      return 0;
    }
    // 1 is for last
    if (ride1 == null) {
      // Null rides are sorted after all others.
      return 1;
    }
    if (ride2 == null) {
      return -1;
    }
    // Both rides need a start point, or distanceTo throws.
    double minDistance1 = ride1.distanceTo(geoPoint);
    double minDistance2 = ride2.distanceTo(geoPoint);

    return Double.compare(minDistance1, minDistance2);
  }
}
