package fr.nornetor.core.navigation.Utils;

/**
 * Shared rules of the navigation feedback managers.
 */
public class NavigationFeedbackManagers {

    /**
     * How far before an instruction the last feedback (voice, vibration) is given: the distance
     * ridden in 8 seconds at the current speed (m/s), at least 30 m.
     */
    public static double getMetersBeforeLastDirectionFeedback(double speed) {
        return Math.max(30.0, speed * 8.0);
    }
}
