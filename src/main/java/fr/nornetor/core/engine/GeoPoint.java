/*
 * Holds a geographic position as public latitude and longitude in degrees plus an altitude, and
 * computes the distance and initial bearing from it to another point. Distance is either a
 * spherical great-circle value in meters or a flat-grid estimate, chosen by a flag. Equality and
 * hashing compare all three coordinates, while distance and bearing ignore altitude. Points travel
 * between Android components as Parcelables and can also be serialized.
 */
package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GeoPoint implements Serializable, Parcelable {
    /**
     * The fields are public and mutable, so a point used as a hash key must not be changed while
     * it is stored.
     */
    public double altitude;
    public double latitude;
    public double longitude;

    public GeoPoint() {}

    public GeoPoint(double latitude, double longitude) {
        // Two-coordinate points get an altitude of 0.
        this(latitude, longitude, 0d);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoPoint)) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, so a point
        // with NaN coordinates still equals itself.
        if (Double.compare(geoPoint.latitude, latitude) != 0) return false;
        if (Double.compare(geoPoint.longitude, longitude) != 0) return false;
        if (Double.compare(geoPoint.altitude, altitude) != 0) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Both 0.0 and -0.0 map to 0 here, because -0.0 != +0.0 is false, and the cast keeps only
        // the low 32 bits of each bit pattern. Points that equals treats as equal still get the
        // same hash.
        temp = (latitude != +0.0d) ? Double.doubleToLongBits(latitude) : 0L;
        result = ((int) temp);
        temp = (longitude != +0.0d) ? Double.doubleToLongBits(longitude) : 0L;
        result = 31 * result + (int) temp;
        temp = (altitude != +0.0d) ? Double.doubleToLongBits(altitude) : 0L;
        result = 31 * result + (int) temp;
        return result;
    }

    public String toString() {
        return "{lat=" + String.format("%.4f", latitude) + ", lon=" + String.format("%.4f", longitude) + ", alt=" + String.format("%.4f", altitude) + "}";
    }

    public double distanceTo(GeoPoint geoPoint) {
        return distanceTo(geoPoint, true);
    }

    public double distanceTo(GeoPoint geoPoint, boolean sphereApprox) {
        // A null target gives 0 instead of throwing.
        if (geoPoint == null)
            return 0d;

        // Matching latitude and longitude give 0 whatever the altitudes are.
        if (geoPoint.latitude == latitude && geoPoint.longitude == longitude)
            return 0d;

        double distance;
        if (sphereApprox) {
            double alat, alon, alat2, alon2;
            // Degrees to radians, using a single-precision factor
            alat = latitude * 0.01745329238474369;
            alon = longitude * 0.01745329238474369;
            alat2 = geoPoint.latitude * 0.01745329238474369;
            alon2 = geoPoint.longitude * 0.01745329238474369;

            // distParam is the cosine of the central angle, the dot product of the two unit
            // vectors. For example, from (0,0) to (0,90) all three terms are 0, so acos gives pi/2
            // and the distance is about 10,019 km.
            double distParam = Math.cos(alon) * Math.cos(alat) * Math.cos(alat2) * Math.cos(alon2)
                             + Math.cos(alat) * Math.sin(alon) * Math.cos(alat2) * Math.sin(alon2)
                             + Math.sin(alat) * Math.sin(alat2);

            // Rounding can push the dot product slightly outside [-1,1], where acos returns NaN,
            // so clamping keeps the result finite. A NaN sum, from NaN coordinates, becomes 0
            // meters.
            if (distParam > 1)
                distParam = 1d;
            else if (distParam < -1)
                distParam = -1d;
            else if (Double.isNaN(distParam))
                distParam = 1d;

            distance = Math.acos(distParam) * 6378137.0; // Radians, then meters
        } else {
            // Treats degrees as a flat grid scaled by 111000 per degree, without shrinking
            // longitude by latitude.
            distance = Math.sqrt((longitude - geoPoint.longitude) * (longitude - geoPoint.longitude) + (latitude - geoPoint.latitude) * (latitude - geoPoint.latitude)) * 111000d; // approx "close to equator"
        }

        return distance;
    }

    /**
     * Returns the bearing from this point to another
     * in degrees. Bearing is always returned in the [0,360) range.
     */
    public double bearingTo(GeoPoint geoPoint) {
        // Requires a non-null target, unlike distanceTo, and altitude plays no part.
        double alat, alon, alat2, alon2;

        alat = Math.toRadians(latitude);
        alon = Math.toRadians(longitude);
        alat2 = Math.toRadians(geoPoint.latitude);
        alon2 = Math.toRadians(geoPoint.longitude);

        double deltaLongitude = alon2 - alon;
        double y = Math.sin(deltaLongitude) * Math.cos(alat2);
        // y and x are the east and north components of the initial great-circle course, so
        // atan2(y, x) measures clockwise from north in [-180, 180].
        double x = (Math.cos(alat) * Math.sin(alat2)) - (Math.sin(alat) * Math.cos(alat2) * Math.cos(deltaLongitude));
        double bearing = Math.toDegrees(Math.atan2(y, x));
        // For example, -90 (due west) becomes 270 and -180 becomes 180.
        if (bearing >= 0 && bearing <= 180)
            return bearing;
        else
            return bearing + 180 + 180; // Shift negative bearings into (180, 360)
    }


    /**************************************************************
     * PARCELABLE SUPPORT
     **************************************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order latitude, longitude, altitude must match the read order in the Parcel
        // constructor.
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
    }

    public GeoPoint(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        public GeoPoint createFromParcel(Parcel in) {
            return new GeoPoint(in);
        }

        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
