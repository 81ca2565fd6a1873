package fr.nornetor.core.userplaces.events;

/**
 * Posted when the user's saved places have changed.
 */
public class OnFavoriteUserPlaceUpdatedEvent {
}
