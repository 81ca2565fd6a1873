package fr.nornetor.views.map.presenters.models;

/**
 * A renderer whose drawings can all be taken off the map.
 */
public interface ClearableMapViewModelRenderer {
    void clear();
}
