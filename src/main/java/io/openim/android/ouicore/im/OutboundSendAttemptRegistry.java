/*
 * Ensures each conversation and clientMsgID pair has at most one live send attempt, each with a
 * timeout on the main-thread Handler. tryBegin claims the pair in SendAttemptStateMachine, stores
 * a PendingAttempt under the returned token, and schedules a TaskRunnable that ends in
 * handleAttemptTimeout. touch reschedules that timer, complete retires the attempt and cancels the
 * timer, and failAll drains every attempt. LOCK guards STATE and PENDING together, and failure
 * callbacks run outside it.
 */
package io.openim.android.ouicore.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks one outbound send attempt per conversation and clientMsgID. A duplicate of an
 * active attempt is rejected, and an attempt that is not completed before its timeout
 * is reported through its terminal failure callback. Stale tokens have no effect.
 */
public final class OutboundSendAttemptRegistry {

    public static final long STANDARD_CALLBACK_TIMEOUT_MS = 60_000L;
    public static final long MEDIA_CALLBACK_INACTIVITY_TIMEOUT_MS = 90_000L;

    /**
     * Timeout runnables and off-thread failure callbacks are posted through this one Handler, so
     * removeCallbacks on it finds them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object LOCK = new Object();
    private static final SendAttemptStateMachine STATE = new SendAttemptStateMachine();
    /**
     * Token does not override equals, so entries are keyed by token instance; an entry lives from
     * tryBegin until complete, timeout or failAll removes it.
     */
    private static final Map<SendAttemptStateMachine.Token, PendingAttempt> PENDING =
            new HashMap<>();

    /** Called on the main thread when an attempt times out (true) or is failed by failAll (false). */
    public interface TerminalFailure {
        void onFailure(boolean timedOut);
    }

    public static final class AttemptToken {
        private final SendAttemptStateMachine.Token delegate;

        private AttemptToken(SendAttemptStateMachine.Token delegate) {
            this.delegate = delegate;
        }
    }

    public static final class PendingAttempt {
        final TerminalFailure terminalFailure;
        final long timeoutMs;
        /**
         * Set once in tryBegin. touch reposts and cancel removes this same instance, so it must
         * not be replaced.
         */
        Runnable timeoutRunnable;

        public PendingAttempt(TerminalFailure terminalFailure, long timeoutMs) {
            this.terminalFailure = terminalFailure;
            this.timeoutMs = timeoutMs;
        }
    }

    private OutboundSendAttemptRegistry() {
    }

    /** Starts an attempt; returns null if the same attempt is already active. */
    public static AttemptToken tryBegin(String conversationId, String clientMsgID,
                                        long timeoutMs, TerminalFailure terminalFailure) {
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(clientMsgID)) {
            throw new IllegalArgumentException("send attempt requires destination/clientMsgID");
        }
        // Timeouts under one second are raised: 0 or -5 becomes 1000 ms, while 60000 stays 60000.
        long safeTimeout = Math.max(1000L, timeoutMs);
        synchronized (LOCK) {
            SendAttemptStateMachine.Token delegate =
                    STATE.tryBegin(conversationId, clientMsgID);
            // A null token means this pair still has a live attempt, so the duplicate gets no
            // entry and no timer.
            if (delegate == null) {
                return null;
            }
            PendingAttempt pending = new PendingAttempt(terminalFailure, safeTimeout);
            // Selector 0 makes TaskRunnable call handleAttemptTimeout with this token once the
            // delay elapses.
            pending.timeoutRunnable = new TaskRunnable(delegate, 0);
            PENDING.put(delegate, pending);
            MAIN.postDelayed(pending.timeoutRunnable, safeTimeout);
            return new AttemptToken(delegate);
        }
    }

    /** Restarts the timeout of a current attempt; stale tokens are ignored. */
    public static void touch(AttemptToken token) {
        synchronized (LOCK) {
            if (token == null || !STATE.isCurrent(token.delegate)) {
                return;
            }
            PendingAttempt pending = PENDING.get(token.delegate);
            if (pending != null) {
                // Removing before reposting keeps one pending timeout. With 90000 ms, each touch
                // moves expiry to 90 s after the latest activity.
                MAIN.removeCallbacks(pending.timeoutRunnable);
                MAIN.postDelayed(pending.timeoutRunnable, pending.timeoutMs);
            }
        }
    }

    /** Finishes the current attempt; returns false for a stale token. */
    public static boolean complete(AttemptToken token) {
        synchronized (LOCK) {
            if (token == null) {
                return false;
            }
            boolean retired = STATE.finish(token.delegate);
            // The timer is cancelled even for a stale token, but only that token's own leftover
            // entry can be affected.
            cancelPendingLocked(token.delegate);
            return retired;
        }
    }

    public static boolean isCurrent(AttemptToken token) {
        synchronized (LOCK) {
            return token != null && STATE.isCurrent(token.delegate);
        }
    }

    public static void failAll() {
        // Callbacks are collected under the lock and invoked after it is released, so no failure
        // callback runs while LOCK is held.
        List<TerminalFailure> failures = new ArrayList<>();
        synchronized (LOCK) {
            for (SendAttemptStateMachine.Token delegate : STATE.drainAll()) {
                PendingAttempt pending = PENDING.remove(delegate);
                if (pending != null) {
                    MAIN.removeCallbacks(pending.timeoutRunnable);
                    if (pending.terminalFailure != null) {
                        failures.add(pending.terminalFailure);
                    }
                }
            }
        }
        for (TerminalFailure failure : failures) {
            runOnMain(failure, false);
        }
    }

    /** Timeout entry point of a pending attempt. */
    public static void handleAttemptTimeout(SendAttemptStateMachine.Token delegate) {
        timeout(delegate);
    }

    private static void cancelPendingLocked(SendAttemptStateMachine.Token delegate) {
        if (delegate == null) {
            return;
        }
        PendingAttempt pending = PENDING.remove(delegate);
        if (pending != null) {
            MAIN.removeCallbacks(pending.timeoutRunnable);
        }
    }

    private static void timeout(SendAttemptStateMachine.Token delegate) {
        PendingAttempt pending;
        synchronized (LOCK) {
            // If complete or failAll already retired this token, a late timer only clears any
            // leftover entry.
            if (!STATE.finish(delegate)) {
                cancelPendingLocked(delegate);
                return;
            }
            pending = PENDING.remove(delegate);
        }
        // Invoked outside the lock with true for a timeout. A missing entry gives null, which
        // runOnMain ignores.
        runOnMain(pending == null ? null : pending.terminalFailure, true);
    }

    private static void runOnMain(TerminalFailure failure, boolean timedOut) {
        if (failure == null) {
            return;
        }
        Runnable callback = () -> invokeFailureCallback(failure, timedOut);
        // On the main thread the callback runs immediately; from any other thread it is posted, so
        // it always executes on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            MAIN.post(callback);
        }
    }

    private static void invokeFailureCallback(TerminalFailure failure, boolean timedOut) {
        try {
            failure.onFailure(timedOut);
        } catch (Throwable throwable) {
            Log.e("OutboundSendAttempt", "terminal failure callback crashed", throwable);
        }
    }
}
