/*
 * Describes one leg of a computed itinerary: timing, point geometry, transport mode, waypoints,
 * and either bike or pedestrian details. The instruction, distance and elevation getters choose
 * the details object from the exact strings "BIKE" and "PEDESTRIAN" and return null for any other
 * mode. Rebuilding from a Parcel relinks every elevation and instruction to this section, because
 * those back-references are not written. distanceFromItineraryStart, eBikeEnergies, bounds and
 * itinerary are not parceled, so they come back as 0 or null.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ItinerarySection implements Serializable, Parcelable {

    /**
     * Written near the end of the Parcel, not first, because the Parcel order does not follow
     * field order.
     */
    public int index;

    /**
     * Null is written to a Parcel as -1 and read back as null.
     */
    public  Date estimatedDateOfArrival;

    public  Date estimatedDateOfDeparture;

    public int duration;

    public List<GeoPoint> geometry;

    public String transportMode;

    public List<Waypoint> waypoints;

    /**
     * Parcelled with writeIntArray; a null array reads back as null.
     */
    public int[] indicesOfWaypointsInGeometry;

    public ItinerarySectionBikeDetails bikeDetails;

    public ItinerarySectionPedestrianDetails pedestrianDetails;

    public String bikeSharingSystemName;

    public double calories;

    public ItineraryEBikeEnergies eBikeEnergies;

    public int distanceFromItineraryStart;

    public Bounds bounds;

    /**
     * Not parceled, so it is null after unparceling until the owner sets it again.
     */
    public Itinerary itinerary;

    @Override
    public String toString() {
        // Prints the geometry size rather than its points. The "bikeDetails" slot shows
        // pedestrianDetails when no bike details exist.
        return "ItinerarySection{" +
                "index=" + index +
                ", estimatedDateOfArrival=" + estimatedDateOfArrival +
                ", estimatedDateOfDeparture=" + estimatedDateOfDeparture +
                ", duration=" + duration +
                ", calories=" + calories +
                ", transportMode=" + transportMode +
                ", waypoints=" + waypoints +
                ", bikeDetails=" + (bikeDetails != null ? bikeDetails : pedestrianDetails) +
                ", geometry=" + (geometry != null ? geometry.size() : null) +
                '}';
    }

    public List<ItineraryInstruction> getInstructions() {
        // transportMode must not be null, or equals throws NullPointerException. For a "BIKE"
        // section, bikeDetails must not be null either.
        if (transportMode.equals("BIKE")) {
            return bikeDetails.instructions;
        }
        else if (transportMode.equals("PEDESTRIAN")){
            return pedestrianDetails.instructions;
        }
        else return null;
    }

    public RoadTypeDistances getDistances() {
        // Uses the same dispatch and preconditions as getInstructions.
        if (transportMode.equals("BIKE")) {
            return bikeDetails.distances;
        }
        else if (transportMode.equals("PEDESTRIAN")){
            return pedestrianDetails.distances;
        }
        else return null;
    }

    public List<ItineraryElevation> getElevations() {
        // Uses the same dispatch as getInstructions; a mode such as "CAR" gives null.
        if (transportMode.equals("BIKE")) {
            return bikeDetails.elevations;
        }
        else if (transportMode.equals("PEDESTRIAN")){
            return pedestrianDetails.elevations;
        }
        else return null;
    }

    public boolean isBike() {
        // Throws NullPointerException when transportMode is null.
        return transportMode.equals("BIKE");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A missing date is written as -1.
        dest.writeLong(this.estimatedDateOfArrival != null ? this.estimatedDateOfArrival.getTime() : -1);
        dest.writeLong(this.estimatedDateOfDeparture != null ? this.estimatedDateOfDeparture.getTime() : -1);
        dest.writeInt(this.duration);
        dest.writeTypedList(this.geometry);
        dest.writeString(this.transportMode);
        dest.writeTypedList(this.waypoints);
        // The last four writes must stay in this order, because the Parcel constructor reads them
        // in the same sequence.
        dest.writeIntArray(this.indicesOfWaypointsInGeometry);
        dest.writeParcelable(this.bikeDetails, flags);
        dest.writeParcelable(this.pedestrianDetails, flags);
        dest.writeString(this.bikeSharingSystemName);
        dest.writeInt(this.index);
        dest.writeDouble(this.calories);
    }

    public ItinerarySection() {
    }

    /**
     * Reads every field in writeToParcel's order, then restores the back-links.
     */
    public ItinerarySection(Parcel in) {
        long tmpEstimatedDateOfArrival = in.readLong();
        this.estimatedDateOfArrival = tmpEstimatedDateOfArrival == -1 ? null : new Date(tmpEstimatedDateOfArrival);
        long tmpEstimatedDateOfDeparture = in.readLong();
        this.estimatedDateOfDeparture = tmpEstimatedDateOfDeparture == -1 ? null : new Date(tmpEstimatedDateOfDeparture);
        this.duration = in.readInt();
        this.geometry = in.createTypedArrayList(GeoPoint.CREATOR);
        this.transportMode = in.readString();
        this.waypoints = in.createTypedArrayList(Waypoint.CREATOR);
        this.indicesOfWaypointsInGeometry = in.createIntArray();
        this.bikeDetails = in.readParcelable(ItinerarySectionBikeDetails.class.getClassLoader());
        this.pedestrianDetails = in.readParcelable(ItinerarySectionPedestrianDetails.class.getClassLoader());
        this.bikeSharingSystemName = in.readString();
        this.index = in.readInt();
        this.calories = in.readDouble();

        // Elevations and instructions come out of the Parcel without their section link, so each
        // one is pointed back here. The lists must be non-null, since a null list read back as
        // null would make these loops throw.
        if (bikeDetails != null) {
            for (ItineraryElevation e : bikeDetails.elevations) {
                e.section = this;
            }

            for (ItineraryInstruction instruction : bikeDetails.instructions) {
                instruction.section = this;
            }
        }

        // Does the same relinking for pedestrian details; a section can have both kinds of details
        // filled.
        if (pedestrianDetails != null) {
            for (ItineraryElevation e : pedestrianDetails.elevations) {
                e.section = this;
            }

            for (ItineraryInstruction instruction : pedestrianDetails.instructions) {
                instruction.section = this;
            }
        }
    }

    /**
     * Android looks up this CREATOR to rebuild sections from a Parcel.
     */
    public static final Parcelable.Creator<ItinerarySection> CREATOR = new Parcelable.Creator<ItinerarySection>() {
        @Override
        public ItinerarySection createFromParcel(Parcel source) {
            return new ItinerarySection(source);
        }

        @Override
        public ItinerarySection[] newArray(int size) {
            return new ItinerarySection[size];
        }
    };
}
