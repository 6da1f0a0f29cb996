/*
 * Replacement for the Firebase Realtime Database client: a path in the in-memory tree of
 * FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * A String, number or boolean is stored as a leaf, a bean as a node whose children are its bean
     * properties. Null values are left out.
     */
    public Task<Void> setValue(Object value) {
        return database.write(path, FirebaseDatabase.copy(toTree(value)));
    }

    public Task<Void> removeValue() {
        return database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        // Only public no-argument get methods become children here. The Firebase client's mapper
        // also reads is-getters and public fields, and stores a Map's entries.
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                    && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers())) {
                try {
                    Object child = toTree(method.invoke(value));
                    if (child != null) {
                        node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), child);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot read " + name, e);
                }
            }
        }
        return node;
    }
}
