package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's GetTokenResult: the ID token of a signed-in user. The
 * FirebaseAuth stand-in signs nobody in, so none is ever made here.
 */
public interface GetTokenResult {

    String getToken();
}
