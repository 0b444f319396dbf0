/*
 * Thread-safe state machine for one cached login attempt per account. begin and retry look at the
 * SDK login status and return a Decision with an action plus a snapshot of the generation and
 * account. Callers pass that snapshot back to timeout, completeSuccess, completeError and
 * isCurrentIdle, which act only if it still matches. Almost every state change increments the
 * generation, so snapshots from superseded attempts are ignored. begin and timeout allow one
 * automatic SDK reset before giving FAILURE, while retry always resets.
 */
package io.openim.android.ouicore.vm;

final class CachedLoginAttemptState {
    private String account;
    // Bumped on every state change so stale callbacks can be told apart
    private long generation;
    private boolean inFlight;
    private boolean automaticResetUsed;

    public CachedLoginAttemptState() {}

    public enum Action {
        NONE,
        READY,
        START_LOGIN,
        WAKE_LOGIN,
        RESET_SDK,
        FAILURE
    }

    /**
     * Snapshot taken when the decision is made; callers must echo generation and account back to
     * the completion methods. resetRetryBudget is true only when begin saw a different account.
     */
    public static final class Decision {
        final Action action;
        final long generation;
        final String account;
        final boolean resetRetryBudget;

        private Decision(Action action, long generation, String account, boolean resetRetryBudget) {
            this.action = action;
            this.generation = generation;
            this.account = account;
            this.resetRetryBudget = resetRetryBudget;
        }
    }

    /**
     * Checks run in a fixed order: status 3 first, then any attempt in flight, then status 2, then
     * a new login. A second begin while an attempt is in flight returns NONE, so duplicate
     * requests start nothing. Example: a first begin("a", 0, …) moves generation 0→1 on the
     * account change and 1→2 on the new login, returning START_LOGIN with generation 2.
     */
    public synchronized Decision begin(
        String account, int loginStatus, String loggedAccount, boolean restartSdkAcrossActivities) {

        if (account == null) {
            return decision(Action.FAILURE);
        }
        // On the first call, or after cancelTerminal, the stored account is null, so this is true.
        boolean resetRetryBudget = !account.equals(this.account);
        if (resetRetryBudget) {
            generation++;
            this.account = account;
            inFlight = false;
            automaticResetUsed = false;
        }
        if (loginStatus == 3) {
            // Status 3 with the same logged account is READY; status 3 with another account goes
            // through the reset budget.
            if (account.equals(loggedAccount)) {
                inFlight = false;
                automaticResetUsed = false;
                generation++;
                return decision(Action.READY, resetRetryBudget);
            }
            return automaticResetOrFailure();
        }
        if (inFlight) {
            return decision(Action.NONE);
        }
        if (loginStatus == 2) {
            return automaticResetOrFailure();
        }
        generation++;
        inFlight = true;
        return decision(Action.START_LOGIN, resetRetryBudget);
    }

    /**
     * Only a timeout for the current in-flight attempt counts; any later state change makes old
     * timers return NONE.
     */
    public synchronized Decision timeout(long expectedGeneration, String expectedAccount) {
        if (!isCurrentInFlight(expectedGeneration, expectedAccount)) {
            return decision(Action.NONE);
        }
        inFlight = false;
        generation++;
        return automaticResetOrFailure();
    }

    /**
     * Success is the only completion that restores the automatic-reset budget for the same
     * account.
     */
    public synchronized boolean completeSuccess(long expectedGeneration, String expectedAccount) {
        if (!isCurrentInFlight(expectedGeneration, expectedAccount)) {
            return false;
        }
        inFlight = false;
        automaticResetUsed = false;
        generation++;
        return true;
    }

    /**
     * The generation is not incremented here, so the caller's snapshot still passes isCurrentIdle
     * after an error.
     */
    public synchronized boolean completeError(long expectedGeneration, String expectedAccount) {
        if (!isCurrentInFlight(expectedGeneration, expectedAccount)) {
            return false;
        }
        inFlight = false;
        return true;
    }

    /**
     * Unlike begin, an in-flight attempt returns WAKE_LOGIN and not NONE, and mismatched or status
     * 2 states reset the SDK even when the automatic reset was already used.
     */
    public synchronized Decision retry(String account, int loginStatus, String loggedAccount) {
        if (account == null) {
            return decision(Action.FAILURE);
        }
        if (!account.equals(this.account)) {
            generation++;
            this.account = account;
            inFlight = false;
            automaticResetUsed = false;
        }
        if (loginStatus == 3) {
            if (account.equals(loggedAccount)) {
                inFlight = false;
                automaticResetUsed = false;
                generation++;
                return decision(Action.READY);
            }
            return forceReset();
        }
        if (inFlight) {
            return decision(Action.WAKE_LOGIN);
        }
        if (loginStatus == 2) {
            return forceReset();
        }
        generation++;
        inFlight = true;
        return decision(Action.START_LOGIN);
    }

    /**
     * Clearing the account means the next begin or retry counts as a new account, and every
     * earlier snapshot fails the match checks.
     */
    public synchronized void cancelTerminal() {
        generation++;
        account = null;
        inFlight = false;
        automaticResetUsed = false;
    }

    /**
     * True when the snapshot's attempt ended without another state change, for example after
     * completeError.
     */
    public synchronized boolean isCurrentIdle(long expectedGeneration, String expectedAccount) {
        return !inFlight && expectedGeneration == generation &&
            expectedAccount != null && expectedAccount.equals(account);
    }

    private boolean isCurrentInFlight(long expectedGeneration, String expectedAccount) {
        return inFlight && expectedGeneration == generation &&
            expectedAccount != null && expectedAccount.equals(account);
    }

    /**
     * Only the first call here returns RESET_SDK; later calls return FAILURE until an account
     * change, READY, success or cancelTerminal clears the flag.
     */
    private Decision automaticResetOrFailure() {
        inFlight = false;
        generation++;
        if (automaticResetUsed) {
            return decision(Action.FAILURE);
        }
        automaticResetUsed = true;
        return decision(Action.RESET_SDK);
    }

    /**
     * Marks the budget as used, so a following begin or timeout returns FAILURE and not another
     * reset.
     */
    private Decision forceReset() {
        inFlight = false;
        generation++;
        automaticResetUsed = true;
        return decision(Action.RESET_SDK);
    }

    private Decision decision(Action action) {
        return decision(action, false);
    }

    private Decision decision(Action action, boolean resetRetryBudget) {
        return new Decision(action, generation, account, resetRetryBudget);
    }
}
