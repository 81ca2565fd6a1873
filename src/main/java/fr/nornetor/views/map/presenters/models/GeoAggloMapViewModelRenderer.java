/*
 * Adds two boolean display-state queries, plus show and hide calls, to the generic map renderer
 * for metropolitan areas.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.geoagglos.GeoAgglo;

/**
 * Renderer for metropolitan areas
 */
public interface GeoAggloMapViewModelRenderer extends MapViewModelRenderer<GeoAgglo> {
    boolean isDisplaying();
    boolean shouldDisplay();
    void show();
    void hide();
}
