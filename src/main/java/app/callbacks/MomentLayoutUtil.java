/*
 * Switches a view and its LinearLayout between collapsed and expanded heights given in dp. Each
 * height is converted with the density f and rounded by adding 0.5 before the int cast.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class MomentLayoutUtil {
    /** Resizes the view and its layout for the expanded or collapsed state; f is the display density. */
    public static void applyExpandHeight(View view, LinearLayout linearLayout, boolean z, float f) {
        // A null view or layout makes the call do nothing. The layout's params must be FrameLayout
        // params, or the cast throws.
        if (view != null && linearLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            if (!z) {
                linearLayout.setMinimumHeight(0);
                layoutParams.height = -2;
                linearLayout.setLayoutParams(layoutParams);
                // Collapsed state: no minimum height and a 409 dp view. At f = 2.0 this is
                // (int)(818 + 0.5) = 818 px.
                layoutParams2.height = (int) ((f * 409.0f) + 0.5f);
                view.setLayoutParams(layoutParams2);
                return;
            }
            // Expanded state: 100 dp minimum height and a 480 dp view. The layout stays
            // wrap-content in both states.
            linearLayout.setMinimumHeight((int) ((f * 100.0f) + 0.5f));
            layoutParams.height = -2;
            linearLayout.setLayoutParams(layoutParams);
            layoutParams2.height = (int) ((f * 480.0f) + 0.5f);
            view.setLayoutParams(layoutParams2);
            // A MomentsTaskRunnable is posted with the layout, 340 dp in px and the view, so it
            // runs from the view's message queue after this method returns.
            view.post(new MomentsTaskRunnable(linearLayout, (int) ((340.0f * f) + 0.5f), view, 1));
        }
    }
}
