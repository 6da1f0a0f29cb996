/*
 * Replacement for the Firebase Realtime Database client: receives the data at a path once when
 * added and again after every change at, under or above it.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
