/*
 * Holds running navigation statistics (calories, duration, distance, speeds, vertical gain, start
 * and end times, itinerary id) and moves them between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor.
 */
package fr.nornetor.core.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

/**
 * Live stats during the navigation
 */
public class LiveStats implements Parcelable {

    public long calories;
    public long duration;
    public long distance;

    public double realSpeed, avgSpeed, maxSpeed;
    public double verticalGain;

    public DateTime startDateTime;
    public DateTime endDateTime;

    public String itineraryId;

    /**
     * Constructor
     */
    public LiveStats() {
        calories = 0;
        duration = 0;
        distance = 0;
        realSpeed = 0D;
        avgSpeed = 0D;
        maxSpeed = 0D;
        verticalGain = 0D;
        // Only the start time is set here, to the moment of construction; endDateTime and
        // itineraryId stay null until assigned.
        startDateTime = new DateTime();
    }

    /**
     * Constructor from parcel
     *
     * @param in In parcel
     */
    public LiveStats(Parcel in) {
        // Parcels carry no field names, so this read order must match writeToParcel exactly;
        // moving one line on either side shifts every later value.
        calories = in.readLong();
        duration = in.readLong();
        distance = in.readLong();
        realSpeed = in.readDouble();
        avgSpeed = in.readDouble();
        maxSpeed = in.readDouble();
        verticalGain = in.readDouble();
        // The Joda DateTime values travel as Serializable objects rather than as primitive
        // timestamps.
        startDateTime = (DateTime) in.readSerializable();
        endDateTime = (DateTime) in.readSerializable();
        itineraryId = in.readString();
    }

    @Override
    public String toString() {
        // Dates and itineraryId are left out of this text.
        return "LiveStats{" +
                "duration=" + duration +
                ", distance=" + distance +
                ", calories=" + calories +
                ", realSpeed=" + realSpeed +
                ", avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", verticalGain=" + verticalGain +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calories);
        dest.writeLong(duration);
        dest.writeLong(distance);
        dest.writeDouble(realSpeed);
        dest.writeDouble(avgSpeed);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(verticalGain);
        dest.writeSerializable(startDateTime);
        dest.writeSerializable(endDateTime);
        dest.writeString(itineraryId);
    }

    /**
     * Android looks up this static field by name to rebuild LiveStats objects and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<LiveStats> CREATOR = new Parcelable.Creator<LiveStats>() {

        @Override
        public LiveStats createFromParcel(Parcel source) {
            return new LiveStats(source);
        }

        @Override
        public LiveStats[] newArray(int size) {
            return new LiveStats[size];
        }
    };
}
