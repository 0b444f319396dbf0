/*
 * Lets the user either follow the system night mode or pick light or dark by hand, with the choice
 * taking effect at once. Switch changes and row taps write to the lorvovo_dark_mode preferences
 * and then call applyDarkMode. applyDarkMode applies the mode app-wide, recreates the other open
 * activities and switches this one's local night mode. It also refreshes the manual section and
 * checkmarks and posts a SwitchRunnable for the next frame. Both status-bar hooks route to
 * applyStatusBarAppearance, which colours the status bar, root and title card from the same
 * preferences.
 */
package com.lorvovo.chat.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;

import com.lorvovo.chat.databinding.ActivityDarkModeSettingsBinding;
import com.lorvovo.chat.ui.main.SwitchRunnable;

import app.chat.export.DarkModeHelper;
import app.chat.export.DarkModePrefs;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.utils.ActivityManager;

/** 深色模式设置：跟随系统 / 手动设置浅色、深色并立即生效。随深色/浅色更新状态栏、内容区和标题栏颜色。 */
public class DarkModeSettingsActivity extends BaseActivity<BaseViewModel, ActivityDarkModeSettingsBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INT = 0;

    /**
     * True only while code calls setChecked itself, so that the listener neither saves that change
     * again nor re-applies the mode.
     */
    public boolean suppressSwitchListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityDarkModeSettingsBinding.inflate(getLayoutInflater()));
        sink();

        view.back.getRoot().setOnClickListener(v -> finish());
        // Saves the new follow-system flag and then applies it right away.
        view.switchFollowSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (suppressSwitchListener) return;
            getApplicationContext().getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE)
                    .edit().putBoolean("follow_system", isChecked).apply();
            applyDarkMode();
        });
        view.rowNormalMode.setOnClickListener(v -> setManualMode(0));
        view.rowDarkMode.setOnClickListener(v -> setManualMode(1));

        // Setting the initial switch state under suppression means that opening the screen writes
        // no preferences and recreates no activities.
        suppressSwitchListener = true;
        view.switchFollowSystem.setChecked(DarkModePrefs.isFollowSystem(this));
        suppressSwitchListener = false;
        view.manualSection.setVisibility(DarkModePrefs.isFollowSystem(this) ? View.GONE : View.VISIBLE);
        updateModeCheckmarks();
    }

    /** 根据 {@link DarkModePrefs} 与系统夜间模式应用浅色/深色底色；不覆盖 Toolbar 文字颜色。 */
    @Override
    public final void applyStatusBarStyle() {
        applyStatusBarAppearance();
    }

    /** 根据当前模式（跟随系统时用系统；手动时用 manualMode）更新状态栏、根布局背景与标题栏颜色。 */
    public final void applyStatusBarAppearance() {
        if (isFinishing()) return;
        // When following the system, the night bit of the application configuration decides;
        // otherwise manual mode 1 means dark and any other value means light.
        boolean isDark = DarkModePrefs.isFollowSystem(this)
                ? (getApplicationContext().getResources().getConfiguration().uiMode
                        & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
                : DarkModePrefs.getManualMode(this) == 1;
        // All three colours share one value per mode, so the status bar, title card and page read
        // as one surface.
        int titleBarColor = isDark ? 0xFF111111 : 0xFFF2F2F2;
        int statusBarColor = isDark ? 0xFF111111 : 0xFFF2F2F2;
        int containerColor = isDark ? 0xFF111111 : 0xFFF2F2F2;

        Window window = getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        int vis = isDark
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : 0x00000100 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(vis);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!isDark);

        // view is null if this runs before the layout binding is set; in that case only the window
        // is styled.
        if (view != null) {
            view.getRoot().setBackgroundColor(containerColor);
            view.titleBarCard.setCardBackgroundColor(titleBarColor);
            // 不覆盖 Toolbar/back 文字
        }
    }

    public final void applyDarkMode() {
        Activity currentActivity = this;
        Context appContext = getApplicationContext();
        DarkModeHelper.applyDarkMode(appContext);
        
        // Every other live AppCompatActivity in the stack is recreated to pick up the new mode;
        // this one is excluded and updated in place below, so the settings screen itself is not
        // restarted.
        for (Activity activity : ActivityManager.getActivityStack()) {
            if (activity != currentActivity && !activity.isFinishing() && activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).recreate();
            }
        }
        boolean followSystem = DarkModePrefs.isFollowSystem(this);
        // Follow-system maps to MODE_NIGHT_FOLLOW_SYSTEM, manual mode 1 to MODE_NIGHT_YES and
        // anything else to MODE_NIGHT_NO, the same split used for the colours in
        // applyStatusBarAppearance.
        getDelegate().setLocalNightMode(followSystem
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : (DarkModePrefs.getManualMode(this) == 1
                        ? AppCompatDelegate.MODE_NIGHT_YES
                        : AppCompatDelegate.MODE_NIGHT_NO));
        getDelegate().applyDayNight();
        view.manualSection.setVisibility(followSystem ? View.GONE : View.VISIBLE);
        updateModeCheckmarks();
        // 延迟到下一帧处理
        View decorView = getWindow().getDecorView();
        decorView.post(new SwitchRunnable(7, this, decorView));
    }

    /** 根据当前 manualMode 更新「正常模式」/「深色模式」右侧对勾显隐。 */
    public final void updateModeCheckmarks() {
        // Any mode other than 0 checks the dark row, so exactly one checkmark is visible.
        int mode = DarkModePrefs.getManualMode(this);
        boolean normalSelected = (mode == 0);
        view.checkNormalMode.setVisibility(normalSelected ? View.VISIBLE : View.GONE);
        view.checkDarkMode.setVisibility(normalSelected ? View.GONE : View.VISIBLE);
    }

    public final void setManualMode(int mode) {
        // Picking a manual row while following the system turns the switch off silently and saves
        // follow_system as false here, because the suppressed listener will not do it.
        if (DarkModePrefs.isFollowSystem(this)) {
            suppressSwitchListener = true;
            view.switchFollowSystem.setChecked(false);
            suppressSwitchListener = false;
            Context ctx = getApplicationContext();
            ctx.getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE)
                    .edit().putBoolean("follow_system", false).apply();
        }
        // Values other than 0 or 1 are saved as 0; for example, 2 becomes light mode.
        int saveMode = (mode == 0 || mode == 1)
                ? mode : 0;
        getApplicationContext().getSharedPreferences("lorvovo_dark_mode", Context.MODE_PRIVATE)
                .edit().putInt("manual_mode", saveMode).apply();
        applyDarkMode();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 延迟到下一帧处理
        View decorView = getWindow().getDecorView();
        // Posted again on each resume so the next-frame work also runs after the user returns to
        // this screen.
        decorView.post(new SwitchRunnable(7, this, decorView));
    }

    @Override
    public final void setLightStatus() {
        // This hook also uses the mode-aware colours instead of a fixed light style.
        applyStatusBarAppearance();
    }
}
