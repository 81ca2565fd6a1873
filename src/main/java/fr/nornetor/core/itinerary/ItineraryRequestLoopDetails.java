/*
 * Stores loop-generation settings for a request: a loop type string and three int limits.
 * Builder.generateLoopUsingDuration is the only shown caller that fills it, setting the type and
 * the duration. The Parcel write order and read order must stay the same.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryRequestLoopDetails implements Serializable, Parcelable {

    /**
     * Builder.generateLoopUsingDuration sets this to "total_distance".
     */
    public String loopType;

    /**
     * This, distance and duration stay 0 until assigned.
     */
    public int maxRadius;

    public int distance;

    public int duration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loopType);
        dest.writeInt(this.maxRadius);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
    }

    public ItineraryRequestLoopDetails() {
    }

    /**
     * Reads the string first, then the three ints, matching writeToParcel.
     */
    public ItineraryRequestLoopDetails(Parcel in) {
        this.loopType = in.readString();
        this.maxRadius = in.readInt();
        this.distance = in.readInt();
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<ItineraryRequestLoopDetails> CREATOR = new Parcelable.Creator<ItineraryRequestLoopDetails>() {
        @Override
        public ItineraryRequestLoopDetails createFromParcel(Parcel source) {
            return new ItineraryRequestLoopDetails(source);
        }

        @Override
        public ItineraryRequestLoopDetails[] newArray(int size) {
            return new ItineraryRequestLoopDetails[size];
        }
    };
}
