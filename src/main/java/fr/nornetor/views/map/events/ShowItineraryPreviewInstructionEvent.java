/*
 * Pairs an ItineraryInstruction with an optional GeoLineString. The one-argument constructor
 * leaves geometry null, so receivers can find only the instruction set.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.itinerary.ItineraryInstruction;

public class ShowItineraryPreviewInstructionEvent {

    public ItineraryInstruction instruction;

    public GeoLineString geometry;

    public ShowItineraryPreviewInstructionEvent(ItineraryInstruction instruction) {
        this.instruction = instruction;
    }

    public ShowItineraryPreviewInstructionEvent(ItineraryInstruction instruction, GeoLineString geometry) {
        this.instruction = instruction;
        this.geometry = geometry;
    }
}
