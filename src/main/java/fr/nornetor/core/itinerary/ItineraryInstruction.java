/*
 * One turn-by-turn instruction within an itinerary section: its type, road name and type, cities,
 * cardinal direction, and the distances and durations to its neighbours. index is its position in
 * the section's instruction list, and indexInGeometry is its position in the section geometry.
 * previous, next and getGeoPoint reach both through the section back-link. clone copies that link,
 * but the Parcel constructor does not set it, so those three methods throw until section is
 * assigned.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;
import java.util.List;

public class ItineraryInstruction implements Serializable, Parcelable {

    // *******************************************************
    //                        Data
    // *******************************************************

    /**
     * index in section.
     */
    public int index;

    /**
     * Instruction type.
     */
    public String type;

    /**
     * Distance from the previous instruction.
     */
    public int distanceFromPreviousInstruction;

    /**
     * Distance to the next instruction.
     */
    public int distanceToNextInstruction;

    /**
     * Name of the road on which the instruction is made.
     */
    public String roadName;

    /**
     * The road type on which the instruction is made.
     */
    public String roadType;

    /**
     * List of cities traversed by the instruction.
     */
    public List<String> cityNames;

    /**
     * Cardinal direction of the instruction.
     */
    public String cardinalDirection;

    /**
     * Index of geometry point where is the instructions in section geometry.
     */
    public int indexInGeometry;

    /* Link to Section for which this instruction is */
    public ItinerarySection section;

    /**
     * Duration from previous instruction
     */
    public int durationFromPreviousInstruction;

    /**
     * Duration to next instruction
     */
    public int durationToNextInstruction;

    // *******************************************************
    //                      Methods
    // *******************************************************

    @Override
    public String toString() {
        return "Inst{" +
                "summary=" + type +
                ", roadName='" + roadName + '\'' +
                ", distNextInst=" + distanceFromPreviousInstruction +
                ", roadType=" + roadType +
                ", type=" + type +
                '}';
    }

    public ItineraryInstruction() {}

    /**
     * Relies on index matching this instruction's position in section.getInstructions(). It
     * returns null at index 0 and also when the section has no instruction list.
     */
    public ItineraryInstruction previous() {
        if ((index > 0) && (section.getInstructions() != null)) {
            return section.getInstructions().get(index - 1);
        } else {
            return null;
        }
    }

    /**
     * For a list of 5 instructions, index 4 is the last one (size - 1 = 4) and gives null, while
     * index 3 gives the entry at 4. The list is fetched from the section up to three times in one
     * call.
     */
    public ItineraryInstruction next() {
        if ((section.getInstructions() != null) && (index < section.getInstructions().size() - 1)) {
            return section.getInstructions().get(index + 1);
        } else {
            return null;
        }
    }

    /**
     * Copies field by field into a new instance. cityNames and section are shared references, so
     * editing the clone's city list also edits the original's.
     */
    public static final ItineraryInstruction clone(ItineraryInstruction instruction) {
        ItineraryInstruction clone = new ItineraryInstruction();
        clone.index = instruction.index;
        clone.type = instruction.type;
        clone.distanceFromPreviousInstruction = instruction.distanceFromPreviousInstruction;
        clone.distanceToNextInstruction = instruction.distanceToNextInstruction;
        clone.roadName = instruction.roadName;
        clone.roadType = instruction.roadType;
        clone.cityNames = instruction.cityNames;
        clone.cardinalDirection = instruction.cardinalDirection;
        clone.indexInGeometry = instruction.indexInGeometry;
        clone.section = instruction.section;
        clone.durationFromPreviousInstruction = instruction.durationFromPreviousInstruction;
        clone.durationToNextInstruction = instruction.durationToNextInstruction;

        return clone;
    }

    /**
     * Takes the point at indexInGeometry from the section's geometry; an index outside that list
     * throws.
     */
    public GeoPoint getGeoPoint() {
        return section.geometry.get(indexInGeometry);
    }

    // *******************************************************
    //                    Parcelable
    // *******************************************************

    public ItineraryInstruction(Parcel source) {
        // The field order mirrors writeToParcel exactly; section is not part of the parcel, so it
        // remains null after this constructor.
        index = source.readInt();
        type = source.readString();
        distanceFromPreviousInstruction = source.readInt();
        distanceToNextInstruction = source.readInt();
        roadName = source.readString();
        roadType = source.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so cityNames
        // can come back null.
        cityNames = source.createStringArrayList();
        cardinalDirection = source.readString();
        indexInGeometry = source.readInt();
        durationFromPreviousInstruction = source.readInt();
        durationToNextInstruction = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(type);
        dest.writeInt(distanceFromPreviousInstruction);
        dest.writeInt(distanceToNextInstruction);
        dest.writeString(roadName);
        dest.writeString(roadType);
        dest.writeStringList(cityNames);
        dest.writeString(cardinalDirection);
        dest.writeInt(indexInGeometry);
        dest.writeInt(durationFromPreviousInstruction);
        dest.writeInt(durationToNextInstruction);
    }

    public static final Parcelable.Creator<ItineraryInstruction> CREATOR = new Parcelable.Creator<ItineraryInstruction>() {
        public ItineraryInstruction createFromParcel(Parcel source) {
            return new ItineraryInstruction(source);
        }

        public ItineraryInstruction[] newArray(int size) {
            return new ItineraryInstruction[size];
        }
    };
}
