/*
 * Wraps android.util.Log behind a static isDebug flag that each level method checks before
 * writing. The one-argument methods use the fixed tag "openIM" and the two-argument methods use
 * the caller's tag. isDebug starts false and setDebug only ever writes false, so these calls
 * produce no output.
 */
package io.openim.android.ouicore.utils;

import android.util.Log;

public class L {
    private static final String TAG = "openIM";
    private static boolean isDebug;

    // Logging stays off regardless of the requested value
    public static void setDebug(boolean debug) {
        isDebug = false;
    }

    /**
     * Callers can check this before building costly log strings, since the shown setter leaves it
     * false.
     */
    public static boolean isDebugEnabled() {
        return isDebug;
    }

    public static void v(String info) {
        if (isDebug) {
            Log.v(TAG, info);
        }
    }

    public static void d(String info) {
        if (isDebug) {
            Log.d(TAG, info);
        }
    }

    public static void w(String info) {
        if (isDebug) {
            Log.w(TAG, info);
        }
    }

    public static void i(String info) {
        if (isDebug) {
            Log.i(TAG, info);
        }
    }

    public static void e(String info) {
        if (isDebug) {
            Log.e(TAG, info);
        }
    }

    // 也可以自定义tag
    public static void v(String tag, String info) {
        if (isDebug) {
            Log.v(tag, info);
        }
    }

    public static void d(String tag, String info) {
        if (isDebug) {
            Log.d(tag, info);
        }
    }

    public static void w(String tag, String info) {
        if (isDebug) {
            Log.w(tag, info);
        }
    }

    public static void i(String tag, String info) {
        if (isDebug) {
            Log.i(tag, info);
        }
    }

    public static void e(String tag, String info) {
        if (isDebug) {
            Log.e(tag, info);
        }
    }

}
