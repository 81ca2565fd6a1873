/*
 * Adds display-state queries and a second, secondary details call for rides to the generic map
 * renderer.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.rides.Ride;

/**
 * Renderer for rides
 */
public interface RideMapViewModelRenderer extends MapViewModelRenderer<Ride> {
    boolean isDisplaying();
    boolean shouldDisplay();
    void displaySecondaryDetails(Ride ride);
}
