/*
 * Holds one current FeedbackableItinerary alongside a list of them, and answers queries over that
 * list. getNext follows the current itinerary's nextItineraryId to the entry whose itinerary id
 * matches it. hasRide and hasItinerary scan for entries with and without a ride. Both fields are
 * public and mutable, so callers can replace them between calls.
 */
package fr.nornetor.core.itinerary;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CurrentFeedbackableItineraries {

    public CurrentFeedbackableItineraries(FeedbackableItinerary currentFeedbackableItinerary, List<FeedbackableItinerary> feedbackableItineraries) {
        this.currentFeedbackableItinerary = currentFeedbackableItinerary;
        this.feedbackableItineraries = feedbackableItineraries;
    }

    public FeedbackableItinerary currentFeedbackableItinerary;
    public List<FeedbackableItinerary> feedbackableItineraries;

    public FeedbackableItinerary getCurrent() {
        return currentFeedbackableItinerary;
    }

    /**
     * Builds a new list holding each entry's itinerary in list order; an empty list of entries
     * gives an empty result.
     */
    public List<Itinerary> getItineraries() {
        List<Itinerary> itineraries = new ArrayList<>();
        for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries) {
            itineraries.add(feedbackableItinerary.itinerary);
        }
        return itineraries;
    }

    /**
     * Returns the first entry whose itinerary id equals the current itinerary's nextItineraryId,
     * or null when none does. Because it uses Objects.equals, a null next id matches an entry
     * whose id is also null. It throws if the current entry is null.
     */
    public FeedbackableItinerary getNext() {
        FeedbackableItinerary current = getCurrent();
        String nextItineraryId = current.itinerary.nextItineraryId;
        for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries) {
            if (Objects.equals(feedbackableItinerary.itinerary.id, nextItineraryId))
                return feedbackableItinerary;
        }
        return null;
    }

    public boolean hasRide() {
        for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries) {
            if (feedbackableItinerary.isRide())
                return true;
        }
        return false;
    }

    /**
     * True as soon as one entry has no ride, so a mixed list makes both this and hasRide true; an
     * empty list makes both false.
     */
    public boolean hasItinerary() {
        for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries) {
            if (!feedbackableItinerary.isRide())
                return true;
        }
        return false;
    }
}
