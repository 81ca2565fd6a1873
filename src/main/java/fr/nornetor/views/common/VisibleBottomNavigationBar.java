/*
 * Lets a screen declare which of five bottom navigation tabs it belongs to.
 */
package fr.nornetor.views.common;

public interface VisibleBottomNavigationBar {

    enum Type {
        MAP,
        RIDE,
        FAVORITE,
        COMMUNITY,
        STATS,
    }

    Type getBottomNavigationBarType();

}
