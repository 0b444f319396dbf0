/*
 * Makes an activity's window draw its content behind a transparent status bar and pushes a chosen
 * view down by the status bar height. getStatusBarHeight reads the platform's status bar dimension
 * through the app's resources, and setTranslucentStatus sets the window flags and then applies
 * that height as top padding.
 */
package io.openim.android.ouicore.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.openim.android.ouicore.base.BaseApp;

/**
 * Draws a screen under a transparent status bar; the given view gets the status bar height as top
 * padding so that its content stays below the bar.
 */
public class SinkHelper {
    private final Activity activity;

    private SinkHelper(Activity activity) {
        this.activity = activity;
    }

    public static SinkHelper get(Activity activity) {
        return new SinkHelper(activity);
    }

    public static int getStatusBarHeight() {
        Resources resources = BaseApp.inst().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the platform has no such resource, and the height then counts
        // as 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setTranslucentStatus(View paddingView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag is set so that the
        // transparent color set below is the one drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The layout flags are OR-ed into the existing ones, so other system UI flags stay set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (paddingView != null) {
            // The top padding is replaced rather than added to, so calling this twice does not
            // double it.
            paddingView.setPadding(paddingView.getPaddingLeft(), getStatusBarHeight(),
                    paddingView.getPaddingRight(), paddingView.getPaddingBottom());
        }
    }
}
