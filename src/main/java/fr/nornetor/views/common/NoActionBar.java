package fr.nornetor.views.common;

/**
 * Marks a screen shown without the action bar: the main activity hides it while the screen is on
 * top.
 */
public interface NoActionBar {
}
