package fr.nornetor.core.navigation;

/**
 * Speaks the instructions.
 */
public interface NavigationVoiceFeedBackManager extends NavigationFeedBackManager {
}
