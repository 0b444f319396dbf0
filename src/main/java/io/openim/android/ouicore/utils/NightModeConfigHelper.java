package io.openim.android.ouicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the default night mode to activity configurations and delegates.
 */
public final class NightModeConfigHelper {

    private NightModeConfigHelper() {
    }

    /**
     * Copies the current configuration and replaces its night bits with the default night mode.
     */
    public static void applyActivityOverrideConfiguration(Context context, Configuration overrideConfiguration) {
        // A null override has nothing to rewrite, so the call does nothing.
        if (overrideConfiguration == null) {
            return;
        }
        // The override starts as a full copy of the current configuration, so the night bits are
        // the only field that differs from it.
        overrideConfiguration.setTo(context.getResources().getConfiguration());
        int base = overrideConfiguration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        // Non-night bits are kept. For example, uiMode 0x21 (normal type, night yes) becomes base
        // 0x01, and with night no (0x10) the result is 0x11.
        overrideConfiguration.uiMode = base | (resolveNightUiMode(context) & Configuration.UI_MODE_NIGHT_MASK);
    }

    private static int resolveNightUiMode(Context context) {
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            default:
                // The whole current uiMode is returned here; the caller masks it down to its night
                // bits.
                return context.getResources().getConfiguration().uiMode;
        }
    }

    /**
     * Applies the default night mode as the activity's local night mode;
     * an unspecified mode follows the system.
     */
    public static void syncLocalNightMode(Activity activity) {
        // Activities that are finishing are left untouched.
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            // An unspecified mode becomes follow-system, and every other value is passed through
            // unchanged.
            int mode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                    ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    : AppCompatDelegate.getDefaultNightMode();
            ((AppCompatActivity) activity).getDelegate().setLocalNightMode(mode);
        }
    }
}
