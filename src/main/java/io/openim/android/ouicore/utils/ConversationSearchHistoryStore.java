/*
 * Keeps a most-recent-first list of search keywords in app-private SharedPreferences as one JSON
 * array string. add reads the stored list through load, puts the trimmed keyword at the front,
 * cuts the tail to MAX and writes it back through save; clear stores an empty array.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 会话搜索历史：SharedPreferences 持久化，最多 MAX 条，新条目在前。
 */
public final class ConversationSearchHistoryStore {
    private static final String PREF_NAME = "conversation_search_history";
    private static final String KEY_LIST = "keywords_json";
    private static final int MAX = 30;

    private ConversationSearchHistoryStore() {
    }

    public static List<String> load(Context context) {
        if (null == context) {
            return new ArrayList<>();
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty array, so the first load returns an empty list.
        String json = sp.getString(KEY_LIST, "[]");
        try {
            JSONArray arr = new JSONArray(json);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                String s = arr.optString(i, "");
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
            return out;
        } catch (JSONException e) {
            // Unparseable stored text is treated as an empty history rather than an error.
            return new ArrayList<>();
        }
    }

    public static void add(Context context, String keyword) {
        if (null == context || null == keyword) {
            return;
        }
        String k = keyword.trim();
        if (k.isEmpty()) {
            return;
        }
        List<String> list = new ArrayList<>(load(context));
        // Removing an equal entry first moves a repeated search to the front instead of
        // duplicating it; for example, [b, a] plus a becomes [a, b].
        list.remove(k);
        list.add(0, k);
        // With 30 stored, adding a new keyword makes 31 entries, and the oldest one at the end is
        // dropped.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        save(context, list);
    }

    public static void clear(Context context) {
        if (null == context) {
            return;
        }
        save(context, new ArrayList<>());
    }

    private static void save(Context context, List<String> list) {
        JSONArray arr = new JSONArray();
        for (String s : list) {
            arr.put(s);
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_LIST, arr.toString()).apply();
    }
}
