package fr.nornetor.core.account.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;

import okhttp3.ResponseBody;

/**
 * Signs the user in and out. The social sign-ins report through OnLoginSuccessEvent and
 * OnLoginFailedEvent on the bus.
 */
public interface AuthenticationClient {

    /**
     * With a null callback the result goes on the bus as for the social sign-ins.
     */
    void loginWithNornetor(String email, String password, NornetorCallback<User> callback);

    void loginWithFacebook(String accessToken);

    void loginWithGooglePlus(String idToken);

    void loginWithFirebase(String idToken);

    /**
     * Forgets the account whatever the server answers, then posts OnLogoutSuccessEvent.
     */
    void logout(NornetorCallback<ResponseBody> callback);
}
