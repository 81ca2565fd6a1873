/*
 * Stores integer distances split into discouraged, normal and recommended roads plus a total, and
 * carries them through an Android Parcel. total is its own field, written and read like the
 * others; nothing here computes it from the three parts.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RoadTypeDistances implements Serializable, Parcelable {
    public int discouragedRoads;
    public int normalRoads;
    public int recommendedRoads;
    public int total;

    @Override
    public String toString() {
        return "ItineraryDistances{" +
                "discouragedRoads=" + discouragedRoads +
                ", normalRoads=" + normalRoads +
                ", recommendedRoads=" + recommendedRoads +
                ", total=" + total +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.discouragedRoads);
        dest.writeInt(this.normalRoads);
        dest.writeInt(this.recommendedRoads);
        dest.writeInt(this.total);
    }

    public RoadTypeDistances() {
    }

    /**
     * Rebuilds an instance from a Parcel, reading the four ints in the order writeToParcel wrote
     * them, so adding a field means changing both methods together.
     */
    public RoadTypeDistances(Parcel in) {
        this.discouragedRoads = in.readInt();
        this.normalRoads = in.readInt();
        this.recommendedRoads = in.readInt();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<RoadTypeDistances> CREATOR = new Parcelable.Creator<RoadTypeDistances>() {
        @Override
        public RoadTypeDistances createFromParcel(Parcel source) {
            return new RoadTypeDistances(source);
        }

        @Override
        public RoadTypeDistances[] newArray(int size) {
            return new RoadTypeDistances[size];
        }
    };
}
