/*
 * Pulls a file's name, URL and size out of a message, either from its file element or from loosely
 * typed custom data that may arrive as a map or as a JSON string. fromMap() first finds the map
 * that holds the file fields, decides whether it describes a file at all, and then reads each
 * field from several possible keys.
 */
package io.openim.android.ouiconversation.utils;

import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.MediaUrlPolicy;
import io.openim.android.sdk.models.Message;

import java.util.Map;

public final class MergeFileData {
    public final String name;
    public final String url;
    public final long size;

    private MergeFileData(String name, String url, long size) {
        // Normalizes values: an empty name becomes a fixed label, a null URL becomes "", and a
        // negative size is clamped to 0.
        this.name = name == null || name.isEmpty() ? "文件" : name;
        this.url = url == null ? "" : MediaUrlPolicy.forDisplay(url);
        this.size = Math.max(0L, size);
    }

    private static Map<?, ?> asMap(Object value) {
        if (value instanceof Map<?, ?>) return (Map<?, ?>) value;
        if (value instanceof String) {
            // A string is parsed as JSON, and unparsable text gives null so the caller tries the
            // next location.
            try { return GsonHel.fromJson((String) value, Map.class); }
            catch (Exception ignored) { return null; }
        }
        return null;
    }

    private static String first(Map<?, ?> map, String... keys) {
        for (String key : keys) {
            Object value = map.get(key);
            // Returns the first non-empty string among the keys in order; non-string values are
            // skipped, and "" means none matched.
            if (value instanceof String && !((String) value).isEmpty()) return (String) value;
        }
        return "";
    }

    public static MergeFileData fromMap(Map<?, ?> source) {
        if (source == null) return null;
        Map<?, ?> content = asMap(source.get("fileElem"));
        if (content == null) content = asMap(source.get("content"));
        if (content == null) content = asMap(source.get("contentMap"));
        // The content map is looked up under fileElem, then content, then contentMap, and the
        // source map itself is the last resort; a fileElem nested one level deeper is then
        // unwrapped.
        if (content == null) content = source;
        Map<?, ?> nested = asMap(content.get("fileElem"));
        if (nested != null) content = nested;

        String type = String.valueOf(source.get("contentType"));
        // Gson reads JSON numbers into a map as doubles, so a contentType of 105 arrives as
        // "105.0"; both forms are accepted, as are 5 and the named types. A missing contentType
        // becomes "null" and relies on the key checks.
        boolean fileMessage = "105".equals(type) || "105.0".equals(type)
                || "5".equals(type) || "5.0".equals(type)
                || "file".equals(type) || "fileElem".equals(type)
                || source.containsKey("fileElem") || content.containsKey("fileName")
                || content.containsKey("fileUrl");
        if (!fileMessage) return null;

        String name = first(content, "fileName", "name");
        if (name.isEmpty()) {
            String preview = first(source, "contentText");
            // With no name field, the name is taken from a preview text that starts with the
            // bracketed file prefix, dropping its four characters and trimming the rest.
            if (preview.startsWith("[文件]")) name = preview.substring(4).trim();
        }
        String url = first(content, "sourceUrl", "sourceURL", "fileUrl", "url");
        // fileSize is preferred; size is read only when fileSize is absent.
        Object rawSize = content.get(content.containsKey("fileSize") ? "fileSize" : "size");
        long size;
        if (rawSize instanceof Number) {
            // A numeric 2048.0 becomes 2048. A string is parsed as a whole number, so "2048"
            // works, but "2048.0" or junk fails and gives 0.
            size = ((Number) rawSize).longValue();
        } else if (rawSize != null) {
            try { size = Long.parseLong(String.valueOf(rawSize)); }
            catch (NumberFormatException ignored) { size = 0L; }
        } else {
            size = 0L;
        }
        return new MergeFileData(name, url, size);
    }

    public static MergeFileData fromMessage(Message message) {
        // A typed file element takes priority. Without one, custom data is parsed, and other
        // messages give null. The message must not be null.
        if (message.getFileElem() != null) {
            return new MergeFileData(message.getFileElem().getFileName(),
                    message.getFileElem().getSourceUrl(), message.getFileElem().getFileSize());
        }
        if (message.getCustomElem() != null) {
            return fromMap(asMap(message.getCustomElem().getData()));
        }
        return null;
    }
}
