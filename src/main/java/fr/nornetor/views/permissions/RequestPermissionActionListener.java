package fr.nornetor.views.permissions;

/**
 * Told by a permission page that the user put its permission off, so the next page can show.
 */
public interface RequestPermissionActionListener {

    void notNow();

}
