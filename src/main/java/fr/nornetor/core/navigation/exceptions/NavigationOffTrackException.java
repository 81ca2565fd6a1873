package fr.nornetor.core.navigation.exceptions;

/**
 * Thrown when a position lies on no segment of the current section.
 */
public class NavigationOffTrackException extends Exception {

    public NavigationOffTrackException() {
        super("Location is off track");
    }
}
