/*
 * Marks a successful account removal and carries no data.
 */
package fr.nornetor.core.user.webservices.events;

public class OnRemoveAccountSuccessEvent {
}
