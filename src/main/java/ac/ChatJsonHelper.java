/*
 * Gets picture and video addresses out of a message's JSON through three null-tolerant steps:
 * parse the text to an object, step into a nested object, and read a primitive field. Each step
 * takes the previous step's possibly null result, so a chain like
 * getString(getObject(parseObject(json), "video"), "videoUrl") yields null at the first missing
 * piece.
 */
package ac;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the fields the favourites list needs from a stored message's JSON. Every method answers
 * null for missing, null or malformed input instead of throwing.
 */
public final class ChatJsonHelper {
    private ChatJsonHelper() {
    }

    public static JsonObject parseObject(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            JsonElement element = JsonParser.parseString(json);
            // Valid JSON that isn't an object, such as an array or a bare number, also gives null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // Gson reports syntax errors as runtime exceptions, so catching RuntimeException
            // covers malformed text.
            return null;
        }
    }

    public static JsonObject getObject(JsonObject object, String key) {
        if (object == null || !object.has(key) || !object.get(key).isJsonObject()) return null;
        return object.getAsJsonObject(key);
    }

    public static String getString(JsonObject object, String key) {
        // Numbers and booleans are primitives too and come back as text, so 12 gives "12". A JSON
        // null or a nested value gives null.
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) return null;
        return object.get(key).getAsString();
    }

    /** The picture's snapshot for a thumbnail, else its source; the source first otherwise. */
    public static String pictureUrl(String json, boolean thumbnail) {
        JsonObject picture = getObject(parseObject(json), "picture");
        String source = getString(picture, "sourceUrl");
        String snapshot = getString(picture, "snapshotUrl");
        // When both fields are set, a thumbnail gets snapshotUrl and a full view gets sourceUrl.
        // When only one is set, both cases get that one.
        return thumbnail ? (snapshot != null ? snapshot : source) : (source != null ? source : snapshot);
    }

    public static String videoUrl(String json) {
        return getString(getObject(parseObject(json), "video"), "videoUrl");
    }

    public static String videoSnapshotUrl(String json) {
        return getString(getObject(parseObject(json), "video"), "snapshotUrl");
    }

    /** A blank address counts as none. */
    public static String resolveUrl(String url) {
        // Surrounding spaces are cut, so " a " gives "a".
        return url == null || url.trim().isEmpty() ? null : url.trim();
    }
}
