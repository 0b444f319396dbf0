/*
 * Turns the stored dark-mode preference into AppCompat night modes, both for the whole app and for
 * a single activity, and reports whether dark colors apply. Following the system maps to
 * MODE_NIGHT_FOLLOW_SYSTEM (-1), manual mode 1 maps to night (2), and any other stored value maps
 * to day (1).
 */
package app.chat.export;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * 夜间模式：按偏好设置在全应用与 Activity 粒度应用日/夜模式。
 */
public final class DarkModeHelper {

    public static boolean sDarkModeApplied;

    /**
     * 按偏好设置全局默认夜间模式：跟随系统(-1) / 夜间(2) / 日间(1)。
     */
    public static void applyDarkMode(@NonNull Context context) {
        if (DarkModePrefs.isFollowSystem(context)) {
            AppCompatDelegate.setDefaultNightMode(-1);
        } else {
            int mode = DarkModePrefs.getManualMode(context);
            if (mode == 1) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }
    }

    /** 是否处于深色模式（供页面回查） */
    public static boolean isDarkModeOn(@NonNull Context context) {
        // When following the system, the answer comes from the night bits of this context's
        // current uiMode, not from the stored preference.
        if (DarkModePrefs.isFollowSystem(context)) {
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES;
        }
        return DarkModePrefs.getManualMode(context) == 1;
    }

    /**
     * 应用全局夜间模式，并同步该 Activity 的本地夜间模式。
     */
    public static void applyDarkModeToActivity(@NonNull Activity activity) {
        Context app = activity.getApplicationContext();
        // The global default is set even for finishing or non-AppCompat activities; only the local
        // override is skipped for them.
        applyDarkMode(app);
        if (activity.isFinishing() || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        // Uses the same mapping as applyDarkMode, so the activity's local mode agrees with the
        // global default.
        int local = DarkModePrefs.isFollowSystem(app) ? -1
                : (DarkModePrefs.getManualMode(app) == 1 ? 2 : 1);
        compatActivity.getDelegate().setLocalNightMode(local);
    }
}
