// Stand-in for Firebase's FirebaseAuth: nobody is ever signed in to it (the app signs in through
// Google Sign-In and its own server), so there is no current user.
package com.google.firebase.auth;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Always null: no user is signed in. */
    public Object getCurrentUser() {
        return null;
    }
}
