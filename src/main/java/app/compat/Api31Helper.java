package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public final class Api31Helper {
    /**
     * SdkExtensions exists only from R onward, so call this only on R or later.
     */
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    /**
     * Sets only the light-status-bar bit; the mask leaves every other system bar appearance flag
     * unchanged.
     */
    public static void setLightStatusBars(final WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(
                // ...and make the status bar icons dark on the light bg
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                // Mask of appearances we want individual control over
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
