/*
 * Carries the User returned by a successful account fetch.
 */
package fr.nornetor.core.user.webservices.events;

import fr.nornetor.core.user.User;

public class GetUserSuccessEvent {
    public User user;

    public GetUserSuccessEvent(User user) {
        this.user = user;
    }
}
