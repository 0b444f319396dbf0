/*
 * Saves and restores unsent chat input per account and conversation in SharedPreferences, mention
 * spans included. key() builds the storage key, save() writes text plus each AtMentionSpan's range
 * and user, load() rebuilds the spans, and preview() reads the draft back as plain text for
 * conversation lists.
 */
package io.openim.android.ouiconversation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;

import io.openim.android.ouiconversation.widget.AtMentionSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatTextDraft {
    private static final String PREFERENCES = "chat_text_drafts_v1";

    public static String key(String userId, String type, String conversationId) {
        // Without an account or a conversation the key is "", and load() and save() both ignore
        // such a key. Otherwise it is a JSON array string such as ["u1","group","g9"].
        return userId == null || userId.isEmpty() || conversationId == null || conversationId.isEmpty()
                ? ""
                : new org.json.JSONArray().put(userId).put(type).put(conversationId).toString();
    }

    public static CharSequence load(Context context, String key) {
        // key must not be null; only the empty key is handled.
        if (key.isEmpty()) return "";
        try {
            String encoded = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                    .getString(key, "");
            if (encoded.isEmpty()) return "";
            JSONObject root = new JSONObject(encoded);
            SpannableString result = new SpannableString(root.getString("text"));
            JSONArray mentions = root.optJSONArray("mentions");
            for (int index = 0; mentions != null && index < mentions.length(); index++) {
                JSONObject mention = mentions.getJSONObject(index);
                int start = mention.optInt("start", -1);
                int end = mention.optInt("end", -1);
                // Mentions with a negative start, an empty or reversed range, an end past the text
                // or no user ID are dropped instead of failing the whole draft.
                if (start < 0 || start >= end || end > result.length()
                        || mention.optString("id").isEmpty()) {
                    continue;
                }
                result.setSpan(new AtMentionSpan(mention.getString("id"),
                                mention.optString("name")), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        } catch (JSONException | ClassCastException ignored) {
            return "";
        }
    }

    public static String preview(Context context, String userId, String conversationOwnerId,
                                 String groupId) {
        // A non-empty group ID selects the group key; otherwise the owner ID is used with the
        // "user" type, matching how drafts were saved. Mention spans are dropped by toString().
        boolean group = groupId != null && !groupId.isEmpty();
        return load(context, key(userId, group ? "group" : "user",
                group ? groupId : conversationOwnerId)).toString();
    }

    public static void save(Context context, String key, CharSequence text) {
        if (key.isEmpty()) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        // Saving empty or null text removes the stored draft rather than storing an empty one.
        if (text == null || text.length() == 0) {
            editor.remove(key).apply();
            return;
        }
        try {
            JSONObject root = new JSONObject().put("text", text.toString());
            JSONArray mentions = new JSONArray();
            // A plain CharSequence without spans is stored with an empty mentions array.
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (AtMentionSpan mention : spanned.getSpans(0, spanned.length(), AtMentionSpan.class)) {
                    mentions.put(new JSONObject()
                            .put("start", spanned.getSpanStart(mention))
                            .put("end", spanned.getSpanEnd(mention))
                            .put("id", mention.getUserId())
                            .put("name", mention.getDisplayName()));
                }
            }
            root.put("mentions", mentions);
            // apply() writes asynchronously, but the in-memory preferences already hold the new
            // value for later load() calls.
            editor.putString(key, root.toString()).apply();
        } catch (JSONException failed) {
        }
    }

    private ChatTextDraft() {}
}
