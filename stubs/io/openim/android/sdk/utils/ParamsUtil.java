// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.utils;

public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static String buildOperationID() {
        return String.valueOf(System.currentTimeMillis());
    }
}
