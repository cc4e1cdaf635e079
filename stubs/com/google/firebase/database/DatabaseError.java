// Stand-in for the Firebase Realtime Database SDK: a failed read. The in-memory database never fails.
package com.google.firebase.database;

public class DatabaseError {
}
