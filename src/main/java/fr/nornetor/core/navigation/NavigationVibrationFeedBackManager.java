package fr.nornetor.core.navigation;

/**
 * Vibrates before each instruction.
 */
public interface NavigationVibrationFeedBackManager extends NavigationFeedBackManager {
}
