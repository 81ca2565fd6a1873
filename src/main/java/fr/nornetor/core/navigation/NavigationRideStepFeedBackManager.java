/*
 * Feedback manager for an itinerary that follows a ride. It is configured with the
 * FeedbackableItinerary, can be muted, and reports through its Listener when a ride step becomes
 * reachable or unreachable.
 */
package fr.nornetor.core.navigation;

import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.rides.RideStep;

public interface NavigationRideStepFeedBackManager
    extends NavigationFeedBackManager
{
    void configure(FeedbackableItinerary feedbackableItinerary);

    @Override
    void setMute(boolean isMute);

    interface Listener
    {
        void rideStepBecameReachable(RideStep rideStep);
        void rideStepBecameUnReachable(RideStep rideStep);
    }
}
