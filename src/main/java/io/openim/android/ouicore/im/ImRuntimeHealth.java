/*
 * Counts IM connection successes and login sync starts and finishes in a private SharedPreferences
 * file, and records sync failures. Each sync event is tagged with the current connection cycle.
 * recordConnectionSuccess advances the cycle and stamps the time since boot. The sync methods read
 * that cycle and store it beside their own counter, so a reader can tell which connection a start,
 * finish or failure belonged to. Every method runs under one static lock and uses commit(), so
 * each read-increment-write finishes and reaches disk before the next one in this process starts.
 */
package io.openim.android.ouicore.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Persistent counters for IM connection and login synchronization cycles.
 */
public final class ImRuntimeHealth {
    public static final String PREFERENCES = "im_runtime_health";
    public static final String KEY_CONNECTION_CYCLE = "connection_cycle";
    public static final String KEY_SYNC_FINISH_COUNT = "sync_finish_count";
    public static final String KEY_SYNC_START_CONNECTION_CYCLE = "sync_start_connection_cycle";
    public static final String KEY_SYNC_FINISH_CONNECTION_CYCLE = "sync_finish_connection_cycle";
    public static final String KEY_SYNC_START_COUNT = "sync_start_count";
    public static final String KEY_CONNECTION_ELAPSED_MS = "connection_elapsed_ms";
    public static final String KEY_SYNC_FINISH_ELAPSED_MS = "sync_finish_elapsed_ms";
    public static final String KEY_SYNC_FAILURE_CONNECTION_CYCLE = "sync_failure_connection_cycle";

    /**
     * Guards each read-then-write; without it two threads could read the same count and both store
     * the same next value, losing an increment.
     */
    private static final Object LOCK = new Object();

    private ImRuntimeHealth() {
    }

    private static SharedPreferences preferences(Context context) {
        // Going through the application context means an Activity or Service context opens the
        // same app-wide file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void recordConnectionSuccess(Context context) {
        synchronized (LOCK) {
            SharedPreferences preferences = preferences(context);
            // A missing cycle reads as 0, so the first recorded success stores 1 and the third
            // stores 3.
            long next = preferences.getLong(KEY_CONNECTION_CYCLE, 0L) + 1L;
            preferences.edit()
                    .putLong(KEY_CONNECTION_CYCLE, next)
                    .putLong(KEY_CONNECTION_ELAPSED_MS, SystemClock.elapsedRealtime())
                    .commit();
        }
    }

    public static void recordSyncStart(Context context) {
        synchronized (LOCK) {
            SharedPreferences preferences = preferences(context);
            // This is only a snapshot; if no connection has been recorded yet, the start is tagged
            // with cycle 0.
            long current = preferences.getLong(KEY_CONNECTION_CYCLE, 0L);
            long next = preferences.getLong(KEY_SYNC_START_COUNT, 0L) + 1L;
            preferences.edit()
                    .putLong(KEY_SYNC_START_COUNT, next)
                    .putLong(KEY_SYNC_START_CONNECTION_CYCLE, current)
                    .commit();
        }
    }

    public static void recordSyncFinish(Context context) {
        synchronized (LOCK) {
            SharedPreferences preferences = preferences(context);
            // Finish time uses elapsedRealtime like the connection stamp, so the two can be
            // compared only within the same boot.
            long cycle = preferences.getLong(KEY_CONNECTION_CYCLE, 0L);
            long next = preferences.getLong(KEY_SYNC_FINISH_COUNT, 0L) + 1L;
            preferences.edit()
                    .putLong(KEY_SYNC_FINISH_COUNT, next)
                    .putLong(KEY_SYNC_FINISH_CONNECTION_CYCLE, cycle)
                    .putLong(KEY_SYNC_FINISH_ELAPSED_MS, SystemClock.elapsedRealtime())
                    .commit();
        }
    }

    public static void recordSyncFailure(Context context) {
        synchronized (LOCK) {
            SharedPreferences preferences = preferences(context);
            // A failure keeps no counter or time, only the latest failing cycle, overwriting the
            // previous one.
            preferences.edit()
                    .putLong(KEY_SYNC_FAILURE_CONNECTION_CYCLE, preferences.getLong(KEY_CONNECTION_CYCLE, 0L))
                    .commit();
        }
    }
}
