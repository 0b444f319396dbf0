/*
 * Makes the status bar transparent so the page draws beneath it; the class is a static helper with
 * no state.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the login screens: drawn by the window itself, transparent over the page.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared, or the system draws its own tinted bar and the
        // colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
