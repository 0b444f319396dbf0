/*
 * Wraps the app's private preferences file. get builds a fresh wrapper on each call, and every
 * wrapper opens the same file through the application context, so all of them share what is
 * stored. setCache and remove write asynchronously with apply, commitString writes at once, and
 * the getters return fixed defaults for missing keys.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, in the preferences file "sharedPreference".
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "sharedPreference";

    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        // The application context is used so that a wrapper built from an activity does not hold
        // on to that activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil get(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public static void remove(Context context, String key) {
        get(context).preferences.edit().remove(key).apply();
    }

    /** Stores a String, Integer, Long, Float or Boolean; any other value is stored as its text. */
    public void setCache(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Strings end up here too; a Double 1.5, for instance, is saved as the text "1.5" and
            // must be read back with getString.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /** Stores a String at once (commit); false when it could not be written. */
    public boolean commitString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key reads as the getter's default, so a stored default value and no value look
        // the same.
        return preferences.getString(key, "");
    }

    public int getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
