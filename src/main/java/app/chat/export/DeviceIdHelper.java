/*
 * Picks the id in two steps: ANDROID_ID when the system returns a non-empty value, otherwise an id
 * generated once and stored, so later calls return the same id.
 */
package app.chat.export;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this device sent with logins and SMS requests: the system's ANDROID_ID, or a random
 * id kept in the app's preferences where the system gives none.
 */
public final class DeviceIdHelper {
    private static final String PREFS = "device_id";
    private static final String KEY = "device_id";

    private DeviceIdHelper() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The application context is used so the same preference file is reached from any caller.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its dashes is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() saves in the background, and the value is returned at once either way.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
