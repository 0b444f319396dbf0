/*
 * Extracts a group ID from a group-card message given as a JSON string, as an object Gson can
 * serialize, or as JSON nested inside string fields. Returns "" when nothing is found or any parse
 * throws.
 */
package io.openim.android.ouicore.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class GroupCardMetadata {
    private GroupCardMetadata() {
    }

    /**
     * Reads the group identifier from a group-card message given either as a
     * JSON string or as an object serialized with Gson.
     */
    @NonNull
    public static String groupId(@Nullable Object message) {
        try {
            JsonElement root = message instanceof String
                    ? JsonParser.parseString((String) message)
                    : new Gson().toJsonTree(message);
            return read(root, 0);
        } catch (RuntimeException ignored) {
            return "";
        }
    }

    @NonNull
    private static String read(@Nullable JsonElement element, int depth) {
        if (element == null || element.isJsonNull() || depth > 3) {
            return "";
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            // String values are parsed again as JSON, so an ID can sit in JSON inside a string
            // inside JSON; recursion stops beyond depth 3, which allows four levels in all.
            return read(JsonParser.parseString(element.getAsString()), depth + 1);
        }
        if (!element.isJsonObject()) {
            return "";
        }
        JsonObject object = element.getAsJsonObject();
        // The first non-blank string under groupID, groupId or gid wins, and it is returned
        // trimmed; numeric IDs are ignored.
        for (String key : new String[]{"groupID", "groupId", "gid"}) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive()
                    && value.getAsJsonPrimitive().isString()
                    && !value.getAsString().trim().isEmpty()) {
                return value.getAsString().trim();
            }
        }
        // Only when none of those keys match are cardElem and then ex searched, each one level
        // deeper.
        for (String key : new String[]{"cardElem", "ex"}) {
            String value = read(object.get(key), depth + 1);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
