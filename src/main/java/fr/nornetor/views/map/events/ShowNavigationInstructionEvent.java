package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Asks the map to show one instruction of the navigation, with the progress it belongs to.
 */
public class ShowNavigationInstructionEvent {

    public NavigationProgress navigationProgress;

    public ItineraryInstruction instruction;

    public ShowNavigationInstructionEvent(NavigationProgress navigationProgress, ItineraryInstruction instruction) {
        this.navigationProgress = navigationProgress;
        this.instruction = instruction;
    }
}
