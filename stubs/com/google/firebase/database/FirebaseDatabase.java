/*
 * Stand-in for the Firebase Realtime Database client, whose package no registry here serves and
 * whose server can't be had. It serves, read-only, the JSON document that the system property
 * "firebase.database.file" names (stubs/firebase-database.json), with only the members the app calls.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
