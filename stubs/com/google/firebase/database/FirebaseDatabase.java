// Stand-in for Firebase Realtime Database's client, which is not served here, and for its server: a small working
// database, one in-memory tree per process that every reference shares. Values are strings and maps of them; a null
// stores nothing and removes. The tree starts from the JSON file named by the system property firebase.database.seed,
// empty without one. A listener gets the value at its path when it is added and again whenever that value changes,
// until it is removed.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final List<Listening> listeners = new ArrayList<>();
    private Object root;
    private long lastKey;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String seed = System.getProperty("firebase.database.seed");
            try {
                instance = new FirebaseDatabase(seed == null || seed.isEmpty() ? null
                        : normalize(new ObjectMapper().readValue(new File(seed), Map.class)));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the seed " + seed, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        segments.removeIf(String::isEmpty);
        return segments;
    }

    synchronized String newKey() {
        // unique, and in creation order when sorted
        lastKey = Math.max(System.currentTimeMillis(), lastKey + 1);
        return String.format("-%015d", lastKey);
    }

    void set(List<String> path, Object value) {
        List<Listening> changed = new ArrayList<>();
        synchronized (this) {
            Object old = root;
            root = put(root, path, 0, normalize(value));
            for (Listening listening : listeners) {
                if (!Objects.equals(get(old, listening.path), get(root, listening.path))) {
                    changed.add(listening);
                }
            }
        }
        for (Listening listening : changed) {
            notify(listening.path, listening.listener);
        }
    }

    void listen(List<String> path, ValueEventListener listener) {
        synchronized (this) {
            listeners.add(new Listening(path, listener));
        }
        notify(path, listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(listening -> listening.listener == listener && listening.path.equals(path));
    }

    private void notify(List<String> path, ValueEventListener listener) {
        Object value;
        synchronized (this) {
            value = get(root, path);
        }
        listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value));
    }

    private static Object get(Object node, List<String> path) {
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    // copies the maps along the path, so that a snapshot never changes
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            copy.remove(path.get(depth));
        } else {
            copy.put(path.get(depth), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> tree = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                tree.put(String.valueOf(entry.getKey()), child);
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static class Listening {
        final List<String> path;
        final ValueEventListener listener;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
