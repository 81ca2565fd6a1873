/*
 * Orders itineraries by bike profile, following the declaration order of OrderedBikeProfile:
 * MEDIAN first, then BEGINNER, EXPERT and RIDE.
 */
package fr.nornetor.core.itinerary.comparators;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.util.Comparator;

public class ItineraryBikeProfileComparator implements Comparator<Itinerary> {
    public enum OrderedBikeProfile {
        MEDIAN,
        BEGINNER,
        EXPERT,
        RIDE
    }

    @Override
    public int compare(Itinerary item1, Itinerary item2) {

        OrderedBikeProfile profile1 = valueOfOrderedBikeProfile(item1);
        OrderedBikeProfile profile2 = valueOfOrderedBikeProfile(item2);

        // Itineraries with an unknown profile sort after known ones: MEDIAN against null gives -1,
        // and two unknowns compare equal.
        if (profile1 != null && profile2 != null) {
            return Integer.compare(profile1.ordinal(), profile2.ordinal());
        } else if (profile1 == null && profile2 == null) {
            return 0;
        } else return profile1 != null ? -1 : 1;
    }

    /**
     * Maps the profile string from ItineraryUtils to the enum. A name outside the enum, or null,
     * makes valueOf throw; the exception is reported and turned into null.
     */
    public OrderedBikeProfile valueOfOrderedBikeProfile(Itinerary itinerary) {
        String profile = ItineraryUtils.getBikeProfile(itinerary);

        try {
            return OrderedBikeProfile.valueOf(profile);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);

            return null;
        }
    }
}
