package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The shared-bike stations of a section: where the bike is taken and where it is dropped. Either
 * may be null.
 */
public class ItineraryBikeStations implements Serializable, Parcelable {

    public ItineraryBikeStationFromTo from;

    public ItineraryBikeStationFromTo to;

    @Override
    public String toString() {
        return "{from=" + from + ", to=" + to + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
    }

    public ItineraryBikeStations() {
    }

    public ItineraryBikeStations(Parcel in) {
        this.from = in.readParcelable(ItineraryBikeStationFromTo.class.getClassLoader());
        this.to = in.readParcelable(ItineraryBikeStationFromTo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItineraryBikeStations> CREATOR = new Parcelable.Creator<ItineraryBikeStations>() {
        @Override
        public ItineraryBikeStations createFromParcel(Parcel source) {
            return new ItineraryBikeStations(source);
        }

        @Override
        public ItineraryBikeStations[] newArray(int size) {
            return new ItineraryBikeStations[size];
        }
    };
}
