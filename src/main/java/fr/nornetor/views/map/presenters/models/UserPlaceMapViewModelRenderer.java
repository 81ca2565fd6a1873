/*
 * Adds a display query, a forced refresh beside the inherited refresh, and hide to the generic
 * renderer.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Renderer for user places
 */
public interface UserPlaceMapViewModelRenderer extends MapViewModelRenderer<UserPlace> {
    boolean shouldDisplay();
    void forceRefresh();
    void hide();
}
