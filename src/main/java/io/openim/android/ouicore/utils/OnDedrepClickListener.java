package io.openim.android.ouicore.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within half a second of the last one.
 */
public abstract class OnDedrepClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    private long lastClickMs = -MIN_INTERVAL_MS;

    public abstract void click(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickMs < MIN_INTERVAL_MS) {
            return;
        }
        lastClickMs = now;
        click(v);
    }
}
