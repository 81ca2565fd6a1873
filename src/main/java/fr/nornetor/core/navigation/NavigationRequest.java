/*
 * Holds the ordered list of itineraries a navigation session follows, each wrapped in a
 * FeedbackableItinerary that may tie it to a ride, a trip step or a generated loop. The Builder
 * appends entries and refuses null, and build refuses an empty list. During navigation,
 * replaceItinerary swaps or inserts entries located by itinerary id. The lookups
 * getFeedbackableItinerary, hasRide and getNextFeedbackableItinerary search the same list while
 * holding a lock on it. The plain itineraries list is derived lazily from the entries and dropped
 * after each change so it gets rebuilt.
 */
package fr.nornetor.core.navigation;

import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.usertrips.UserTripStep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class NavigationRequest
{
    public static class Builder
            implements Serializable
    {
        /**
         * The order of builder calls is the list order that getFirstItinerary and
         * getNextFeedbackableItinerary follow. build hands over this same list object, so adding
         * through the builder after build also changes the built request.
         */
        public ArrayList<FeedbackableItinerary> feedbackableItineraries = new ArrayList<FeedbackableItinerary>();

        public Builder itinerary(Itinerary itinerary)
                throws NavigationRequestBuidlerException
        {
            if (itinerary == null)
            {
                // Each adder throws the shared InvalidItinerary instance for a null itinerary and
                // leaves the list unchanged.
                throw NavigationRequestBuidlerException.InvalidItinerary;
            }

            feedbackableItineraries.add(new FeedbackableItinerary(itinerary));

            return this;
        }

        public Builder itineraryFromGeneratedLoop(Itinerary itinerary)
                throws NavigationRequestBuidlerException
        {
            if (itinerary == null)
            {
                throw NavigationRequestBuidlerException.InvalidItinerary;
            }

            feedbackableItineraries.add(new FeedbackableItinerary(itinerary, true));

            return this;
        }

        public Builder itineraryWithRide(Itinerary itinerary, Ride ride)
                throws NavigationRequestBuidlerException
        {
            if (itinerary == null)
            {
                throw NavigationRequestBuidlerException.InvalidItinerary;
            }

            feedbackableItineraries.add(new FeedbackableItinerary(itinerary, ride));

            return this;
        }

        public Builder itineraryWithTripStep(Itinerary itinerary, UserTripStep tripStep)
                throws NavigationRequestBuidlerException
        {
            if (itinerary == null)
            {
                throw NavigationRequestBuidlerException.InvalidItinerary;
            }

            feedbackableItineraries.add(new FeedbackableItinerary(itinerary, tripStep));

            return this;
        }

        public NavigationRequest build()
                throws NavigationRequestBuidlerException
        {
            // Guarantees at least one entry. replaceItinerary never removes entries, so
            // getFirstItinerary always has an index 0.
            if (feedbackableItineraries.isEmpty())
            {
                throw NavigationRequestBuidlerException.NotEnougthItineraries;
            }

            return new NavigationRequest(this.feedbackableItineraries);
        }
    }

    /**
     * The reference is final, but replaceItinerary changes the contents, so readers lock on this
     * list.
     */
    public final ArrayList<FeedbackableItinerary> feedbackableItineraries;

    /**
     * Cache for getItineraries; null means it must be rebuilt from feedbackableItineraries.
     */
    public ArrayList<Itinerary> itineraries;

    private NavigationRequest(ArrayList<FeedbackableItinerary> feedbackableItineraries)
    {
        this.feedbackableItineraries = feedbackableItineraries;
    }

    /**
     * Built on first call and then cached. replaceItinerary clears the cache, so the next call
     * rebuilds the list.
     */
    public ArrayList<Itinerary> getItineraries()
    {
        if (itineraries == null)
        {
            itineraries = new ArrayList<>();

            for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries)
            {
                itineraries.add(feedbackableItinerary.itinerary);
            }
        }

        return itineraries;
    }

    public Itinerary getFirstItinerary()
    {
        return this.getItineraries().get(0);
    }

    public FeedbackableItinerary getFeedbackableItinerary(Itinerary itinerary)
    {
        synchronized (feedbackableItineraries)
        {
            for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries)
            {
                // Matching is by id with equals, so the first entry with an equal id wins, and
                // null is returned when none match.
                if (feedbackableItinerary.itinerary.id.equals(itinerary.id))
                {
                    return feedbackableItinerary;
                }
            }

            return null;
        }
    }

    public void replaceItinerary(Itinerary currentItinerary, Itinerary newItinerary, RecalculationBehavior
            recalculationBehavior)
    {
        if (feedbackableItineraries == null)
        {
            return;
        }

        synchronized (feedbackableItineraries)
        {
            // Ends as the index of the first entry whose id matches, or as the list size when none
            // does; the size check below then turns the call into a no-op.
            int indexItineraryReplaced = 0;

            for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries)
            {
                if (feedbackableItinerary.itinerary.id.equals(currentItinerary.id))
                {
                    break;
                }
                else
                {
                    indexItineraryReplaced++;
                }
            }

            if (indexItineraryReplaced < feedbackableItineraries.size())
            {
                switch (recalculationBehavior)
                {
                    case replaceCurrentItinerary:
                        // Monitors are reentrant, so this nested lock on the same list is fine.
                        // The lookup uses the same first-id-match rule, so it returns the entry at
                        // indexItineraryReplaced. Example: with [A, B, C] and current B, the index
                        // is 1 and the list becomes [A, B', C].
                        FeedbackableItinerary oldFeedbackableItinerary = getFeedbackableItinerary(currentItinerary);
                        FeedbackableItinerary newFeedbackableItinerary = oldFeedbackableItinerary.cloneWithNewItinerary
                                (newItinerary);
                        feedbackableItineraries.set(indexItineraryReplaced, newFeedbackableItinerary);
                        break;
                    case insertBeforeCurrentItinerary:
                        // The new itinerary gets a plain wrapper with no ride or trip step and
                        // shifts the current one right. With [A, B, C] and current B, the list
                        // becomes [A, N, B, C].
                        feedbackableItineraries.add(indexItineraryReplaced,
                                                           new FeedbackableItinerary(newItinerary));
                        break;
                }

                // Drops the cache so getItineraries reflects the new order.
                itineraries = null;
            }
        }
    }

    public boolean hasRide()
    {
        // True as soon as any entry reports isRide; false for a list with no ride entry.
        synchronized (feedbackableItineraries)
        {
            for (FeedbackableItinerary feedbackableItinerary : feedbackableItineraries)
            {
                if (feedbackableItinerary.isRide())
                {
                    return true;
                }
            }

            return false;
        }
    }

    public FeedbackableItinerary getNextFeedbackableItinerary(FeedbackableItinerary currentFeedbackableItinerary)
    {
        synchronized (feedbackableItineraries)
        {
            Iterator<FeedbackableItinerary> iterator = feedbackableItineraries.iterator();

            while (iterator.hasNext())
            {
                FeedbackableItinerary fbItineraryCurrent = iterator.next();

                // Returns the entry right after the first id match. It gives null when the current
                // itinerary is last or absent from the list.
                if (fbItineraryCurrent.itinerary.id.equals(currentFeedbackableItinerary.itinerary.id))
                {
                    if (iterator.hasNext())
                    {
                        return iterator.next();
                    }
                }
            }

            return null;
        }
    }
}
