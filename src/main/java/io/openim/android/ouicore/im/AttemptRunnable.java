/*
 * Defers one step of a group broadcast attempt: running it passes the stored attempt and its
 * shared acknowledgement flag to Attempt.advance.
 */
package io.openim.android.ouicore.im;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AttemptRunnable implements Runnable {

    public final GroupBroadcastSendHelper.Attempt attempt;

    /**
     * The caller's AtomicBoolean reference, shared with whoever created it.
     */
    public final AtomicBoolean sent;

    public AttemptRunnable(GroupBroadcastSendHelper.Attempt owner,
                           AtomicBoolean acknowledged) {
        this.attempt = owner;
        this.sent = acknowledged;
    }

    @Override
    public final void run() {
        GroupBroadcastSendHelper.Attempt.advance(this.attempt, this.sent);
    }
}
