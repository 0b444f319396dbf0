/*
 * Throttles clicks: subclasses put their action in click, and onClick forwards only clicks spaced
 * at least the interval apart.
 */
package io.openim.android.ouicore.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within the interval (half a second unless given) of the last one.
 */
public abstract class OnDedrepClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    private final long minIntervalMs;
    private long lastClickMs;

    public OnDedrepClickListener() {
        this(MIN_INTERVAL_MS);
    }

    public OnDedrepClickListener(long minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
        // Starting at minus the interval lets the very first click through, even right after boot,
        // since elapsedRealtime minus that value is always at least the interval.
        this.lastClickMs = -minIntervalMs;
    }

    public abstract void click(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // With 500 ms, a click at 1000 ms passes, one at 1300 ms is dropped (300 < 500), and one
        // at 1500 ms passes again.
        if (now - lastClickMs < minIntervalMs) {
            return;
        }
        lastClickMs = now;
        click(v);
    }
}
