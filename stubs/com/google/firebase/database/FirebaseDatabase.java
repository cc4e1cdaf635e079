// Stand-in for the Firebase Realtime Database SDK: one in-memory tree of maps and values, started
// from seed.json next to this class. Whole numbers are kept as Long; empty nodes read as null.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // The tree starts from seed.json on the classpath and is never synced or saved, unlike
            // the Firebase SDK, which reads from the server.
            String seed = new Scanner(FirebaseDatabase.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A").next();
            try {
                instance.root.putAll((Map<String, Object>) copy(fromJson(new JSONObject(seed))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        // Nested nodes always come back as maps here, while the Firebase SDK returns a List for a
        // node keyed 0, 1, 2 and so on.
        return copy(node);
    }

    synchronized void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        Object v = copy(value);
        if (v == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], v);
        }
    }

    // A deep copy in which whole numbers become Long and empty maps become null.
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = copy(e.getValue());
                if (v != null) {
                    map.put(String.valueOf(e.getKey()), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return ((Number) value).longValue();
        }
        return value;
    }

    // JSON objects become maps; arrays become maps keyed "0", "1", ...
    private static Object fromJson(Object json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                map.put(String.valueOf(i), fromJson(((JSONArray) json).get(i)));
            }
            return map;
        }
        return json;
    }
}
