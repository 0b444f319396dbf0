/*
 * Clips a view to its bounds with 16 dp rounded corners through an outline provider.
 */
package app.bootstrap;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.click.ViewPostTask;

/**
 * 视图圆角工具
 */
public final class RoundedViewHelper {

    public static void applyRoundedOutline(View view) {
        if (view == null) {
            return;
        }
        // The radius is fixed in pixels when the method is called; at density 3.0 it is 48 px.
        float radius = 16f * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                // Before the first layout the size is 0 and the outline stays empty, so clipping
                // has no effect until an outline is computed with a real size.
                if (w <= 0 || h <= 0) {
                    return;
                }
                outline.setRoundRect(0, 0, w, h, radius);
            }
        });
        view.setClipToOutline(true);
        view.addOnLayoutChangeListener(new OutlineLayoutListener());
        view.post(new ViewPostTask(view, 13));
    }
}
