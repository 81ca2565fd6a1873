package fr.nornetor.views.acounts;

import fr.nornetor.views.acounts.utils.AuthenticationMethod;

/**
 * Told when the user has signed in or registered through one of the authentication screens, once
 * those screens are gone.
 */
public interface AuthenticationListener {

    void onUserAuthenticated(AuthenticationMethod authenticationMethod);

}
