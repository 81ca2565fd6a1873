package fr.nornetor.core.navigation;

/**
 * Asks the rider whether to go on with the next section or itinerary when one ends.
 */
public interface NavigationPopupFeedBackManager extends NavigationFeedBackManager {
}
