package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult: the outcome of a successful sign-in. The
 * FirebaseAuth stand-in signs nobody in, so none is ever made here.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
