/*
 * One elevation sample along an itinerary. It is located by its distance from its section's start,
 * by its distance from the itinerary's start, and by an index into the section geometry. The
 * section field links back to the owning ItinerarySection. clone copies that link by reference,
 * but the Parcel round-trip does not carry it.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItineraryElevation implements Serializable, Parcelable  {

    // *******************************************************
    //                        Data
    // *******************************************************

    public int distanceFromSectionStart;
    public int distanceFromItineraryStart;
    public double elevation;
    public int indexInGeometry;

    /* Link to Section for which this elevation is */
    public ItinerarySection section;


    // *******************************************************
    //                        Methods
    // *******************************************************

    @Override
    public ItineraryElevation clone() {
        ItineraryElevation itineraryElevation = new ItineraryElevation();
        itineraryElevation.distanceFromSectionStart = this.distanceFromSectionStart;
        itineraryElevation.distanceFromItineraryStart = this.distanceFromItineraryStart;
        itineraryElevation.elevation = this.elevation;
        itineraryElevation.indexInGeometry = this.indexInGeometry;
        itineraryElevation.section = this.section;

        return itineraryElevation;
    }


    @Override
    public String toString() {
        // Shows only the section-relative distance, leaving out distanceFromItineraryStart and
        // section.
        return '{' + "distFromStart=" + distanceFromSectionStart +
                ", elevation=" + elevation +
                ", geomIndex=" + indexInGeometry +
                '}';
    }

    // *******************************************************
    //                    Parcelable
    // *******************************************************

    public ItineraryElevation() {}

    /**
     * Reads the values in the exact order writeToParcel writes them: int, int, double, int.
     * section is not in the parcel and stays null here.
     */
    public ItineraryElevation(Parcel source) {
        distanceFromSectionStart = source.readInt();
        distanceFromItineraryStart = source.readInt();
        elevation = source.readDouble();
        indexInGeometry = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distanceFromSectionStart);
        dest.writeInt(distanceFromItineraryStart);
        dest.writeDouble(elevation);
        dest.writeInt(indexInGeometry);
    }

    public static final Parcelable.Creator<ItineraryElevation> CREATOR = new Parcelable.Creator<ItineraryElevation>() {
        public ItineraryElevation createFromParcel(Parcel source) {
            return new ItineraryElevation(source);
        }

        public ItineraryElevation[] newArray(int size) {
            return new ItineraryElevation[size];
        }
    };
}
