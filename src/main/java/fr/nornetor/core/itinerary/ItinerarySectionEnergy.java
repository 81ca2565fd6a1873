/*
 * Holds four energy figures for one itinerary section and lets Android pass them between
 * components through a Parcel; the class is also Serializable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is what the platform calls to
 * rebuild instances.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItinerarySectionEnergy implements Serializable, Parcelable {
    public int duration;
    public double battery;
    public int assistance;
    public int calories;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.duration);
        dest.writeDouble(this.battery);
        dest.writeInt(this.assistance);
        dest.writeInt(this.calories);
    }

    public ItinerarySectionEnergy() {}

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, double, int, int);
     * reordering either side shifts every later value.
     */
    public ItinerarySectionEnergy(Parcel in) {
        this.duration = in.readInt();
        this.battery = in.readDouble();
        this.assistance = in.readInt();
        this.calories = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ItinerarySectionEnergy> CREATOR = new Parcelable.Creator<ItinerarySectionEnergy>() {
        @Override
        public ItinerarySectionEnergy createFromParcel(Parcel source) {
            return new ItinerarySectionEnergy(source);
        }

        @Override
        public ItinerarySectionEnergy[] newArray(int size) {
            return new ItinerarySectionEnergy[size];
        }
    };
}
