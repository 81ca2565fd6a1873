/*
 * Carries live navigation state for a request that is recalculated during navigation: transport
 * mode, whole-number speed and orientation, and a recalculating flag. ItineraryRequest.Builder
 * creates it lazily and fills it. It implements Parcelable but not Serializable, unlike the other
 * request detail classes.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class ItineraryRequestNavigationDetails implements Parcelable {

    public String transportMode;

    /**
     * Set by the Builder from a float that is truncated toward zero.
     */
    public int speed;

    public int orientation;

    public boolean isRecalculating;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transportMode);
        dest.writeInt(this.speed);
        dest.writeInt(this.orientation);
        dest.writeByte(this.isRecalculating ? (byte) 1 : (byte) 0);
    }

    /**
     * A new instance starts with the flag true, so every request built with a navigation setter is
     * marked as recalculating.
     */
    public ItineraryRequestNavigationDetails() {
        isRecalculating = true;
    }

    /**
     * Keeps the parceled flag value instead of reapplying the true default from the no-arg
     * constructor.
     */
    public ItineraryRequestNavigationDetails(Parcel in) {
        this.transportMode = in.readString();
        this.speed = in.readInt();
        this.orientation = in.readInt();
        // Any nonzero byte reads as true.
        this.isRecalculating = in.readByte() != 0;
    }

    public static final Creator<ItineraryRequestNavigationDetails> CREATOR = new Creator<ItineraryRequestNavigationDetails>() {
        @Override
        public ItineraryRequestNavigationDetails createFromParcel(Parcel source) {
            return new ItineraryRequestNavigationDetails(source);
        }

        @Override
        public ItineraryRequestNavigationDetails[] newArray(int size) {
            return new ItineraryRequestNavigationDetails[size];
        }
    };
}
