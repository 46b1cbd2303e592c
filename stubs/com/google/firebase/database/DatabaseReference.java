/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the
 * document; a listener gets the node at that path once, on the main thread, after it is added,
 * unless it was removed before then.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Delivers the node only once, on the next main looper turn, unlike Firebase, which keeps
     * calling onDataChange each time the data at the path changes.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                JsonElement node;
                try {
                    node = read();
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("cannot read the database: " + e));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private JsonElement read() throws Exception {
        String file = System.getProperty("firebase.database.file");
        if (file == null) {
            throw new IllegalStateException("the system property firebase.database.file is not set");
        }
        JsonElement node;
        try (Reader reader = new FileReader(file)) {
            node = JsonParser.parseReader(reader);
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = DataSnapshot.child(node, key);
        }
        return node;
    }
}
