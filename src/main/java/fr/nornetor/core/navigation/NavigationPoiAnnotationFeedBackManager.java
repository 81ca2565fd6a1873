package fr.nornetor.core.navigation;

import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.usertrips.UserPoiAnnotation;

/**
 * Feedback manager set up with one FeedbackableItinerary; setMute is redeclared from
 * NavigationFeedBackManager.
 */
public interface NavigationPoiAnnotationFeedBackManager extends NavigationFeedBackManager {

    /**
     * configure this navigation FeedBackManager
     *
     * @param itinerary the current {@link FeedbackableItinerary} to feed back during navigation
     */
    void configure(FeedbackableItinerary itinerary);

    /**
     * Mute or unmute this feedback manager.
     */
    @Override
    void setMute(boolean activate);

    void addListener(PoiAnnotationFeedbackListener listener);

    void removeListener(PoiAnnotationFeedbackListener listener);

    /**
     * Receives a UserPoiAnnotation when it becomes reachable or unreachable.
     */
    interface PoiAnnotationFeedbackListener {
        void poiAnnotationBecameReachable(UserPoiAnnotation poiAnnotationBecomeReachable);

        void poiAnnotationBecameUnReachable(UserPoiAnnotation poiAnnotationBecomeUnReachable);
    }
}
