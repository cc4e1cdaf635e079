// Stand-in for the Firebase Realtime Database SDK: a path in the in-memory database. Single reads
// are answered later on the main thread with what the database holds then.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class DatabaseReference {

    private static long lastPushKey;
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            child(e.getKey()).setValue(e.getValue());
        }
    }

    // A new child with a unique key that sorts after the keys pushed before it.
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Keys here are "-" plus a base-36 counter, not the 20-character push ids of the
            // Firebase SDK, though both sort in push order.
            lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
            return child("-" + Long.toString(lastPushKey, 36));
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(getKey(), database.read(path)));
            }
        });
    }
}
