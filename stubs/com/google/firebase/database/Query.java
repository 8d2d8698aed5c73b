// Stand-in for the Firebase Realtime Database client and its server: an in-memory tree that the
// whole process shares. Only the members this app calls are here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String[] path;
    private String orderBy;
    private Object equalTo;
    private int limitToLast = -1;

    Query(FirebaseDatabase db, String[] path) {
        this.db = db;
        this.path = path;
    }

    private Query with(String orderBy, Object equalTo, int limitToLast) {
        Query query = new Query(db, path);
        query.orderBy = orderBy;
        query.equalTo = equalTo;
        query.limitToLast = limitToLast;
        return query;
    }

    /**
     * Takes any limit, where Firebase throws on zero or negative.
     */
    public Query limitToLast(int limit) {
        return with(orderBy, equalTo, limit);
    }

    public Query orderByChild(String child) {
        return with(child, equalTo, limitToLast);
    }

    public Query equalTo(String value) {
        return with(orderBy, value, limitToLast);
    }

    /** Replies come on the main thread, after the calling method has returned. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // Never calls onCancelled, unlike Firebase, which does when a read is denied.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot());
            }
        });
    }

    private DataSnapshot snapshot() {
        Object value = db.root;
        for (String key : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        if (value instanceof Map && (orderBy != null || limitToLast >= 0)) {
            Map<String, Object> children = FirebaseDatabase.newNode();
            children.putAll((Map<String, Object>) value);
            Iterator<Object> it = children.values().iterator();
            while (it.hasNext()) {
                Object child = it.next();
                if (orderBy != null && equalTo != null
                        && !(child instanceof Map && equalTo.equals(((Map<?, ?>) child).get(orderBy)))) {
                    it.remove();
                }
            }
            it = children.values().iterator();
            // Drops children in map order, without sorting by the orderByChild value as Firebase
            // does.
            for (int drop = children.size() - limitToLast; limitToLast >= 0 && drop > 0; drop--) {
                it.next();
                it.remove();
            }
            value = children;
        }
        return new DataSnapshot(path.length == 0 ? null : path[path.length - 1], value);
    }
}
