package fr.nornetor.views.acounts.utils;

/**
 * The ways a user can sign in or sign up.
 */
public enum AuthenticationMethod {
    NORNETOR,
    FACEBOOK,
    GOOGLE,
    APPLE
}
