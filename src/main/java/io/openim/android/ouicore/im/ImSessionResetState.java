package io.openim.android.ouicore.im;

/**
 * Serializes process-wide IM session reset. Only the first request owns the reset;
 * overlapping requests are rejected, and a rejected login request only switches the
 * active reset's destination to LOGIN.
 */
public final class ImSessionResetState {

    public static final long NO_RESET_GENERATION = -1L;

    public enum Destination {
        CACHED_SESSION,
        LOGIN
    }

    public enum Phase {
        IDLE,
        /** A reset has admitted one owner. */
        RESETTING,
        /**
         * The owner has committed its reset and may navigate once. The phase remains
         * active until navigation is claimed.
         */
        RESET_COMPLETE
    }

    private long resetGeneration;
    /**
     * Set at most once per generation by claimResetCompletion; markResetComplete commits only
     * after it.
     */
    private boolean resetCompletionClaimed;
    private Destination destination;
    private Phase phase = Phase.IDLE;

    /** Starts a reset that ends at the cached session, unless a reset is already active. */
    public synchronized long requestCachedSessionRecovery() {
        return phase == Phase.IDLE ? beginLocked(Destination.CACHED_SESSION) : NO_RESET_GENERATION;
    }

    /**
     * Starts a reset that ends at LOGIN. If a reset is already RESETTING or RESET_COMPLETE,
     * the current owner is kept but its destination becomes LOGIN, and
     * NO_RESET_GENERATION is returned.
     */
    public synchronized long requestLoginReset() {
        if (phase != Phase.IDLE) {
            // A login request is never lost: it overwrites CACHED_SESSION with LOGIN, even after
            // RESET_COMPLETE.
            destination = Destination.LOGIN;
            return NO_RESET_GENERATION;
        }
        return beginLocked(Destination.LOGIN);
    }

    /** Starts a login reset; returns true if this call owns it. */
    public synchronized boolean begin() {
        return requestLoginReset() != NO_RESET_GENERATION;
    }

    /** Claims completion once for the current reset generation. */
    public synchronized boolean claimResetCompletion(long generation) {
        // A generation from an earlier reset, or a second claim, returns false, so only one caller
        // commits.
        if (generation != resetGeneration || phase != Phase.RESETTING || resetCompletionClaimed) {
            return false;
        }
        resetCompletionClaimed = true;
        return true;
    }

    /** Commits the reset once its completion has been claimed. */
    public synchronized void markResetComplete() {
        // Does nothing without a prior claim; calling it twice is harmless.
        if (phase == Phase.RESETTING && resetCompletionClaimed) {
            phase = Phase.RESET_COMPLETE;
        }
    }

    /** Claims the single navigation after a completed reset. */
    public synchronized boolean claimNavigation() {
        return claimNavigationDestination() != null;
    }

    /**
     * Claims the single navigation after a completed reset and returns to IDLE.
     * Returns null if no reset has completed.
     */
    public synchronized Destination claimNavigationDestination() {
        if (phase != Phase.RESET_COMPLETE) {
            return null;
        }
        Destination claimed = destination;
        // Returning to IDLE and clearing destination make a second claim return null.
        phase = Phase.IDLE;
        destination = null;
        return claimed;
    }

    public synchronized boolean isResetInProgress() {
        // A completed reset awaiting navigation still counts as in progress.
        return phase != Phase.IDLE;
    }

    /** Current phase, for tests. */
    public synchronized Phase getPhaseForTest() {
        return phase;
    }

    /**
     * Caller must hold the monitor. Generations start at 1, so they never equal
     * NO_RESET_GENERATION (-1).
     */
    private long beginLocked(Destination requestedNext) {
        resetGeneration++;
        phase = Phase.RESETTING;
        resetCompletionClaimed = false;
        destination = requestedNext;
        return resetGeneration;
    }
}
