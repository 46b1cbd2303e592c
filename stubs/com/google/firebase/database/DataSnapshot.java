/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value of one node
 * of the document. Children come in the database's key order: integer keys first, by value, then
 * the other keys in string order; an array's items have the keys 0, 1, 2...
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.isJsonArray()) {
            for (JsonElement item : node.getAsJsonArray()) {
                children.add(new DataSnapshot(item));
            }
        } else if (node.isJsonObject()) {
            Map<String, JsonElement> sorted = new TreeMap<>(DataSnapshot::compareKeys);
            sorted.putAll(node.getAsJsonObject().asMap());
            for (JsonElement item : sorted.values()) {
                children.add(new DataSnapshot(item));
            }
        }
        return children;
    }

    /**
     * Values are mapped by Gson in this stub, unlike the Firebase client, which maps through its
     * own class mapper of public fields and getters and needs a no-argument constructor.
     */
    public <T> T getValue(Class<T> valueType) {
        return node.isJsonNull() ? null : GSON.fromJson(node, valueType);
    }

    static JsonElement child(JsonElement node, String key) {
        JsonElement child = null;
        Integer index = asIndex(key);
        if (node.isJsonObject()) {
            child = node.getAsJsonObject().get(key);
        } else if (node.isJsonArray() && index != null && index >= 0 && index < node.getAsJsonArray().size()) {
            child = node.getAsJsonArray().get(index);
        }
        return child == null ? JsonNull.INSTANCE : child;
    }

    private static int compareKeys(String a, String b) {
        Integer x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asIndex(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
