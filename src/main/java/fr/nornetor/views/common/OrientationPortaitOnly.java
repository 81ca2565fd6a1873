package fr.nornetor.views.common;

/**
 * Marks a screen that locks the activity in portrait while it is on top.
 */
public interface OrientationPortaitOnly {
}
