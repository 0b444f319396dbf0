/*
 * Lets one thread cancel work and have a registered listener told about it. cancel marks the
 * signal canceled and calls the listener outside the lock while running is true.
 * setOnCancelListener waits for that call to finish before swapping listeners. If cancel has
 * already happened, it calls a newly set listener at once. Both methods update the fields under
 * the object's monitor.
 */
package app.compat;

public final class CancellationSignal {
    /**
     * Set to true by the first cancel, and never cleared by the methods here.
     */
    public boolean canceled;
    public OnCancelListener onCancelListener;
    /**
     * True while cancel is calling the listener. setOnCancelListener waits until it is false.
     */
    public boolean running;

    public void cancel() {
        final OnCancelListener onCancelListener;
        synchronized (this) {
            // A repeated cancel returns at once, so cancel does not call the listener a second
            // time.
            if (canceled) {
                return;
            }
            canceled = true;
            running = true;
            // The listener is read under the lock but called after the lock is released, so it
            // runs without holding this monitor.
            onCancelListener = this.onCancelListener;
        }
        if (onCancelListener != null) {
            try {
                onCancelListener.onCancel();
            } catch (Throwable e) {
                // If the listener throws, running is still cleared and waiters are woken before
                // rethrowing, so setOnCancelListener does not keep waiting.
                synchronized (this) {
                    running = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            running = false;
            notifyAll();
        }
    }

    public interface OnCancelListener { void onCancel(); }

    public void setOnCancelListener(final OnCancelListener onCancelListener) {
        synchronized (this) {
            // Wait until a running cancel() has finished notifying the listener
            while (this.running) {
                try {
                    // An interrupt is swallowed, and the loop waits again until running is false.
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the current listener again does nothing, so it is not called a second time.
            if (this.onCancelListener == onCancelListener) {
                return;
            }
            this.onCancelListener = onCancelListener;
            // After a cancel, a newly set non-null listener is called right away, outside the
            // lock.
            if (!canceled || onCancelListener == null) {
                return;
            }
        }
        onCancelListener.onCancel();
    }
}
