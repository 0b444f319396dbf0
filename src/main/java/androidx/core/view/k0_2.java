package androidx.core.view;

import android.view.WindowInsetsController;

public final class k0_2 {
    // Clears the light navigation bar appearance.
    public static void e(WindowInsetsController windowInsetsController) {
        // The mask 16 limits the change to that one flag, so other appearance flags stay as they
        // are.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
