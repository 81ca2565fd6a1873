package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.ItinerarySection;

/**
 * Posted at the end of an intermediate section, to ask whether to go on with the next one.
 */
public class ContinueNavigationUsingNextSectionQuestionEvent {

    public ItinerarySection currentSection;

    public ItinerarySection nextSection;

    public ContinueNavigationUsingNextSectionQuestionEvent(ItinerarySection currentSection, ItinerarySection nextSection) {
        this.currentSection = currentSection;
        this.nextSection = nextSection;
    }
}
