/*
 * Pairs two energy figures for an itinerary, one using minimum and one using maximum assistance.
 * It carries them through Serializable and Android Parcels. writeToParcel writes the minimum first
 * and the maximum second, and the Parcel constructor reads them back in that same order, so the
 * two methods must stay aligned.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryEBikeEnergies implements Serializable, Parcelable {

    // *******************************************************
    //                      Data
    // *******************************************************

    public ItinerarySectionEnergy usingMinimumAssistance;
    public ItinerarySectionEnergy usingMaximumAssistance;

    // *******************************************************
    //                        Methods
    // *******************************************************

    @Override
    public String toString() {
        return "{" +
                "min=" + usingMinimumAssistance +
                ", max=" + usingMaximumAssistance +
                '}';
    }

    // *******************************************************
    //                    Parcelable
    // *******************************************************

    public ItineraryEBikeEnergies() {}

    public ItineraryEBikeEnergies(Parcel source) {
        // Each readParcelable takes the value written by the matching writeParcelable, so swapping
        // these two lines would swap minimum and maximum. A null that was written reads back as
        // null. The creator is resolved through this class's class loader.
        usingMinimumAssistance = source.readParcelable(ItineraryEBikeEnergies.class.getClassLoader());
        usingMaximumAssistance = source.readParcelable(ItineraryEBikeEnergies.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here sets the order the Parcel constructor must read in: minimum first,
        // then maximum.
        dest.writeParcelable(usingMinimumAssistance, flags);
        dest.writeParcelable(usingMaximumAssistance, flags);
    }

    public static final Parcelable.Creator<ItineraryEBikeEnergies> CREATOR = new Parcelable.Creator<ItineraryEBikeEnergies>() {
        public ItineraryEBikeEnergies createFromParcel(Parcel source) {
            return new ItineraryEBikeEnergies(source);
        }

        public ItineraryEBikeEnergies[] newArray(int size) {
            return new ItineraryEBikeEnergies[size];
        }
    };

}
