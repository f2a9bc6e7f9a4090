// Stand-in for Firebase Authentication's client, which is not served here: no sign-in service is reached.
// The signed-in user's uid comes from the system property firebase.auth.uid; without it nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("firebase.auth.uid");
        return uid == null || uid.isEmpty() ? null : new FirebaseUser(uid);
    }
}
