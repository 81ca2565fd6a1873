package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Authentication's FirebaseUser: a signed-in user. The FirebaseAuth
 * stand-in signs nobody in, so none is ever made here.
 */
public interface FirebaseUser {

    Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
