package fr.nornetor.views.common;

/**
 * Lets a screen give the icon that the action bar shows while it is on top.
 */
public interface Iconable {

    int getIcon();

}
