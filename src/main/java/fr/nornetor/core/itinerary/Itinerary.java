/*
 * Describes a computed route: its id, optional estimated times, duration, road-type distances,
 * sections, waypoints, bounds and the id of a following itinerary. The waypoint list is ordered
 * with the departure first and the arrival last, and the accessors index directly into it and into
 * sections. It travels through Android Parcels, where writeToParcel and the Parcel constructor
 * must keep the same field order. Reading from a Parcel also points each section back at the new
 * itinerary.
 */
package fr.nornetor.core.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.Waypoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Itinerary implements Serializable, Parcelable {

    // *******************************************************
    //                      Data
    // *******************************************************

    /**
     * The ID of the computed route.
     */
    public String id;

    /**
     * The estimated date of arrival.
     * Can be null.
     */
    public Date estimatedDateOfArrival;

    /**
     * The estimated date of departure.
     * Can be null.
     */
    public Date estimatedDateOfDeparture;

    /**
     * The duration of the ITINERARY.
     */
    public int duration;

    /**
     * The ITINERARY type.
     */
    public String type;

   /**
     * The distance for each type of road of the ITINERARY.
     */
    public RoadTypeDistances distances;

    /**
     * List of sections.
     */
    public List<ItinerarySection> sections;

    /**
     * @hide
     */
    public List<Waypoint> waypoints;

    /**
     * Bounds of the ITINERARY
     */
    public Bounds bounds;

    /**
     * ID of the next itinerary.
     */
    public String nextItineraryId;

    // *******************************************************
    //                      Constructors
    // *******************************************************

    /**
     * Default constructor of the Itinerary.
     */
    public Itinerary() {

    }

    /**
     * Builds a two-point route; getSteps on it returns an empty list.
     */
    public Itinerary(Waypoint departure, Waypoint arrival) {
        waypoints = new ArrayList<>();
        waypoints.add(departure);
        waypoints.add(arrival);
    }

    public Itinerary(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }


    // *******************************************************
    //                      Methods
    // *******************************************************

    @Override
    public String toString() {
        return "Itinerary{" +
                "computedRouteId='" + id + '\'' +
                ", estimatedDateOfArrival=" + estimatedDateOfArrival +
                ", estimatedDateOfDeparture=" + estimatedDateOfDeparture +
                ", duration=" + duration +
                ", type=" + type +
                ", distances=" + distances +
                ", sections=" + sections +
                ", waypoints=" + waypoints +
                '}';
    }

    /**
     * Throws if waypoints is null or empty; with a single waypoint, both getDeparture and
     * getArrival return that same point.
     */
    public Waypoint getDeparture() {
        return waypoints.get(0);
    }

    /**
     * Returns only the intermediate waypoints: for [A, B, C, D], subList(1, 3) gives [B, C]. That
     * result is a view backed by waypoints, so editing it edits this itinerary. With two or fewer
     * waypoints, a new empty list is returned instead.
     */
    public List<Waypoint> getSteps() {
        if (waypoints.size() > 2) {
            return (waypoints.subList(1, waypoints.size() - 1));
        } else {
            return new ArrayList<>();
        }
    }

    public Waypoint getArrival() {
        return waypoints.get(waypoints.size() - 1);
    }

    /**
     * getFirstSection and getLastSection both throw on a null or empty sections list; with one
     * section they return the same object.
     */
    public ItinerarySection getFirstSection() {
        return sections.get(0);
    }

    public ItinerarySection getLastSection() {
        return sections.get(sections.size() - 1);
    }

    // *******************************************************
    //                    Parcelable
    // *******************************************************

    public Itinerary(Parcel source) {
        id = source.readString();

        // -1 marks a missing date, which is what writeToParcel writes for null. A Date whose time
        // is exactly -1 ms therefore also reads back as null.
        long estimatedDateOfArrivalLong = source.readLong();
        estimatedDateOfArrival = estimatedDateOfArrivalLong == -1 ? null : new Date(estimatedDateOfArrivalLong);

        long estimatedDateOfDepartureLong = source.readLong();
        estimatedDateOfDeparture = estimatedDateOfDepartureLong == -1 ? null : new Date(estimatedDateOfDepartureLong);

        duration = source.readInt();
        type = source.readString();
        distances = source.readParcelable(RoadTypeDistances.class.getClassLoader());
        // The reads must follow writeToParcel's order field by field; waypoints comes before
        // bounds, and sections after bounds, exactly as written.
        waypoints = source.createTypedArrayList(Waypoint.CREATOR);
        bounds = source.readParcelable(Bounds.class.getClassLoader());
        sections = source.createTypedArrayList(ItinerarySection.CREATOR);
        nextItineraryId = source.readString();

        // Sets each section's itinerary field to this new instance; sections can be null here, so
        // the loop is guarded.
        if (sections != null) {
            for (ItinerarySection section :
                    sections) {
                section.itinerary = this;
            }
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong( estimatedDateOfArrival != null ? estimatedDateOfArrival.getTime() : -1);
        dest.writeLong( estimatedDateOfDeparture != null ? estimatedDateOfDeparture.getTime() : -1);
        dest.writeInt(duration);
        dest.writeString(type);
        dest.writeParcelable(distances, flags);
        dest.writeTypedList(waypoints);
        dest.writeParcelable(bounds, flags);
        dest.writeTypedList(sections);
        dest.writeString(nextItineraryId);
    }


    /**
     * Returns 0 because no field is a file descriptor or another special Parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Itinerary> CREATOR = new Parcelable.Creator<Itinerary>() {
        public Itinerary createFromParcel(Parcel source) {
            return new Itinerary(source);
        }

        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };
}
