/*
 * Stores the user's language choice and applies it to contexts and resources. getNewLocalContext
 * wraps a base context for activities, and updateApplicationLocale changes the application's own
 * resources. switchLanguage saves a new choice and relaunches the task so that screens are rebuilt
 * with it. All of them read the same stored code, where an empty value means the system locale.
 */
package io.openim.android.ouicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language: empty follows the system, else a language code ("zh", "en") kept under
 * "language_sp".
 */
public class LanguageUtil {
    private static final String KEY = "language_sp";

    private static Locale toLocale(String language) {
        // Only "zh" maps to a locale with a region, zh-CN; any other code, such as "en", becomes a
        // language-only Locale.
        return Locale.CHINA.getLanguage().equals(language) ? Locale.SIMPLIFIED_CHINESE : new Locale(language);
    }

    /** The chosen locale, or the system's when none is chosen. */
    public static Locale getCurrentLocale(Context context) {
        String language = SharedPreferencesUtil.get(context).getString(KEY);
        if (TextUtils.isEmpty(language)) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return toLocale(language);
    }

    /** The context with the chosen locale, for attachBaseContext. */
    public static Context getNewLocalContext(Context base) {
        String language = SharedPreferencesUtil.get(base).getString(KEY);
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        // Copies the current configuration so that only the locale changes and the base context's
        // own configuration is left as it was.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(toLocale(language));
        return base.createConfigurationContext(configuration);
    }

    /** Saves the language and restarts the app at the given screen so every page uses it. */
    public static void switchLanguage(String language, Activity activity, Class<?> restartAt) {
        // Null is stored as an empty string, which is later read as following the system.
        SharedPreferencesUtil.get(activity).setCache(KEY, language == null ? "" : language);
        Intent intent = new Intent(activity, restartAt);
        // Clearing the task finishes every existing activity, so none of them keeps the old
        // locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Applies the language to the application's resources (empty: the system's). */
    @SuppressWarnings("deprecation")
    public static void updateApplicationLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(TextUtils.isEmpty(language)
                ? Resources.getSystem().getConfiguration().getLocales().get(0) : toLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
