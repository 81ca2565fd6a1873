package fr.nornetor.views.common;

/**
 * Lets a screen decide, from its current state, whether the bottom navigation bar shows. A screen
 * that answers yes also implements VisibleBottomNavigationBar.
 */
public interface ContextDependantBottomNavigationBar {

    boolean shouldShowBottomNavigationBar();

}
