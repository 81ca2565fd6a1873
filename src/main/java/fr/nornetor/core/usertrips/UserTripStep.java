/*
 * Describes one day of a user trip as a serializable DBFlow model. It points by id to its trip, a
 * saved itinerary and the departure and arrival accommodations, and it holds its own schedule,
 * riding settings and a list of POI annotation ids. isValid decides whether the step carries
 * enough content: an itinerary, an accommodation or at least one annotation.
 */
package fr.nornetor.core.usertrips;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.itinerary.Itinerary;

import java.io.Serializable;

import org.joda.time.DateTime;

public class UserTripStep extends BaseModel implements Serializable {

    public long id;

    public long savedItineraryId;

    public long userTripId;

    public int dayIndex;

    public String title;

    public String description;

    public String profile;

    public boolean eBike;

    public int averageSpeed;

    public DateTime departureDatetime;

    public DateTime arrivalDatetime;

    public long departureAccommodationId;

    public long arrivalAccommodationId;

    public IdList itineraryPoiAnnotations;

    public Itinerary itinerary;

    /**
     * Sets no fields, so every id starts at 0 and every reference starts at null until assigned.
     */
    public UserTripStep() {}

    @Override
    public String toString() {
        return "UserTripStep{" +
                "id=" + id +
                ", savedItineraryId=" + savedItineraryId +
                ", userTripId=" + userTripId +
                ", dayIndex=" + dayIndex +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", profile='" + profile + '\'' +
                ", eBike=" + eBike +
                ", averageSpeed=" + averageSpeed +
                ", departureDatetime=" + departureDatetime +
                ", arrivalDatetime=" + arrivalDatetime +
                ", departureAccommodationId=" + departureAccommodationId +
                ", arrivalAccommodationId=" + arrivalAccommodationId +
                ", itineraryPoiAnnotations=" + itineraryPoiAnnotations +
                ", itinerary=" + itinerary +
                '}';
    }

    /** Check that the object contains enough information */
    public boolean isValid() {
        boolean hasItinerary = hasItinerary();
        // Zero means no accommodation, so a step with only one of the two ids set still has one.
        boolean hasAccommodation = departureAccommodationId != 0 || arrivalAccommodationId != 0;
        // A null list and an empty list both count as having no events.
        boolean hasEvent = itineraryPoiAnnotations != null && !itineraryPoiAnnotations.isEmpty();

        // Any one of the three is enough; a step with all ids at 0 and no annotation ids is
        // invalid.
        return hasAccommodation || hasItinerary || hasEvent;
    }

    public boolean hasItinerary() {
        // Looks only at the id, so this is true even while the itinerary field is still null.
        return savedItineraryId != 0;
    }
}
