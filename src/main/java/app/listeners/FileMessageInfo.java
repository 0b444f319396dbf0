/*
 * Extracts a file name, download URL and byte size from a favorite item's JSON content and formats
 * them for display. findFileInfo searches recursively, parsing JSON-encoded strings and descending
 * through known wrapper keys until one object carries both a name and a URL. parseFileInfo tries
 * that search first and otherwise falls back to a fixed set of shapes that can still yield a name
 * without a URL. isFileMessage uses the message type or the same search to decide whether an item
 * is a file, and getStringOrEmpty turns missing or unreadable fields into an empty string.
 */
package app.listeners;

import android.content.Context;
import android.text.format.Formatter;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FileMessageInfo {
        public final String fileName;
        public final String url;
        /**
         * Every path in this class clamps it with Math.max, so it is never negative from here; 0
         * also stands for an unknown size.
         */
        public final long size;

        public FileMessageInfo(String fileName, String url, long size) {
            this.fileName = fileName;
            this.url = url;
            this.size = size;
        }

        /**
         * The result is never null: when the deep search and the fallback both find nothing, it
         * holds the default name, an empty URL and size 0.
         */
        public static FileMessageInfo parseFileInfo(MessageFavoriteItemVo item) {
            try {
                FileMessageInfo deepInfo = findFileInfo(JsonParser.parseString(item.getContentJson()), 0);
                if (deepInfo != null) return deepInfo;
            } catch (RuntimeException ignored) {
                // 使用降级解析兜底。
            }

            // The default name is the item's text, or the built-in label when that text is null.
            String jsonName = item.getContentText() != null ? item.getContentText() : "文件";
            String jsonUrl = "";
            long jsonSize = 0L;
            try {
                // Fields read before an exception are kept: if fileSize holds "abc", getAsLong
                // throws after the name and URL were set, and those two survive with size 0.
                JsonObject root = JsonParser.parseString(item.getContentJson()).getAsJsonObject();
                // Without a known wrapper key, the root object itself is read as the file element.
                JsonObject fileElem = root;
                if (root.has("fileElem") && root.get("fileElem").isJsonObject()) {
                    fileElem = root.getAsJsonObject("fileElem");
                } else if (root.has("file") && root.get("file").isJsonObject()) {
                    fileElem = root.getAsJsonObject("file");
                } else if (root.has("content") && root.get("content").isJsonPrimitive()) {
                    // Here content is a JSON string; it is parsed and, if it wraps a fileElem,
                    // that inner object is used.
                    fileElem = JsonParser.parseString(root.get("content").getAsString()).getAsJsonObject();
                    if (fileElem.has("fileElem")) {
                        fileElem = fileElem.getAsJsonObject("fileElem");
                    }
                }
                if (fileElem.has("fileName") && !fileElem.get("fileName").isJsonNull()) {
                    jsonName = fileElem.get("fileName").getAsString();
                }
                // sourceUrl wins over url when both are present.
                if (fileElem.has("sourceUrl") && !fileElem.get("sourceUrl").isJsonNull()) {
                    jsonUrl = fileElem.get("sourceUrl").getAsString();
                } else if (fileElem.has("url") && !fileElem.get("url").isJsonNull()) {
                    jsonUrl = fileElem.get("url").getAsString();
                }
                if (fileElem.has("fileSize") && !fileElem.get("fileSize").isJsonNull()) {
                    jsonSize = fileElem.get("fileSize").getAsLong();
                }
            } catch (RuntimeException ignored) {
            }

            // Covers an empty fileName in the JSON as well as an empty content text.
            if (jsonName.isEmpty()) jsonName = "文件";
            return new FileMessageInfo(jsonName, jsonUrl, Math.max(0L, jsonSize));
        }

        public static boolean isFileMessage(MessageFavoriteItemVo item) {
            // Type 105 counts as a file without looking at the content; any other type needs a
            // findable name and URL.
            if (Integer.valueOf(105).equals(item.getMessageType())) {
                return true;
            }
            try {
                return findFileInfo(JsonParser.parseString(item.getContentJson()), 0) != null;
            } catch (RuntimeException ignored) {
                return false;
            }
        }

        public static FileMessageInfo findFileInfo(JsonElement element, int depth) {
            // Depth 0 is the caller's element, so at most six levels (0 to 5) are examined; this
            // also bounds strings that parse into further strings.
            if (element == null || element.isJsonNull() || depth >= 6) {
                return null;
            }
            try {
                if (element.isJsonPrimitive()) {
                    // A string value is re-parsed as JSON, which handles content stored as an
                    // escaped JSON string; a string that does not parse to an object yields null.
                    element = JsonParser.parseString(element.getAsString());
                }
                if (!element.isJsonObject()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                String name = getStringOrEmpty(object, "fileName").trim();
                String url = "";
                // Keys are tried in this order and the first non-blank value wins, e.g. with both
                // fileUrl and url present, fileUrl is used.
                String[] urlKeys = new String[]{"sourceUrl", "fileUrl", "fileURL", "url"};
                for (String key : urlKeys) {
                    String value = getStringOrEmpty(object, key).trim();
                    if (!value.isEmpty()) {
                        url = value;
                        break;
                    }
                }
                // Both a name and a URL are required; an object with only one of them is treated
                // as a wrapper and its children are searched.
                if (!name.isEmpty() && !url.isEmpty()) {
                    long size;
                    try {
                        // A missing size gives "" and a non-numeric one fails to parse; both
                        // become 0, and a negative size is clamped to 0.
                        size = Long.parseLong(getStringOrEmpty(object, "fileSize"));
                    } catch (NumberFormatException ignored) {
                        size = 0L;
                    }
                    return new FileMessageInfo(name, url, Math.max(0L, size));
                }
                // Children are searched depth-first in this order and the first match is returned.
                String[] childKeys = new String[]{"fileElem", "file", "customElem", "data", "content"};
                for (String key : childKeys) {
                    FileMessageInfo childInfo = findFileInfo(object.get(key), depth + 1);
                    if (childInfo != null) return childInfo;
                }
            } catch (RuntimeException ignored) {
            }
            return null;
        }

        /**
         * Returns "" for a missing key, a JSON null, or a value that getAsString rejects, such as
         * a nested object.
         */
        public static String getStringOrEmpty(JsonObject object, String key) {
            try {
                if (object.has(key) && !object.get(key).isJsonNull()) {
                    return object.get(key).getAsString();
                }
            } catch (RuntimeException ignored) {
            }
            return "";
        }

        public final String describe(Context context) {
            // The size is added on a second line only when positive, in human-readable units from
            // the platform formatter; a zero size leaves just the icon and the name.
            StringBuilder builder = new StringBuilder("📄 ").append(fileName);
            if (size > 0) {
                builder.append("\n").append(Formatter.formatFileSize(context, size));
            }
            return builder.toString();
        }
    }
