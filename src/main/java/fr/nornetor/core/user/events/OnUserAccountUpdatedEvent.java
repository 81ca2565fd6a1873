package fr.nornetor.core.user.events;

/**
 * The stored user changed (fetched, updated, signed out or removed).
 */
public class OnUserAccountUpdatedEvent {
}
