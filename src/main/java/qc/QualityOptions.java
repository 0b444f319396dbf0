/*
 * Sends call errors and debug notes to the Android log under one shared tag; logError is reached
 * through the single instance, while log and loggerCount are static.
 */
package qc;

import android.util.Log;

/**
 * The call screens' log: errors and room events of a call go to the Android log under one tag.
 */
public final class QualityOptions {
    private static final String TAG = "CallQuality";

    public static final QualityOptions instance = new QualityOptions();

    private QualityOptions() {
    }

    public void logError(Throwable error) {
        // Null throwables are dropped, and a missing message is logged as the text null.
        if (error != null) Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    /** How many loggers take the messages: the Android log, when it logs this tag at debug level. */
    public static int loggerCount() {
        return Log.isLoggable(TAG, Log.DEBUG) ? 1 : 0;
    }

    public static void log(Throwable error, String message) {
        Log.d(TAG, message, error);
    }
}
