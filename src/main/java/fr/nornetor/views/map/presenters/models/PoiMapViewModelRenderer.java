package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.pois.Poi;

/**
 * Renderer for points of interest
 */
public interface PoiMapViewModelRenderer extends MapViewModelRenderer<Poi> {
    boolean isDisplaying();
    boolean shouldDisplay();
}
