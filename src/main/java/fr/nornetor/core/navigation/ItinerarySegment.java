package fr.nornetor.core.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.GeoSegment;
import fr.nornetor.core.engine.GeoSegmentable;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.ArrayList;
import java.util.List;

/**
 * One straight piece between two consecutive points of a section geometry, with its distances to
 * the section start and to the next instruction.
 */
public class ItinerarySegment implements GeoSegmentable, Parcelable {

    // Start and end idx are used as indices of geometry points of the section.
    public int sectionIndex;        // Index of the section this segment belongs to.
    public int instructionIndex;    // Index of instruction following this segment.
    public int startIndex;          // Index of the "start" point in the section geometry.
    public int endIndex;            // Index of the "end" point in the section geometry.
    public GeoPoint start;          // Start point of the segment.
    public GeoPoint end;            // End point of the segment.
    public double distance;         // Segment length.
    public double distanceFromSectionStart;         // Distance from the section start to the end of this segment.

    public double sectionCompletion;        // Completion of the section at the end of this
                                            // segment, in percent.
    public double distanceToNextInstruction;  // Distance to the next instruction route point.

    public ItinerarySegment() {
    }

    /**
     * Returns geometry size minus one segments; a geometry with zero or one point gives an empty
     * list.
     */
    public static List<ItinerarySegment> fromSection(ItinerarySection section) {
        List<ItinerarySegment> segments = new ArrayList<>();
        List<ItineraryInstruction> instructions = section.getInstructions();

        GeoPoint prevPoint = null;
        int i = 0;
        // A double accumulator keeps each running total exact, e.g. 10 + 3.7 stores 13.7. So
        // distanceFromSectionStart keeps fractional units.
        double distanceCumul = 0;
        int searchStartInstIdx = 0;
        for (GeoPoint point : section.geometry) {
            if (i != 0) {
                ItinerarySegment segment = new ItinerarySegment();
                segment.sectionIndex = section.index;
                
                segment.start = prevPoint;
                segment.startIndex = i - 1;
                segment.end = point;
                segment.endIndex = i;

                segment.distance = prevPoint.distanceTo(point);
                distanceCumul += segment.distance;
                segment.distanceFromSectionStart = distanceCumul;
                segment.distanceToNextInstruction = -1;

                // Find instruction associated to this segment.
                segment.instructionIndex = -1;
                // Picks the first instruction whose geometry index lies after the segment start.
                // Resuming from the last match assumes instructions are ordered by
                // indexInGeometry.
                for (int instIdx = searchStartInstIdx; instIdx < instructions.size(); ++instIdx) {
                    ItineraryInstruction instruction = instructions.get(instIdx);
                    if (instruction.indexInGeometry > segment.startIndex) {
                        segment.instructionIndex = instIdx;

                        // Start next search at current found idx, to reduce complexity.
                        searchStartInstIdx = instIdx;

                        break;
                    }
                }
                // Segments past the last instruction point get the last instruction; with no
                // instructions this stays -1.
                if (segment.instructionIndex == -1) {
                    // No instruction associated. Maybe the last one is not set, let's say the last instruction.
                    segment.instructionIndex = instructions.size() - 1;
                }

                segments.add(segment);
            }

            prevPoint = point;
            ++i;
        }

        // The backward pass sums distances over each run of segments sharing an instruction,
        // restarting when the index changes. E.g. segments of 5, 7 and 8 before one instruction
        // get 20, 15 and 8. This sum keeps fractions like distanceCumul.
        double distNextInstCumul = 0;
        int prevInstIdx = -1;
        for (i = segments.size() - 1; i >= 0; --i) {
            ItinerarySegment segment = segments.get(i);
            if (segment.instructionIndex != prevInstIdx) {
                prevInstIdx = segment.instructionIndex;
                distNextInstCumul = 0;
            }

            distNextInstCumul += segment.distance;
            segment.distanceToNextInstruction = distNextInstCumul;
            // If the section length totals 0, this is 0/0 and gives NaN.
            segment.sectionCompletion = (segment.distanceFromSectionStart / distanceCumul) * 100;
        }

        return segments;
    }

    @Override
    public String toString() {
        return "ItiSegment{" +
                "instIndex=" + instructionIndex +
                ", start=" + start +
                ", startIndex=" + startIndex +
                ", end=" + end +
                ", endIndex=" + endIndex +
                ", dist=" + distance +
                ", distCumul=" + distanceFromSectionStart +
                ", distNextInst=" + distanceToNextInstruction +
                '}';
    }

    // PARCELABLE
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the Parcel constructor exactly; sectionIndex is not
        // included.
        out.writeInt(instructionIndex);
        out.writeParcelable(start, flags);
        out.writeInt(startIndex);
        out.writeParcelable(end, flags);
        out.writeInt(endIndex);
        out.writeDouble(distance);
        out.writeDouble(distanceFromSectionStart);
        out.writeDouble(sectionCompletion);
        out.writeDouble(distanceToNextInstruction);
    }

    public static final Parcelable.Creator<ItinerarySegment> CREATOR
            = new Parcelable.Creator<ItinerarySegment>() {
        public ItinerarySegment createFromParcel(Parcel in) {
            return new ItinerarySegment(in);
        }
        public ItinerarySegment[] newArray(int size) {
            return new ItinerarySegment[size];
        }
    };
    
    public ItinerarySegment(Parcel in) {
        instructionIndex = in.readInt();
        start = in.readParcelable(GeoPoint.class.getClassLoader());
        startIndex = in.readInt();
        end = in.readParcelable(GeoPoint.class.getClassLoader());
        endIndex = in.readInt();
        distance = in.readDouble();
        distanceFromSectionStart = in.readDouble();
        sectionCompletion = in.readDouble();
        distanceToNextInstruction = in.readDouble();
    }

    /**
     * Returns the segment geometry.
     */
    @Override
    public GeoSegment getSegment() {
        return new GeoSegment(start, end);
    }

    /**
     * Measures the segment start plus the location's projected offset along it, divided by the
     * given section's total. E.g. segment ending at 120 with length 20 and projected offset 5
     * gives 105; over a total of 210 that is 50.
     */
    public double projectedSectionCompletion(GeoPoint location, ItinerarySection referenceSection) {
        double projectedDistanceOnSegment = getSegment().project(location).distanceTo(start);
        double distanceFromSectionStart = this.distanceFromSectionStart - distance + projectedDistanceOnSegment;
        return (distanceFromSectionStart / referenceSection.getDistances().total) * 100;
    }
}
