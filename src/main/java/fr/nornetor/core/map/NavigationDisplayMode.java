package fr.nornetor.core.map;

/**
 * How the navigation is shown: on the map, as a compass toward the next instruction, or as text.
 * Stored by name in the default display mode preference.
 */
public enum NavigationDisplayMode {
    MAP,
    COMPASS,
    TEXTUAL
}
