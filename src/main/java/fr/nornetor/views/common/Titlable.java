package fr.nornetor.views.common;

/**
 * Lets a screen give the title that the action bar shows while it is on top.
 */
public interface Titlable {

    String getTitle();

}
