// Stand-in for the Firebase Realtime Database client and its server: an in-memory tree that the
// whole process shares. Only the members this app calls are here.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String[] path) {
        super(db, path);
    }

    /**
     * Treats the name as one key, unlike the real client, which splits it on slashes and rejects
     * invalid keys.
     */
    public DatabaseReference child(String child) {
        String[] full = Arrays.copyOf(path, path.length + 1);
        full[path.length] = child;
        return new DatabaseReference(db, full);
    }

    /** Stores value at this path (null removes it). */
    public void setValue(Object value) {
        Object tree = toTree(value);
        if (path.length == 0) {
            db.root = tree instanceof Map ? (Map<String, Object>) tree : FirebaseDatabase.newNode();
        } else {
            Map<String, Object> node = db.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    if (tree == null) return;
                    next = FirebaseDatabase.newNode();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (tree == null) node.remove(path[path.length - 1]);
            else node.put(path[path.length - 1], tree);
        }
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        // Numbers are stored as longs, dropping fractions; the real client keeps doubles.
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> node = FirebaseDatabase.newNode();
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object child = toTree(field.get(value));
                if (child != null) node.put(field.getName(), child);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return node;
    }
}
