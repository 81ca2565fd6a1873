/*
 * Plain data holder for one navigation update. It records where the user is, both the raw fix and
 * the position snapped to the route, along with the instructions before, at and after that point.
 * It also holds distances to the next instruction, section, itinerary and arrival, plus time left
 * and the estimated arrival date. Every field is public and mutable, and the class has no logic
 * beyond toString.
 */
package fr.nornetor.core.navigation;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;

import java.util.Date;

public class NavigationProgress
{
    public Date created;

    public ItineraryInstruction currentInstruction;

    public ItineraryInstruction nextInstruction;

    public ItineraryInstruction previousInstruction;

    public double distanceToNextInstruction;

    public double distanceToNextSection;

    public double distanceToNextItinerary;

    public double distanceToArrival;

    public long timeToArrival;

    public boolean isLastItineraryInstruction;

    public boolean isLastSectionInstruction;

    public GeoPoint snappedLocation;

    public GeoPoint realLocation;

    public double speed;

    public Date estimatedDateOfArrival;

    /**
     * Stays null unless a following section is known; toString reports only whether it is set.
     */
    public ItinerarySection nextSection = null;

    /**
     * Stays null unless a following itinerary is known; toString reports only whether it is set.
     */
    public Itinerary nextItinerary = null;

    public Itinerary currentItinerary;

    public ItinerarySection currentSection;

    public ItinerarySegment currentSegment;

    @Override
    public String toString()
    {
        // Meant for logging. nextSection and nextItinerary print as "yes" or "no" instead of their
        // contents, and currentItinerary and currentSegment are not printed.
        return "NavigationProgress{" + "created=" + created + ", currentInstruction=" + currentInstruction +
                       ", nextInstruction=" + nextInstruction + ", previousInstruction=" + previousInstruction +
                       ", distanceToNextInstruction=" + distanceToNextInstruction + ", distanceToNextSection=" +
                       distanceToNextSection + ", distanceToNextItinerary=" + distanceToNextItinerary +
                       ", isLastItineraryInstruction=" + isLastItineraryInstruction + ", isLastSectionInstruction=" +
                       isLastSectionInstruction + ", distanceToArrival=" + distanceToArrival + ", timeToArrival=" +
                       timeToArrival + ", snappedLocation=" + snappedLocation + ", realLocation=" + realLocation +
                       ", estimatedDateOfArrival=" + estimatedDateOfArrival + ", speed=" + speed + ", nextSection=" +
                       (nextSection != null ? "yes" : "no") + ", nextItinerary=" + (nextItinerary == null ? "no" : "yes") +
                       ", currentSection=" + currentSection + '}';
    }
}
