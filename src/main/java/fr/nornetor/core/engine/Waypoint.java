package fr.nornetor.core.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A point an itinerary goes through: departure, step or arrival. The title is what the user sees
 * (an address, a place name, or the current location title, see WaypointExtensions.kt); it may be
 * null.
 */
public class Waypoint implements Serializable, Parcelable {
    public String title;
    public double latitude;
    public double longitude;

    public Waypoint(String title, double latitude, double longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Waypoint(String title, GeoPoint geoPoint) {
        this(title, geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }

    /**
     * Same coordinates, whatever the titles. A null waypoint has no location in common.
     */
    public boolean hasSameLocation(Waypoint waypoint) {
        return waypoint != null && latitude == waypoint.latitude && longitude == waypoint.longitude;
    }

    @Override
    public String toString() {
        return "Waypoint{" +
                "title='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Waypoint(Parcel) reads the values back in this order.
        out.writeString(title);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public Waypoint(Parcel in) {
        this.title = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<Waypoint> CREATOR = new Parcelable.Creator<Waypoint>() {
        public Waypoint createFromParcel(Parcel in) {
            return new Waypoint(in);
        }

        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };
}
