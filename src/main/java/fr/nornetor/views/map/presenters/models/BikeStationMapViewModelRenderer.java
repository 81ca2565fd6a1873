/*
 * Extends the generic map renderer for bike stations with two boolean display-state queries and an
 * availability update.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;

import java.util.List;

/**
 * Renderer for bike stations and their availabilities
 */
public interface BikeStationMapViewModelRenderer extends MapViewModelRenderer<BikeStation> {
    boolean isDisplaying();
    boolean shouldDisplay();
    /**
     * Takes availabilities apart from display, so stations and their availability can arrive in
     * separate calls.
     */
    void updateAvailabilities(List<BikeStationAvailability> availabilities);
}
