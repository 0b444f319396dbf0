/*
 * Reads dark-mode settings from the private "lorvovo_dark_mode" preferences file, defaulting to
 * manual mode 0 with system following off. Each getter first runs migrateLegacyPrefs, so an older
 * boolean setting is converted before the value is read.
 */
package app.chat.export;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * 深色模式偏好读取：手动模式（关 / 开）与是否跟随系统。
 */
public final class DarkModePrefs {

    public static int getManualMode(@NonNull Context appCtx) {
        migrateLegacyPrefs(appCtx);
        SharedPreferences sp = appCtx.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE);
        return sp.getInt("manual_mode", 0);
    }

    public static boolean isFollowSystem(@NonNull Context appContext) {
        migrateLegacyPrefs(appContext);
        SharedPreferences sp = appContext.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE);
        return sp.getBoolean("follow_system", false);
    }

    /**
     * 兼容旧键 {@code dark_mode_enabled}，迁移到 {@code manual_mode} 后删除旧键。
     */
    public static void migrateLegacyPrefs(@NonNull Context appContext) {
        SharedPreferences sp = appContext.getApplicationContext().getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE);
        // Once manual_mode exists the migration does nothing, so repeated calls cost only a
        // lookup.
        if (sp.contains("manual_mode")) {
            return;
        }
        if (sp.contains("dark_mode_enabled")) {
            // true becomes 1 and false becomes 0. apply writes to disk asynchronously, but the
            // in-memory preferences already return the new value to the read that follows.
            int legacy = sp.getBoolean("dark_mode_enabled", false) ? 1 : 0;
            sp.edit().putInt("manual_mode", legacy).remove("dark_mode_enabled").apply();
        }
    }
}
