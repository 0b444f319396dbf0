/*
 * Static helpers over platform inset classes: c builds an insets animation from a type mask,
 * interpolator and duration, and e updates the controller's appearance.
 */
package androidx.core.view;

import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class l0_2 {
    public static WindowInsetsAnimation c(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    // Sets the light status bar appearance.
    public static void e(WindowInsetsController windowInsetsController) {
        // Value and mask are both 8, so that bit is set and every other appearance bit stays
        // unchanged.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
