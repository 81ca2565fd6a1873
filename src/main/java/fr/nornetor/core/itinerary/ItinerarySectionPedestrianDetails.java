/*
 * Carries the pedestrian details of one itinerary section through an Android Parcel: a summary
 * text, per-road-type distances, lists of elevation points and instructions, and three integer
 * figures. writeToParcel flattens the nested objects with their own Parcelable code. The Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ItinerarySectionPedestrianDetails implements Serializable, Parcelable {
    public String summary;
    public RoadTypeDistances distances;
    public List<ItineraryElevation> elevations;
    public List<ItineraryInstruction> instructions;
    public int averageSpeed;
    public int verticalGain;
    public int verticalLoss;

    @Override
    public String toString() {
        return "ItineraryBikeDetails{" +
                ", summary='" + summary + '\'' +
                ", distances=" + distances +
                ", elevations=" + elevations +
                ", instructions=" + instructions +
                ", verticalGain=" + verticalGain +
                ", verticalLoss=" + verticalLoss +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.summary);
        dest.writeParcelable(this.distances, flags);
        dest.writeTypedList(this.elevations);
        dest.writeTypedList(this.instructions);
        dest.writeInt(this.averageSpeed);
        dest.writeInt(this.verticalGain);
        dest.writeInt(this.verticalLoss);
    }

    public ItinerarySectionPedestrianDetails() {}

    /**
     * Reading must mirror the write sequence exactly. The distances object is resolved through the
     * RoadTypeDistances class loader, and createTypedArrayList rebuilds each list with its element
     * type's CREATOR.
     */
    public ItinerarySectionPedestrianDetails(Parcel in) {
        this.summary = in.readString();
        this.distances = in.readParcelable(RoadTypeDistances.class.getClassLoader());
        this.elevations = in.createTypedArrayList(ItineraryElevation.CREATOR);
        this.instructions = in.createTypedArrayList(ItineraryInstruction.CREATOR);
        this.averageSpeed = in.readInt();
        this.verticalGain = in.readInt();
        this.verticalLoss = in.readInt();
    }

    public static final Creator<ItinerarySectionPedestrianDetails> CREATOR = new Creator<ItinerarySectionPedestrianDetails>() {
        @Override
        public ItinerarySectionPedestrianDetails createFromParcel(Parcel source) {
            return new ItinerarySectionPedestrianDetails(source);
        }

        @Override
        public ItinerarySectionPedestrianDetails[] newArray(int size) {
            return new ItinerarySectionPedestrianDetails[size];
        }
    };
}
