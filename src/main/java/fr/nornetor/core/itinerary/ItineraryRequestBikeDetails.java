/*
 * Stores the bike settings for one request as mutable public fields. ItineraryRequest.Builder
 * fills bikeType, bikeAverageSpeed, bikeProfile and eBike; the three other fields are set only by
 * direct assignment. writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryRequestBikeDetails implements Serializable, Parcelable {

    public String bikeType;

    public String bikeProfile;

    public String motorType;

    /**
     * This and the next two ints stay 0 until assigned.
     */
    public int bikeAverageSpeed;

    public int batteryCapacity;

    public int electricPower;

    /**
     * Null means "not set"; Builder.isElectricBike reads null as false.
     */
    public Boolean eBike;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bikeType);
        dest.writeString(this.bikeProfile);
        dest.writeString(this.motorType);
        dest.writeInt(this.bikeAverageSpeed);
        dest.writeInt(this.batteryCapacity);
        dest.writeInt(this.electricPower);
        // an unset eBike is written as false
        dest.writeByte(this.eBike != null && this.eBike ? (byte) 1 : (byte) 0);
    }

    public ItineraryRequestBikeDetails() {
    }

    /**
     * Reads in exactly the write order. After a Parcel round trip eBike is never null.
     */
    public ItineraryRequestBikeDetails(Parcel in) {
        this.bikeType = in.readString();
        this.bikeProfile = in.readString();
        this.motorType = in.readString();
        this.bikeAverageSpeed = in.readInt();
        this.batteryCapacity = in.readInt();
        this.electricPower = in.readInt();
        this.eBike = in.readByte() != 0;
    }

    /**
     * Android finds this CREATOR by name, and ItineraryRequest reads the bike details through it.
     */
    public static final Parcelable.Creator<ItineraryRequestBikeDetails> CREATOR = new Parcelable.Creator<ItineraryRequestBikeDetails>() {
        @Override
        public ItineraryRequestBikeDetails createFromParcel(Parcel source) {
            return new ItineraryRequestBikeDetails(source);
        }

        @Override
        public ItineraryRequestBikeDetails[] newArray(int size) {
            return new ItineraryRequestBikeDetails[size];
        }
    };
}
