/*
 * Language picker with three rows, in this order: follow system, Chinese and English. The stored
 * "language_sp" value chooses which row is highlighted at start. Each tap goes through
 * highlightSelected, which shows the check image only on the tapped row and records the matching
 * Locale in locale, where null means follow the system. The submit button's listener acts on the
 * choice.
 */
package com.lorvovo.chat.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvovo.chat.databinding.ActivityLanguageSettingBinding;

import app.listeners.UiClickListener;
import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners.ButtonClickListener;
import app.ui.listeners2.AppClickDispatcher;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.SharedPreferencesUtil;

import java.util.Locale;

//设置语言
public class LanguageSettingActivity extends BaseActivity<BaseViewModel, ActivityLanguageSettingBinding> {
    public static final int initFlag = 0;
    public static final int defaultValue = 0;
    public static final int defaultFlag = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The rows in a fixed order; highlightSelected maps index 0 to null, 1 to Locale.CHINA and 2
     * to Locale.ENGLISH.
     */
    public ViewGroup[] checkedFlags;
    /**
     * Null means follow the system; the value is set only by highlightSelected.
     */
    public Locale locale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityLanguageSettingBinding.inflate(getLayoutInflater()));

        checkedFlags = new ViewGroup[3];
        checkedFlags[0] = view.withSystem;
        checkedFlags[1] = view.chinese;
        checkedFlags[2] = view.english;

        // A missing or empty value highlights follow system, a value equal to Locale.CHINA's
        // language code "zh" highlights Chinese, and any other non-empty value falls back to
        // English.
        String languageSp = SharedPreferencesUtil.get(this).getString("language_sp");
        if (TextUtils.isEmpty(languageSp)) {
            highlightSelected(view.withSystem);
        } else if (languageSp.equals(Locale.CHINA.getLanguage())) {
            highlightSelected(view.chinese);
        } else {
            highlightSelected(view.english);
        }
        view.withSystem.setOnClickListener(new ViewClickHandler(this, 27));
        view.chinese.setOnClickListener(new ButtonClickListener(this, 24));
        view.english.setOnClickListener(new AppClickDispatcher(this, 29));
        view.submit.setOnClickListener(new UiClickListener(this, 1));

    }

    /** A language row was tapped. */
    public final void handleClick(View view) {
        highlightSelected(view);
    }

    /**
     * Walks every row and every ImageView child in it. The child becomes visible in the tapped row
     * and INVISIBLE, which keeps its space in the layout, in the other rows. locale is set only
     * when the tapped row has an ImageView child. Example: tapping the Chinese row, index 1, sets
     * Locale.CHINA. A view that is not one of the rows hides every check image and leaves locale
     * unchanged.
     */
    public final void highlightSelected(View view) {
        for (int j = 0; j < checkedFlags.length; j++) {
            ViewGroup parent = checkedFlags[j];
            for (int i = 0; i < parent.getChildCount(); i++) {
                View v = parent.getChildAt(i);
                if (v instanceof ImageView) {
                    boolean isCurrent = view == parent;
                    v.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
                    if (isCurrent) {
                        if (j == 0) {
                            locale = null;
                        } else if (j == 1) {
                            locale = Locale.CHINA;
                        } else {
                            locale = Locale.ENGLISH;
                        }
                    }
                }
            }
        }
    }
}
