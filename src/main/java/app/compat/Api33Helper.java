package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public final class Api33Helper {
    /**
     * Needs R or later, where SdkExtensions is available.
     */
    public static int getExtensionVersion33() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }

    /**
     * A value of 0 under this mask clears only the light-status-bar bit and leaves other flags as
     * they are.
     */
    public static void clearLightStatusBars(final WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(
                // No more light status bar
                0,
                // Mask of appearances we want individual control over
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
