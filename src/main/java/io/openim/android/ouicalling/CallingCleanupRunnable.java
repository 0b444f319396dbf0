/*
 * Runs one of two fixed static actions when posted: kind 0 calls CallingServiceImp.performCleanup,
 * and any other kind calls LockPushActivity.navigateToMainActivity.
 */
package io.openim.android.ouicalling;

public final class CallingCleanupRunnable implements Runnable {
    public final int kind;

    public CallingCleanupRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CallingServiceImp.performCleanup();
                return;
            default:
                LockPushActivity.navigateToMainActivity();
                return;
        }
    }
}
