// Stand-in for the Firebase Realtime Database client and its server: an in-memory tree that the
// whole process shares. Only the members this app calls are here.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
