package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One end of a shared-bike leg: the id of the station chosen and the ids of the stations near it.
 * An id of 0 means no station.
 */
public class ItineraryBikeStationFromTo implements Serializable, Parcelable {

    public long selected;

    public long[] near;

    @Override
    public String toString() {
        return "{selected=" + selected + ", near=" + (near != null ? near.length : null) + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.selected);
        dest.writeLongArray(this.near);
    }

    public ItineraryBikeStationFromTo() {
    }

    public ItineraryBikeStationFromTo(Parcel in) {
        this.selected = in.readLong();
        this.near = in.createLongArray();
    }

    public static final Parcelable.Creator<ItineraryBikeStationFromTo> CREATOR = new Parcelable.Creator<ItineraryBikeStationFromTo>() {
        @Override
        public ItineraryBikeStationFromTo createFromParcel(Parcel source) {
            return new ItineraryBikeStationFromTo(source);
        }

        @Override
        public ItineraryBikeStationFromTo[] newArray(int size) {
            return new ItineraryBikeStationFromTo[size];
        }
    };
}
