package fr.nornetor.core.navigation;

/**
 * Sends the navigation progress to a paired watch.
 */
public interface NavigationWearableFeedBackManager extends NavigationFeedBackManager {
}
