package fr.nornetor.core.navigation;

/**
 * Dims the screen during navigation when no instruction is near.
 */
public interface NavigationBrightnessFeedBackManager extends NavigationFeedBackManager {
}
