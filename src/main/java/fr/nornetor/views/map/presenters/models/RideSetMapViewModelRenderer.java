/*
 * Adds two boolean display-state queries, plus show and hide calls, to the generic map renderer
 * for ride sets.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.rides.RideSet;

/**
 * Renderer for ride sets
 */
public interface RideSetMapViewModelRenderer extends MapViewModelRenderer<RideSet> {
    boolean isDisplaying();
    boolean shouldDisplay();
    void show();
    void hide();
}
