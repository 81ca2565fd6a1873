/*
 * Declares what an itinerary map renderer adds to the generic model renderer: showing itineraries
 * for an activity id, secondary details, single instructions, a preview, an edit state and a
 * flyover built from a request builder. Instruction, preview, edit and flyover each have a
 * matching clear method.
 */
package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.views.map.NornetorMapView;

import java.util.List;

/**
 * Renderer for main map view
 */
public interface ItineraryMapViewRenderer extends MapViewModelRenderer<Itinerary> {
    void display(List<Itinerary> itineraries, String activityId);
    void displaySecondaryDetails(List<Itinerary> itineraries);
    void clearItineraryInstruction();
    void displayItineraryInstruction(ItineraryInstruction itineraryInstruction);
    /**
     * This overload also takes a GeoLineString along with the instruction.
     */
    void displayItineraryInstruction(ItineraryInstruction itineraryInstruction, GeoLineString geoLineString);
    void clearPreview();
    void displayPreview(Itinerary itinerary);
    void clearItineraryEdit();
    void onItineraryEdit(Itinerary itinerary);
    void displayFlyover(ItineraryRequest.Builder itineraryRequestBuilder);
    void clearFlyover();

    /**
     * Narrows the map view type to NornetorMapView for itinerary renderers.
     */
    @Override
    NornetorMapView getMapView();
}
