/*
 * Handles distances for navigation. It rounds distances into spoken or on-screen text with coarser
 * steps for larger values, projects a point at a given distance and bearing on a spherical Earth,
 * and splits a straight stretch into evenly spaced points by calling that projection over and
 * over.
 */
package fr.nornetor.core.utils;

import android.content.Context;
import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;
import fr.macs.tourism.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Distances {

    /**
     * Degrees-to-radians factor as a float, so conversions through it carry float precision.
     */
    private static final float DEG_TO_RAD = 0.017453292F;

    public static String formatForVoice(Context context, double instructionDistance) {
        // The fraction is truncated before rounding, so 49.9 m is treated as 49.
        long distance = (long) instructionDistance;
        if (distance < 50) {
            return Numbers.roundToNearest(distance, 5) + " " + context.getString(R.string.common_unit_meter_many);
        } else if (distance < 300) {
            return Numbers.roundToNearest(distance, 10) + " " + context.getString(R.string.common_unit_meter_many);
        } else if (distance < 1000) {
            return Numbers.roundToNearest(distance, 50) + " " + context.getString(R.string.common_unit_meter_many);
        } else if (distance < 10000) {
            return Numbers.roundToNearest(distance, 100) + " " + context.getString(R.string.common_unit_meter_many);
        } else {
            // At 10 km and above the integer division truncates to whole km before rounding; for
            // example 12 800 m becomes 12.
            return Numbers.roundToNearest(distance / 1000L, 1) + " " + context.getString(R.string.common_unit_kilometer_many);
        }
    }

    public static String format(double distance) {
        return format((long)distance);
    }

    public static String format(long distance) {
        // A null suffix makes the three-argument form use its default units.
        return format(distance, null);
    }

    /**
     * A non-null suffix replaces the unit entirely, " km" as well as "m", so the caller must
     * supply any spacing.
     */
    public static String format(long distance, String suffix) {
        if (distance < 100) {
            // Below 100 m the raw value is shown without rounding.
            return distance + (suffix != null ? suffix : "m");
        } else if (distance < 300) {
            long disround = Numbers.roundToNearest(distance, 10);
            return disround + (suffix != null ? suffix : "m");
        } else if (distance < 950) {
            long disround = Numbers.roundToNearest(distance, 50);
            return disround + (suffix != null ? suffix : "m");
        } else if (distance < 25000) {
            // Rounded to 100 m, then turned into km; for example 2 000 gives 2.0 km.
            double distanceInKm = Numbers.roundToNearest(distance, 100) / 1000.0f;
            // Whole kilometres drop the decimal, so 2.0 prints as "2 km" and not "2.0 km".
            boolean integerValue = distanceInKm == (long) Math.ceil(distanceInKm);
            DecimalFormat df = new DecimalFormat("##,##0" + (integerValue ? "" : ".#"));
            return df.format(distanceInKm) + (suffix != null ? suffix :  " km");
        } else {
            double distanceInKm = Numbers.roundToNearest(distance, 1000) / 1000.0f;
            // At 25 km and above only whole kilometres are shown, with grouping separators from
            // the default locale.
            DecimalFormat df = new DecimalFormat("##,###,###,##0");
            return df.format(distanceInKm) + (suffix != null ? suffix :  " km");
        }
    }

    /**
     * Create a GeoPoint from an initial GeoPoint from the distance and the bearing in the compass
     * @param aInitialPoint initial point
     * @param aDistanceInMeters distance in meters
     * @param aBearingInDegrees bearing in degrees
     * @return GeoPoint
     */
    public static GeoPoint calculatedestinationPoint(GeoPoint aInitialPoint, final double aDistanceInMeters, final float aBearingInDegrees) {
        // The Earth is treated as a sphere
        final double radiusEarth = 6378137;
        // Distance as an angle in radians on a sphere of radius 6 378 137 m.
        final double angularDistance = aDistanceInMeters / radiusEarth;
        final double trueCourse = aBearingInDegrees * DEG_TO_RAD;

        final double lat1 = aInitialPoint.getLatitude()* DEG_TO_RAD;
        final double lng1 = aInitialPoint.getLongitude()* DEG_TO_RAD;

        // Destination latitude from the spherical law of cosines for the given start latitude,
        // angular distance and course.
        double lat2 = Math.asin(
                Math.sin(lat1)*Math.cos(angularDistance) +
                        Math.cos(lat1)*Math.sin(angularDistance)*Math.cos(trueCourse) );

        // The longitude is not wrapped back into ±180 degrees.
        double lng2 = lng1 + Math.atan2(
                Math.sin(trueCourse)*Math.sin(angularDistance)*Math.cos(lat1),
                Math.cos(angularDistance)-Math.sin(lat1)*Math.sin(lat2));

        // Back to degrees by dividing by the same factor used to convert.
        lat2 = lat2 / DEG_TO_RAD;
        lng2 = lng2 / DEG_TO_RAD;

        return new GeoPoint(lat2 , lng2);
    }

    public static List<GeoPoint> getAllIntermediatesPointsBetweenStartAndEnd (GeoPoint aStartPoint, GeoPoint aEndPoint, double aDistanceBetweenInstruction) {
        List<GeoPoint> listIntermidiateGeopoint = new ArrayList<>();

        Location startLocation = new Location("current");
        startLocation.setLatitude(aStartPoint.getLatitude());
        startLocation.setLongitude(aStartPoint.getLongitude());

        Location endLocation = new Location("next");
        endLocation.setLatitude(aEndPoint.getLatitude());
        endLocation.setLongitude(aEndPoint.getLongitude());

        // Android returns the initial bearing in degrees and the distance in metres between the
        // two locations.
        double calculatedBearing = startLocation.bearingTo(endLocation);
        double distanceBetweenStartAndEnd = startLocation.distanceTo(endLocation);

        // Count of whole spacings that fit, truncated; for example 1 050 m with 200 m spacing
        // gives 5.
        double calculatedNumberOfIntermediate = (int) (distanceBetweenStartAndEnd / aDistanceBetweenInstruction);

        // Each pass moves an equal share from the last point along the bearing taken at the start;
        // in the example each step is 210 m and the fifth point lands near the end. When the
        // spacing exceeds the distance the count is 0, and the list stays empty.
        for (int i = 0 ; i < calculatedNumberOfIntermediate ; i ++) {
            aStartPoint = calculatedestinationPoint(aStartPoint, distanceBetweenStartAndEnd / (int) calculatedNumberOfIntermediate, (float) calculatedBearing);
            listIntermidiateGeopoint.add(aStartPoint);
        }

        return listIntermidiateGeopoint;
    }

}
