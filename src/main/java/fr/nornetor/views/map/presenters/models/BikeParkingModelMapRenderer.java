/*
 * Adds two boolean display-state queries for bike parkings to the generic list-and-details map
 * renderer.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.parkings.BikeParking;

/**
 * Renderer for bike parkings
 */
public interface BikeParkingModelMapRenderer extends MapViewModelRenderer<BikeParking> {
    boolean isDisplaying();
    boolean shouldDisplay();
}
