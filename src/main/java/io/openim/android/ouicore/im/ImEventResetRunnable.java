/*
 * Runnable whose only action is calling IMEvent$6.reset.
 */
package io.openim.android.ouicore.im;

public final class ImEventResetRunnable implements Runnable {

    @Override
    public final void run() {
        IMEvent$6.reset();
    }
}
