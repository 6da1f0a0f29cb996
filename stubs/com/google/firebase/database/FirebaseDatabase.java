/*
 * Replacement for the Firebase Realtime Database client (not served by the registries here).
 * One in-memory tree for the whole process; it starts empty and holds what the app writes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean readsDenied;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Stands in for the server's security rules: while reads are denied, a listener that is added
     * is cancelled with a DatabaseError instead of receiving data.
     */
    public void setReadsDenied(boolean readsDenied) {
        this.readsDenied = readsDenied;
    }

    /**
     * Puts value (null removes) at path, then posts every affected listener and the completion.
     */
    Task<Void> write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(asNode(value));
            }
        } else {
            Map<String, Object> parent = root;
            List<Map<String, Object>> parents = new ArrayList<>();
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(parent);
                Object next = parent.get(key);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    parent.put(key, next);
                }
                parent = asNode(next);
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                parent.remove(last);
                // Empty nodes do not exist in the tree, so emptied parents go too.
                for (int i = parents.size() - 1; i >= 0 && parent.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    parent = parents.get(i);
                }
            } else {
                parent.put(last, value);
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (related(registration.path, path)) {
                deliver(registration);
            }
        }
        final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                completion.setResult(null);
            }
        });
        return completion.getTask();
    }

    /**
     * A listener added once gets the current data only; any other stays for later changes.
     */
    void listen(List<String> path, final ValueEventListener listener, boolean once) {
        if (readsDenied) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError("Permission denied"));
                }
            });
            return;
        }
        Registration registration = new Registration(path, listener);
        if (!once) {
            registrations.add(registration);
        }
        deliver(registration);
    }

    /**
     * A removed listener gets nothing more, not even a delivery that is already posted.
     */
    void unlisten(List<String> path, ValueEventListener listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.path.equals(path) && registration.listener == listener) {
                registrations.remove(registration);
                registration.removed = true;
            }
        }
    }

    private void deliver(final Registration registration) {
        Object value = root;
        for (String key : registration.path) {
            value = value instanceof Map ? asNode(value).get(key) : null;
        }
        final String key = registration.path.isEmpty() ? null
                : registration.path.get(registration.path.size() - 1);
        final Object copy = copy(value);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!registration.removed) {
                    registration.listener.onDataChange(new DataSnapshot(key, copy));
                }
            }
        });
    }

    /**
     * True when one path is the other or lies under it.
     */
    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        for (Map.Entry<String, Object> entry : asNode(value).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node.isEmpty() ? null : node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;
        boolean removed;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
