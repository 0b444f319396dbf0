/*
 * Counts automatic login retries and hands out exponentially growing delays until the attempt
 * limit is reached. Both reset hooks and an explicit retry restart the count. The static helpers
 * compare snapshots in the same way as the login attempt state.
 */
package io.openim.android.ouicore.vm;

final class CachedLoginRetryPolicy {
    static final int MAX_ATTEMPTS = 5;

    private int attempts;

    public CachedLoginRetryPolicy() {}

    /**
     * Automatic attempts keep their count; only an explicit retry starts over.
     */
    public void beginAttempt(boolean explicitRetry) {
        if (explicitRetry) attempts = 0;
    }

    // Exponential backoff capped at 16s; -1 once the attempts are used up
    public long nextDelayMs() {
        if (attempts >= MAX_ATTEMPTS) return -1;
        int completed = attempts;
        attempts++;
        // With MAX_ATTEMPTS 5, successive calls give 1000, 2000, 4000, 8000 and 16000 ms; the
        // sixth returns -1.
        return Math.min(16_000L, 1_000L << completed);
    }

    public void successOrTerminal() {
        attempts = 0;
    }

    public void recoveryOpportunity() {
        attempts = 0;
    }

    public static boolean isCurrentAttempt(
        long requestedGeneration, String requestedAccount,
        long activeGeneration, String activeAccount) {
        return requestedGeneration == activeGeneration &&
            requestedAccount != null && requestedAccount.equals(activeAccount);
    }

    /**
     * True only for status 3 with a non-null logged account equal to the requested one.
     */
    public static boolean isLoggedSession(int loginStatus, String requestedAccount, String loggedAccount) {
        return loginStatus == 3 && loggedAccount != null && loggedAccount.equals(requestedAccount);
    }
}
