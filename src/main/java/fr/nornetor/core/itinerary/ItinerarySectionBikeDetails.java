/*
 * Holds the bike-specific results for one itinerary section: a summary, road-type distances, an
 * elevation profile, turn instructions, the bike settings used, station data, and totals for
 * speed, climb and calories. writeToParcel and the Parcel constructor handle the fields in
 * declaration order, with nested Parcelables and typed lists in between. Elevations and
 * instructions come back without their section link, and ItinerarySection's Parcel constructor
 * restores it. calories is an int here, while ItinerarySection.calories is a double.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ItinerarySectionBikeDetails implements Serializable, Parcelable {

    public String summary;

    /**
     * Written with writeParcelable, so null is allowed and its class name travels with it.
     */
    public RoadTypeDistances distances;

    /**
     * ItinerarySection.getElevations returns this list for "BIKE" sections.
     */
    public List<ItineraryElevation> elevations;

    /**
     * After unparceling, ItinerarySection sets each instruction's section field; the list must be
     * non-null at that point.
     */
    public List<ItineraryInstruction> instructions;

    public String bikeType;

    public String bikeProfile;

    public ItineraryBikeStations bikeStations;

    /**
     * This and the following ints stay 0 unless filled.
     */
    public int averageSpeed;

    public int verticalGain;

    public int verticalLoss;

    public int calories;

    /**
     * Stored in a Parcel as a single byte, 1 or 0.
     */
    public boolean isElectricAdapted;

    @Override
    public String toString() {
        // The label says ItineraryBikeDetails. It prints list sizes rather than contents and
        // leaves out bikeType and averageSpeed.
        return "ItineraryBikeDetails{" +
                "summary='" + summary + '\'' +
                ", distances=" + distances +
                ", elevations=" + (elevations != null ? elevations.size() : null) +
                ", instructions=" + (instructions != null ? instructions.size() : null) +
                ", bikeProfile=" + bikeProfile +
                ", verticalGain=" + verticalGain +
                ", verticalLoss=" + verticalLoss +
                ", calories=" + calories +
                ", bikeStations=" + bikeStations +
                ", isElectricAdapted=" + isElectricAdapted +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.summary);
        // Nested objects are written with their class name, and the reader loads them with
        // RoadTypeDistances' class loader.
        dest.writeParcelable(this.distances, flags);
        // A null list becomes a length marker here and comes back as null, which
        // ItinerarySection's relinking loop cannot iterate.
        dest.writeTypedList(this.elevations);
        dest.writeTypedList(this.instructions);
        dest.writeString(this.bikeType);
        dest.writeString(this.bikeProfile);
        dest.writeParcelable(this.bikeStations, flags);
        dest.writeInt(this.averageSpeed);
        dest.writeInt(this.verticalGain);
        dest.writeInt(this.verticalLoss);
        dest.writeInt(this.calories);
        // Any nonzero byte reads back as true.
        dest.writeByte(this.isElectricAdapted ? (byte) 1 : (byte) 0);
    }

    public ItinerarySectionBikeDetails() {
    }

    /**
     * Must mirror writeToParcel exactly; if one read is added or moved without the matching write,
     * every later field is misread.
     */
    public ItinerarySectionBikeDetails(Parcel in) {
        this.summary = in.readString();
        this.distances = in.readParcelable(RoadTypeDistances.class.getClassLoader());
        this.elevations = in.createTypedArrayList(ItineraryElevation.CREATOR);
        // Rebuilt through ItineraryInstruction.CREATOR; the section back-link is not part of this
        // data.
        this.instructions = in.createTypedArrayList(ItineraryInstruction.CREATOR);
        this.bikeType = in.readString();
        this.bikeProfile = in.readString();
        this.bikeStations = in.readParcelable(ItineraryBikeStations.class.getClassLoader());
        this.averageSpeed = in.readInt();
        this.verticalGain = in.readInt();
        this.verticalLoss = in.readInt();
        this.calories = in.readInt();
        this.isElectricAdapted = in.readByte() != 0;
    }

    /**
     * Android finds this CREATOR by name, and ItinerarySection reads bike details through it.
     */
    public static final Parcelable.Creator<ItinerarySectionBikeDetails> CREATOR = new Parcelable.Creator<ItinerarySectionBikeDetails>() {
        @Override
        public ItinerarySectionBikeDetails createFromParcel(Parcel source) {
            return new ItinerarySectionBikeDetails(source);
        }

        @Override
        public ItinerarySectionBikeDetails[] newArray(int size) {
            return new ItinerarySectionBikeDetails[size];
        }
    };
}
