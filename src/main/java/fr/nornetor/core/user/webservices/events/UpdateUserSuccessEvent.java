/*
 * Carries the User returned by a successful account update.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

public class UpdateUserSuccessEvent {
    public User user;

    public UpdateUserSuccessEvent(User user) {
        this.user = user;
    }
}
