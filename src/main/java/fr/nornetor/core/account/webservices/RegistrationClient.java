package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;

/**
 * Creates an account on the app's own backend and signs it in.
 */
public interface RegistrationClient {

    void registerWithNornetor(String email, String password, NornetorCallback<User> callback);
}
