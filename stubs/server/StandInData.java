package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's storage: named collections of JSON items, in memory. The data file
 * that seeds it is one JSON object whose members are the collections, each an array of items in
 * the JSON the app's Gson adapters read, for example
 * <pre>{ "rides": [ { "id": 1, "title": "Along the river" } ], "pois": [] }</pre>
 * An item's "id" (a number or a string) identifies it within its collection.
 */
public class StandInData {

    public final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    public static StandInData load(File file) throws IOException {
        StandInData data = new StandInData();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> collection : root.entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : collection.getValue().getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
            data.collections.put(collection.getKey(), items);
        }
        return data;
    }

    /**
     * The items of a collection, in order, as a JSON array; empty for an unknown collection.
     */
    public synchronized JsonArray all(String collection) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items(collection)) {
            array.add(item.deepCopy());
        }
        return array;
    }

    /**
     * The item of that id, or null.
     */
    public synchronized JsonObject get(String collection, String id) {
        for (JsonObject item : items(collection)) {
            if (item.has("id") && item.get("id").getAsString().equals(id)) {
                return item.deepCopy();
            }
        }
        return null;
    }

    /**
     * Stores an item, replacing the one with the same id. An item without an id gets the highest
     * numeric id of the collection plus one. Returns the stored item.
     */
    public synchronized JsonObject put(String collection, JsonObject item) {
        List<JsonObject> items = items(collection);
        JsonObject stored = item.deepCopy();
        if (!stored.has("id") || stored.get("id").isJsonNull()) {
            long next = 1;
            for (JsonObject other : items) {
                if (other.has("id") && other.get("id").getAsJsonPrimitive().isNumber()) {
                    next = Math.max(next, other.get("id").getAsLong() + 1);
                }
            }
            stored.addProperty("id", next);
        }
        remove(collection, stored.get("id").getAsString());
        items.add(stored);
        return stored.deepCopy();
    }

    /**
     * Removes the item of that id; false when there is none.
     */
    public synchronized boolean remove(String collection, String id) {
        return items(collection).removeIf(item -> item.has("id") && item.get("id").getAsString().equals(id));
    }

    private List<JsonObject> items(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }
}
