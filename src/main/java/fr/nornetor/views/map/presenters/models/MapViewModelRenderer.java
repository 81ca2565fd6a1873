package fr.nornetor.views.map.presenters.models;

import fr.nornetor.views.map.NornetorMapView;

import java.util.List;

/**
 * Renderer of one kind of model on a map view: the whole list, or one model in details.
 */
public interface MapViewModelRenderer<T> extends ClearableMapViewModelRenderer {
    void display(List<T> models);
    void displayDetails(T model);
    void clearDetails();
    void refresh();
    NornetorMapView getMapView();
}
