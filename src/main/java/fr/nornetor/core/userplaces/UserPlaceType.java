package fr.nornetor.core.userplaces;

/**
 * Kind of a saved place: the user's home, work, or any other favorite.
 */
public enum UserPlaceType {
    HOME,
    WORK,
    OTHER
}
