/*
 * Holds one itinerary request that cannot change once built: a mutable nested Builder gathers
 * options, and build() checks them and fills defaults before the private constructor runs. The
 * Builder keeps its flags as nullable Booleans so build() can tell "unset" from false, and it
 * creates the bike and navigation detail objects only when a matching setter is first called. The
 * finished request travels between Android components either through Parcel, using writeToParcel
 * and the Parcel constructor, or through Java serialization. Both Parcel methods must handle the
 * fields in exactly the same order, or every later field is read from the wrong bytes.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All fields are final, but the lists and detail objects are the Builder's own instances, not
 * copies, so changing them later also changes this request.
 */
public final class ItineraryRequest implements Serializable, Parcelable {

    public final boolean instructions;

    public final boolean elevations;

    public final boolean geometry;

    public final boolean alternatives;

    public final boolean energy;

    /**
     * Null when no arrival time was given; in a Parcel, null is written as -1.
     */
    public final Date dateOfArrival;

    public final Date dateOfDeparture;

    /**
     * Holds at least two entries when built through Builder.build(); the Parcel constructor does
     * not check this.
     */
    public final List<Waypoint> waypoints;

    /**
     * Set only by Builder.generateItineraryToGeometry; null otherwise.
     */
    public final List<GeoPoint> arrivalGeometry;

    /**
     * Never empty when built through Builder.build(), which throws on a null or empty list.
     */
    public final List<String> transportModes;

    public final ItineraryRequestBikeDetails bikeDetails;

    public final ItineraryRequestNavigationDetails navigationDetails;

    public final ItineraryRequestLoopDetails loopDetails;

    /**
     * Only Builder.build() calls this, so every request made here has passed the waypoint and
     * transport-mode checks and has no null flag.
     */
    private ItineraryRequest(boolean instructions, boolean elevations, boolean geometry,
                             boolean alternatives, boolean energy, Date dateOfArrival, Date dateOfDeparture,
                             List<Waypoint> waypoints, List<GeoPoint> arrivalGeometry, List<String> transportModes,
                             ItineraryRequestBikeDetails bikeDetails, ItineraryRequestNavigationDetails navigationDetails,
                             ItineraryRequestLoopDetails loopDetails) {
        this.instructions = instructions;
        this.elevations = elevations;
        this.geometry = geometry;
        this.alternatives = alternatives;
        this.energy = energy;
        this.dateOfArrival = dateOfArrival;
        this.dateOfDeparture = dateOfDeparture;
        this.waypoints = waypoints;
        this.arrivalGeometry = arrivalGeometry;
        this.transportModes = transportModes;
        this.bikeDetails = bikeDetails;
        this.navigationDetails = navigationDetails;
        this.loopDetails = loopDetails;
    }

    // The order of serialization : instructions, elevations, geometry, alternatives, energy,
    // dateOfArrival, dateOfDeparture, waypoints, arrivalGeometry, transportModes, bikeDetails,
    // navigationDetails and loopDetails.
    // They must be in this order or writeToParcel and the constructor must be changed.

    public static boolean defaultEnableRideItineraries;
    /**
     * Process-wide mutable settings; the first two start false by Java default, and
     * defaultMergeInstructions starts true. Nothing in this class reads them.
     */
    public static boolean defaultEnablePushingBikeInstructions;
    public static boolean defaultMergeInstructions = true;

    /**
     * Not thread-safe, and its public fields can be set directly, which skips the setters' lazy
     * creation of detail objects.
     */
    public static class Builder implements Serializable {

        public Builder() {
            // Starting with an empty list means needTransportModes() returns true and build()
            // throws until modes are supplied.
            transportModes = new ArrayList<>();
        }

        public Builder geometry(boolean geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder alternatives(boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        public Builder energy(boolean energy) {
            this.energy = energy;
            return this;
        }

        public boolean hasEnergy() {
            // Returns false both when energy was never set and when it was set to false.
            return energy != null ? energy : false;
        }

        public Builder elevations(boolean elevations) {
            this.elevations = elevations;
            return this;
        }

        public Builder instructions(boolean instructions) {
            this.instructions = instructions;
            return this;
        }

        public Builder transportModes(List<String> transportModes) {
            // Stores the caller's list itself; null is accepted here but rejected later by
            // build().
            this.transportModes = transportModes;
            return this;
        }

        public boolean needTransportModes() {
            // Tests the same condition that makes build() throw InvalidTransportMode.
            return this.transportModes == null || this.transportModes.isEmpty();
        }

        // navigation details

        public Builder currentTransportModeDuringNavigation(String transportMode) {
            // All three navigation setters share one lazily created instance. A new instance
            // starts with isRecalculating true, so any request that uses a navigation setter
            // carries that flag.
            if (navigationDetails == null) {
                navigationDetails = new ItineraryRequestNavigationDetails();
            }
            navigationDetails.transportMode = transportMode;
            return this;
        }

        public Builder currentOrientationDuringNavigation(float orientation) {
            if (navigationDetails == null) {
                navigationDetails = new ItineraryRequestNavigationDetails();
            }
            // The cast truncates toward zero, so 359.8f becomes 359 and -0.7f becomes 0.
            navigationDetails.orientation = (int) orientation;
            return this;
        }

        public Builder currentSpeedDuringNavigation(float speed) {
            if (navigationDetails == null) {
                navigationDetails = new ItineraryRequestNavigationDetails();
            }
            // Truncates the same way: 12.9f becomes 12.
            navigationDetails.speed = (int) speed;
            return this;
        }

        // loop

        public Builder generateLoopUsingDuration(int duration) {
            // Replaces any earlier loop details, so maxRadius and distance go back to 0; only
            // duration is filled.
            loopDetails = new ItineraryRequestLoopDetails();
            loopDetails.loopType = "total_distance";
            loopDetails.duration = duration;
            // Forces alternatives off, but a later call to alternatives(true) turns them back on,
            // so the order of calls decides the result.
            alternatives(false);
            return this;
        }

        public Builder generateItineraryToGeometry(Waypoint waypoint, List<GeoPoint> geometry) {
            // Start and end are the same waypoint, which passes the two-waypoint check in build()
            // and replaces any waypoints set earlier.
            waypoints(waypoint, waypoint);
            arrivalGeometry = geometry;
            // Turns geometry on and alternatives off, overriding any earlier choice, because a
            // geometry-bound request needs the geometry back.
            geometry(true);
            alternatives(false);
            return this;
        }

        // bikeDetails

        public Builder bikeType(String t) {
            // Creates the bike details only when they are missing, so earlier bike settings are
            // kept.
            ensureBikeDetails();
            bikeDetails.bikeType = t;
            return this;
        }

        public String getBikeType() {
            // Null when no bike setter has been called yet.
            return bikeDetails != null ? bikeDetails.bikeType : null;
        }

        public Builder bikeAverageSpeed(int s) {
            ensureBikeDetails();
            bikeDetails.bikeAverageSpeed = s;
            return this;
        }

        public Builder bikeProfile(String p) {
            ensureBikeDetails();
            bikeDetails.bikeProfile = p;
            return this;
        }

        public String getBikeProfile() {
            return bikeDetails != null ? bikeDetails.bikeProfile : null;
        }

        public Builder useElectricBike(boolean b) {
            ensureBikeDetails();
            bikeDetails.eBike = b;
            return this;
        }

        public boolean isElectricBike() {
            // False when there are no bike details or eBike was never set.
            return bikeDetails != null && bikeDetails.eBike != null ? bikeDetails.eBike : false;
        }

        /**
         * This is final, so a subclass of Builder cannot change how bike details are created.
         */
        public final void ensureBikeDetails() {
            if (bikeDetails == null) {
                bikeDetails = new ItineraryRequestBikeDetails();
            }
        }

        public Builder waypoints(Waypoint wpA, Waypoint wpB) {
            // Always a new mutable two-element list. Null waypoints are still added and still
            // count toward the size check in build().
            List<Waypoint> list = new ArrayList<>();
            list.add(wpA);
            list.add(wpB);
            return waypoints(list);
        }

        public Builder waypoints(List<Waypoint> waypoints) {
            // Keeps the caller's list, so adding to it afterwards changes what build() sees and
            // what a built request holds.
            this.waypoints = waypoints;
            return this;
        }

        public List<Waypoint> getWaypoints() {
            return this.waypoints;
        }

        public Date dateOfArrival;

        public Date dateOfDeparture;

        public Boolean instructions;

        public Boolean elevations;

        public Boolean geometry;

        public Boolean alternatives;

        public Boolean energy;

        public List<Waypoint> waypoints;

        public List<GeoPoint> arrivalGeometry;

        public List<String> transportModes;

        public ItineraryRequestBikeDetails bikeDetails;

        public ItineraryRequestNavigationDetails navigationDetails;

        public ItineraryRequestLoopDetails loopDetails;

        public ItineraryRequest build() throws RequestBuidlerException {
            // A null list and a list with 0 or 1 waypoints are both rejected, by throwing a shared
            // static exception instance.
            if (waypoints == null || waypoints.size() < 2) {
                throw RequestBuidlerException.NotEnougthWaypoints;
            }

            if (transportModes == null || transportModes.isEmpty()) {
                throw RequestBuidlerException.InvalidTransportMode;
            }

            // Defaults are written back into the Builder fields, so after build() those fields are
            // no longer null, and a second build() reuses them. Unset instructions, elevations,
            // geometry and alternatives become true; energy becomes false.
            if (instructions == null) {
                instructions = true;
            }

            if (elevations == null) {
                elevations = true;
            }

            if (geometry == null) {
                geometry = true;
            }

            if (alternatives == null) {
                alternatives = true;
            }

            if (energy == null) {
                energy = false;
            }

            // The detail objects are passed by reference. For example, calling bikeType("x") after
            // build() changes bikeDetails in the request that was already built.
            return new ItineraryRequest(instructions, elevations, geometry, alternatives,
                    energy, dateOfArrival, dateOfDeparture, waypoints, arrivalGeometry,
                    transportModes, bikeDetails, navigationDetails, loopDetails);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.instructions ? (byte) 1 : (byte) 0);
        dest.writeByte(this.elevations ? (byte) 1 : (byte) 0);
        dest.writeByte(this.geometry ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alternatives ? (byte) 1 : (byte) 0);
        dest.writeByte(this.energy ? (byte) 1 : (byte) 0);
        // -1 marks a missing date, and the Parcel constructor turns -1 back into null.
        dest.writeLong(this.dateOfArrival != null ? this.dateOfArrival.getTime() : -1);
        dest.writeLong(this.dateOfDeparture != null ? this.dateOfDeparture.getTime() : -1);
        // A null list is written as a length marker and comes back from createTypedArrayList as
        // null.
        dest.writeTypedList(this.waypoints);
        dest.writeTypedList(this.arrivalGeometry);
        dest.writeStringList(this.transportModes);
        // writeParcelable records the class name before the contents, and a null detail object
        // reads back as null.
        dest.writeParcelable(this.bikeDetails, flags);
        dest.writeParcelable(this.navigationDetails, flags);
        dest.writeParcelable(this.loopDetails, flags);
    }

    /**
     * Public and reads without validation. It must read fields in the same order writeToParcel
     * writes them.
     */
    public ItineraryRequest(Parcel in) {
        this.instructions = in.readByte() != 0;
        this.elevations = in.readByte() != 0;
        this.geometry = in.readByte() != 0;
        this.alternatives = in.readByte() != 0;
        this.energy = in.readByte() != 0;
        long tmpDateOfArrival = in.readLong();
        this.dateOfArrival = tmpDateOfArrival == -1 ? null : new Date(tmpDateOfArrival);
        long tmpDateOfDeparture = in.readLong();
        this.dateOfDeparture = tmpDateOfDeparture == -1 ? null : new Date(tmpDateOfDeparture);
        // Each item is rebuilt with its type's CREATOR, so the read type must match the written
        // element type.
        this.waypoints = in.createTypedArrayList(Waypoint.CREATOR);
        this.arrivalGeometry = in.createTypedArrayList(GeoPoint.CREATOR);
        this.transportModes = in.createStringArrayList();
        this.bikeDetails = in.readParcelable(ItineraryRequestBikeDetails.class.getClassLoader());
        this.navigationDetails = in.readParcelable(ItineraryRequestNavigationDetails.class.getClassLoader());
        this.loopDetails = in.readParcelable(ItineraryRequestLoopDetails.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild requests from a Parcel.
     */
    public static final Creator<ItineraryRequest> CREATOR = new Creator<ItineraryRequest>() {
        @Override
        public ItineraryRequest createFromParcel(Parcel source) {
            return new ItineraryRequest(source);
        }

        @Override
        public ItineraryRequest[] newArray(int size) {
            return new ItineraryRequest[size];
        }
    };
}
