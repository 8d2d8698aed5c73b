// Stand-in for the Firebase Realtime Database client and its server: an in-memory tree that the
// whole process shares. Only the members this app calls are here.
package com.google.firebase.database;

/** Handed to onCancelled; nothing here refuses a read, so none is ever made. */
public class DatabaseError {
}
