/*
 * Click handler for the language settings screen. Mode 0 passes the clicked view to
 * highlightSelected. Any other mode applies the locale stored on the activity: it switches the
 * language with MainActivity as the target screen and then updates the application-wide locale.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.main.MainActivity;
import com.lorvovo.chat.ui.user.LanguageSettingActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.utils.LanguageUtil;

import java.util.Locale;

public final class LanguageSettingClickHandler implements View.OnClickListener {
    public final int mode;
    public final LanguageSettingActivity activity;

    @Override
    public void onClick(final View v) {
        // Only 0 is tested, so every other mode value applies the stored locale.
        switch (mode) {
            case 0: {
                final LanguageSettingActivity languageActivity = activity;
                final int defaultValue = LanguageSettingActivity.defaultValue;
                languageActivity.highlightSelected(v);
                break;
            }
            default: {
                final LanguageSettingActivity languageActivity = activity;
                final Locale targetLoc = languageActivity.locale;
                // A null stored locale becomes an empty language string, which is passed to both
                // calls below.
                final String lang = targetLoc != null ? targetLoc.getLanguage() : "";
                LanguageUtil.switchLanguage(lang, languageActivity, MainActivity.class);
                LanguageUtil.updateApplicationLocale(BaseApp.inst(), lang);
                break;
            }
        }
    }

    public LanguageSettingClickHandler(final LanguageSettingActivity languageActivity, int mode) {
        this.mode = mode;
        this.activity = languageActivity;
    }
}
