package fr.nornetor.views.common;

/**
 * Marks a screen drawn under the action bar: the main activity hides the action bar padding view
 * while it is on top.
 */
public interface ActionBarOverlayed {
}
