/*
 * Reads and writes an image caption kept under "imageCaption" in a message's ex field. extension()
 * turns whatever ex holds into a JSON object, read() takes the caption out, and write() adds it
 * back while keeping any other properties.
 */
package io.openim.android.ouiconversation.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.openim.android.sdk.models.Message;

public final class ImageCaption {
    private static JsonObject extension(Message message) {
        try {
            Object value = message.getEx();
            Gson gson = new Gson();
            // A string ex is parsed as JSON, and any other value is converted to a tree. A null ex
            // makes getAsJsonObject throw, and the catch below turns that into an empty object.
            JsonObject result = value instanceof String
                    ? gson.fromJson((String) value, JsonObject.class)
                    : gson.toJsonTree(value).getAsJsonObject();
            return result == null ? new JsonObject() : result;
        } catch (Exception failed) {
            return new JsonObject();
        }
    }

    public static String read(Message message) {
        try {
            JsonElement value = extension(message).get("imageCaption");
            // Only a JSON string counts; a number, object or JSON null under the key reads as "".
            return value == null || !value.isJsonPrimitive()
                    || !value.getAsJsonPrimitive().isString() ? "" : value.getAsString();
        } catch (Exception failed) {
            return "";
        }
    }

    public static void write(Message message, String text) {
        JsonObject extension = extension(message);
        // An ex that could not be parsed is replaced by an object holding only the caption. A null
        // text is stored as JSON null, which read() reports as "".
        extension.addProperty("imageCaption", text);
        message.setEx(extension.toString());
    }

    private ImageCaption() {}
}
