/*
 * Replacement for the Firebase Realtime Database client: an immutable copy of the data at one
 * path, handed to a ValueEventListener.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The child nodes in key order; none for a leaf or a path with no data.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asNode(value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String segment : FirebaseDatabase.segments(path)) {
            Object childValue = snapshot.value instanceof Map
                    ? FirebaseDatabase.asNode(snapshot.value).get(segment) : null;
            snapshot = new DataSnapshot(segment, childValue);
        }
        return snapshot;
    }

    /**
     * The leaf's value, a Map for a node, or null where there is no data.
     */
    public Object getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
