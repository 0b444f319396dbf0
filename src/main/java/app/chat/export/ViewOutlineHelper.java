/*
 * Clips a view to a rectangle with 16 dp corners, converted with the display density at call time
 * (48 px at density 3.0); a null view is ignored.
 */
package app.chat.export;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 为 View 设置 16dp 圆角的裁剪轮廓。
 */
public final class ViewOutlineHelper {

    public static void applyRoundedOutline(final View view) {
        if (view == null) {
            return;
        }
        final float radius = 16f * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                // Before layout the size is 0 and no shape is set, so the outline has to be
                // requested again once the view is measured.
                if (w > 0 && h > 0) {
                    outline.setRoundRect(0, 0, w, h, radius);
                }
            }
        });
        view.setClipToOutline(true);
        view.addOnLayoutChangeListener(new OutlineRefreshListener());
        view.post(new androidx.emoji2.text.n_2(view, 9));
    }
}
