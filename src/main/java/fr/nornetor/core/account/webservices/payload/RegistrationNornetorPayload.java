package fr.nornetor.core.account.webservices.payload;

/**
 * E-mail and password of an account of the app's own backend, sent to register or to log in.
 */
public class RegistrationNornetorPayload {

    public String email;
    public String password;

    public RegistrationNornetorPayload(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
