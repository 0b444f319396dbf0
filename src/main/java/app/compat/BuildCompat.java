/*
 * Holds SDK version checks. On R and later, loading the class reads a field of the nested holder
 * to force its initializer, which queries the SDK extension versions for R, S, Tiramisu and ad
 * services. Both int fields are set to 0, and those queries do not change them. isAtLeastTiramisu
 * answers from SDK_INT and falls back to the codename on preview builds.
 */
package app.compat;

import android.os.Build;

import java.util.Locale;

public final class BuildCompat {
    public static final int extensionVersion;

    public static final class PermissionSdkHolder {
        public static final int sdkExtensionVersion;

        static {
            sdkExtensionVersion = 0;
            // SdkExtensions exists from R onward, which is why every read of this holder is
            // guarded by an R check.
            android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
            Api31Helper.getExtensionVersion31();
            Api33Helper.getExtensionVersion33();
            android.os.ext.SdkExtensions.getExtensionVersion(android.os.ext.SdkExtensions.AD_SERVICES);
        }
    }

    static {
        extensionVersion = 0;
        int sdkInt = Build.VERSION.SDK_INT;

        // Reading the holder's field forces its static initializer to run
        if (sdkInt >= Build.VERSION_CODES.R) {
            int holderVersion = PermissionSdkHolder.sdkExtensionVersion;
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            int holderVersion = PermissionSdkHolder.sdkExtensionVersion;
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            int holderVersion = PermissionSdkHolder.sdkExtensionVersion;
        }

        if (sdkInt >= Build.VERSION_CODES.R) {
            int holderVersion = PermissionSdkHolder.sdkExtensionVersion;
        }
    }

    /**
     * Returns true on Tiramisu or later, including Tiramisu preview builds.
     */
    public static boolean isAtLeastTiramisu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        // Builds below S_V2 return false without the codename being checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            return false;
        }

        // Release builds report REL. A preview codename counts if it sorts at or after TIRAMISU
        // ignoring case: Tiramisu compares equal, and UpsideDownCake starts with U, after T, so
        // both return true.
        if (!"REL".equals(Build.VERSION.CODENAME)
                && (Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)
                    .compareTo("Tiramisu".toUpperCase(Locale.ROOT))
                        >= 0)) {
            return true;
        }
        return false;
    }
}
