/*
 * Static helpers over platform inset classes: b builds animation bounds from a lower and an upper
 * Insets, and e updates the controller's appearance.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;

public final class n1_2 {
    public static WindowInsetsAnimation.Bounds b(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    // Clears the light status bar appearance.
    public static void e(WindowInsetsController windowInsetsController) {
        // A zero value with mask 8 unsets only that bit and leaves other appearance flags as they
        // were.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
