package io.openim.android.ouicore.im;

/** Generation-checked bounded retry with exponential backoff for the latest target. */
final class LatestStateRetryPolicy {
    static final int MAX_RETRIES = 5;

    private long generation;
    private boolean target;
    private int failures;

    public LatestStateRetryPolicy() {
    }

    /**
     * A new target restores the full retry budget and makes all older generations stale.
     */
    public long target(boolean connected) {
        target = connected;
        failures = 0;
        return ++generation;
    }

    public boolean target() {
        return target;
    }

    public boolean isCurrent(long candidate) {
        return candidate == generation;
    }

    public void succeeded(long candidate) {
        if (isCurrent(candidate)) {
            failures = 0;
        }
    }

    /** Starts a new generation for the same target with the full retry budget. */
    public long retryLatest() {
        failures = 0;
        return ++generation;
    }

    public long failed(long candidate) {
        // -1 means stop: the generation is stale or the budget is spent.
        if (!isCurrent(candidate) || failures >= MAX_RETRIES) {
            return -1L;
        }
        // Failures 0 to 4 wait 1, 2, 4, 8 and 16 s, and the sixth failure returns -1. With five
        // retries the 30 s cap is never reached.
        long delay = Math.min(30_000L, 1_000L << failures);
        failures++;
        return delay;
    }
}
