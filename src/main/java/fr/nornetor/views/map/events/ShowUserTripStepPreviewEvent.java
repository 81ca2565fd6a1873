package fr.nornetor.views.map.events;

import fr.nornetor.core.usertrips.UserTripStep;

/**
 * Carries the trip step that the steps preview has scrolled to.
 */
public class ShowUserTripStepPreviewEvent {

    public UserTripStep userTripStep;

    public ShowUserTripStepPreviewEvent(UserTripStep userTripStep) {
        this.userTripStep = userTripStep;
    }
}
