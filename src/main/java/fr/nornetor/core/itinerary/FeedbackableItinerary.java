/*
 * Wraps an Itinerary together with what it came from: a ride, a user trip step, or a
 * generated-loop flag. Each constructor sets the itinerary and at most one of these. isRide,
 * isTrip and isGeneratedLoop read back which one is present. cloneWithNewItinerary keeps these
 * links while swapping in another itinerary.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.usertrips.UserTripStep;

public class FeedbackableItinerary {
    public Itinerary itinerary;
    public Ride ride;
    public UserTripStep userTripStep;
    public boolean isGeneratedLoop = false;

    public FeedbackableItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public FeedbackableItinerary(Itinerary itinerary, Ride ride) {
        this.itinerary = itinerary;
        this.ride = ride;
    }

    public FeedbackableItinerary(Itinerary itinerary, UserTripStep userTripStep) {
        this.itinerary = itinerary;
        this.userTripStep = userTripStep;
    }

    public FeedbackableItinerary(Itinerary itinerary, boolean isGeneratedLoop) {
        this.itinerary = itinerary;
        this.isGeneratedLoop = isGeneratedLoop;
    }

    /**
     * Depends only on whether ride is non-null; isTrip works the same way on userTripStep. Since
     * the fields are public, an instance changed after construction can answer true to both.
     */
    public boolean isRide() {
        return ride != null;
    }

    public boolean isGeneratedLoop() {
        return isGeneratedLoop;
    }

    public boolean isTrip() {
        return userTripStep != null;
    }

    /**
     * Assigns the same ride and userTripStep references to the new instance, so changes made
     * through either instance to those objects show in both.
     */
    public FeedbackableItinerary cloneWithNewItinerary(Itinerary itinerary) {
        FeedbackableItinerary feedbackableItinerary = new FeedbackableItinerary(itinerary);
        feedbackableItinerary.ride = this.ride;
        feedbackableItinerary.userTripStep = this.userTripStep;
        feedbackableItinerary.isGeneratedLoop = this.isGeneratedLoop;
        return feedbackableItinerary;
    }

    @Override
    public String toString() {
        return "FeedbackableItinerary{" +
                "itinerary=" + itinerary +
                ", ride=" + ride +
                ", userTripStep=" + userTripStep +
                ", isGeneratedLoop=" + isGeneratedLoop +
                '}';
    }
}
