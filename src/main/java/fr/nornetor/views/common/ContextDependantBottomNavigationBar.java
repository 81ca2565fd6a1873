package fr.nornetor.views.common;

/**
 * Lets a screen decide, from its current state, whether the bottom navigation bar shows, and which
 * of its entries is selected then.
 */
public interface ContextDependantBottomNavigationBar extends VisibleBottomNavigationBar {

    boolean shouldShowBottomNavigationBar();

}
