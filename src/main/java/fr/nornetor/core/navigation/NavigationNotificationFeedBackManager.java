package fr.nornetor.core.navigation;

/**
 * Shows the navigation progress in a notification.
 */
public interface NavigationNotificationFeedBackManager extends NavigationFeedBackManager {
}
