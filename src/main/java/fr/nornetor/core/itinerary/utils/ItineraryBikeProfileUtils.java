package fr.nornetor.core.itinerary.utils;

/**
 * Riding speed of each bike profile, used when a section gives no average speed of its own.
 */
public class ItineraryBikeProfileUtils {

    /**
     * In km/h; an unknown or null profile rides at the MEDIAN speed.
     */
    public static double getAverageSpeed(String bikeProfile) {
        if (bikeProfile == null) {
            return 15.0;
        }
        switch (bikeProfile) {
            case "BEGINNER":
            case "RIDE":
                return 12.0;
            case "EXPERT":
                return 20.0;
            case "MEDIAN":
            default:
                return 15.0;
        }
    }
}
