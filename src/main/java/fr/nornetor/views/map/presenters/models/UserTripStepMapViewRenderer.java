package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.usertrips.UserTripStep;

/**
 * Renderer for user trip steps
 */
public interface UserTripStepMapViewRenderer extends MapViewModelRenderer<UserTripStep> {
}
