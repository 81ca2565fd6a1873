package fr.nornetor.core.account.webservices.events;

/**
 * The user signed out; the account is already forgotten.
 */
public class OnLogoutSuccessEvent {
}
