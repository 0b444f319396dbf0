/*
 * Keeps the teen-mode switch and its PIN together in a preferences file of their own:
 * enableWithPin sets both, verifyPin compares input against the stored PIN, and disable clears
 * both at once.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Teen mode: while on, adding friends and posting are blocked. It is turned on with a 4-digit PIN
 * and off only with the same PIN; both are kept on the device.
 */
public class TeenModeHelper {
    private static final String PREFS = "teen_mode";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_PIN = "pin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public static boolean isValidPin(String pin) {
        // The whole text must be four ASCII digits; for example "0420" passes and "420" fails.
        return pin != null && pin.matches("\\d{4}");
    }

    public static void enableWithPin(Context context, String pin) {
        // The PIN is stored exactly as given; isValidPin is a separate check.
        prefs(context).edit().putBoolean(KEY_ENABLED, true).putString(KEY_PIN, pin).apply();
    }

    public static boolean verifyPin(Context context, String pin) {
        String saved = prefs(context).getString(KEY_PIN, null);
        // With no stored PIN, as after disable, every input is refused.
        return saved != null && saved.equals(pin);
    }

    public static void disable(Context context) {
        prefs(context).edit().putBoolean(KEY_ENABLED, false).remove(KEY_PIN).apply();
    }
}
