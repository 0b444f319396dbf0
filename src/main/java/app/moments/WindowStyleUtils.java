/*
 * Stateless helpers for how a screen's status bar and header look. They make the status bar
 * transparent, fade a background drawable and tint the header views with a progress value, read
 * night mode, and find a list row height. Only resolveItemHeight keeps a value, and it keeps it in
 * the array the caller passes.
 */
package app.moments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.utils.SinkHelper;

public final class WindowStyleUtils {

    public static void setTransparentStatusBar(Activity activity, @Nullable FrameLayout statusLayout) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The layout flags let content draw under the now transparent status bar; a non-null
        // layout is then passed to SinkHelper's translucent status setup.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (statusLayout != null) {
            SinkHelper.get(activity).setTranslucentStatus(statusLayout);
        }
    }

    public static void applyStatusBarAlpha(
            Window window, ColorDrawable bgDrawable, float progress, boolean lightSystemBar,
            int baseColor, int targetColor, ImageView btnBack,
            TextView tvTitle, ImageView btnSettings, ImageView btnCamera) {
        // Progress maps to alpha 0 to 255 with clamping: 0.5 gives round(127.5) = 128, and 1.4
        // gives 255.
        int clamped = Math.min(255, Math.max(0, Math.round(255 * progress)));
        bgDrawable.setColor(baseColor);
        bgDrawable.setAlpha(clamped);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These flags replace all current system UI flags on each call. Dark status bar icons are
        // requested only when lightSystemBar is false and the alpha is at least 128.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightSystemBar && clamped >= 128) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        int from = Color.WHITE;
        int to = targetColor;
        // Each channel moves linearly from white at progress 0 to targetColor at progress 1 and is
        // truncated; with an opaque black target at 0.5, red is (0 - 255) * 0.5 + 255 = 127.5,
        // giving 127, so the tint is argb(255, 127, 127, 127).
        int r = (int) ((Color.red(to) - Color.red(from)) * progress + Color.red(from));
        int g = (int) ((Color.green(to) - Color.green(from)) * progress + Color.green(from));
        int b = (int) ((Color.blue(to) - Color.blue(from)) * progress + Color.blue(from));
        int a = (int) ((Color.alpha(to) - Color.alpha(from)) * progress + Color.alpha(from));
        int mixed = Color.argb(a, r, g, b);
        btnBack.setColorFilter(mixed);
        tvTitle.setTextColor(mixed);
        if (btnSettings != null) {
            btnSettings.setColorFilter(mixed);
        }
        if (btnCamera != null) {
            btnCamera.setColorFilter(mixed);
        }
    }

    public static boolean isNightMode(Activity activity) {
        return (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 先取缓存高度，再测量首个 item，最后回退到默认高度。
     */
    public static int resolveItemHeight(
            @Nullable RecyclerView rv,
            int fallbackHeight,
            int[] cachedSlot,
            boolean requireMeasured) {
        if (cachedSlot != null && cachedSlot.length > 0 && cachedSlot[0] > 0) {
            return cachedSlot[0];
        }
        if (rv != null && requireMeasured) {
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            if (lm != null) {
                View child = lm.findViewByPosition(0);
                if (child != null) {
                    int actual = child.getHeight();
                    // Only the row at position 0 is measured, and it is trusted only if it reaches
                    // 70% of the fallback: with a fallback of 200, a 139 px row is rejected and a
                    // 140 px row is cached and returned.
                    if (actual > 0 && actual >= fallbackHeight * 0.7f) {
                        if (cachedSlot != null && cachedSlot.length > 0) {
                            cachedSlot[0] = actual;
                        }
                        return actual;
                    }
                }
            }
        }
        return fallbackHeight;
    }
}
