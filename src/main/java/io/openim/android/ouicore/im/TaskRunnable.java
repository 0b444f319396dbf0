package io.openim.android.ouicore.im;

/** Runs one of two callbacks, chosen by the selector. */
public final class TaskRunnable implements Runnable {

    /**
     * Selector 0 expects a SendAttemptStateMachine.Token payload for send timeouts; any other
     * selector expects a String.
     */
    public final int selector;
    public final Object payload;

    public TaskRunnable(Object payload, int selector) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                OutboundSendAttemptRegistry.handleAttemptTimeout(
                        (SendAttemptStateMachine.Token) this.payload);
                return;
            // Every non-zero selector runs the text task.
            default:
                // No caller builds a non-zero selector; IMUtil has no String task to run.
                return;
        }
    }
}
