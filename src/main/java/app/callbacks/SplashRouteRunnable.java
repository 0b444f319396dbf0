/*
 * Runs one SplashActivity routing step. Kind 0 goes to login while clearing the task. Kind 1 may
 * show the privacy prompt before the gate, and kind 2 refreshes the host and continues the gate.
 * Any other kind completes the gate toward login after an invalid IM session.
 */
package app.callbacks;

import com.lorvovo.chat.SplashActivity;

/** Runs one of several SplashActivity steps, chosen by kind. */
public final class SplashRouteRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashRouteRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        // Kind 2 calls the same refreshHostThenContinueGate that DialogClickHandler kind 0 calls
        // from a dialog button.
        switch (i) {
            case 0:
                SplashActivity.goLoginClearingTaskBridge(splashActivity);
                return;
            case 1:
                SplashActivity.maybeShowPrivacyThenGateBridge(splashActivity);
                return;
            case 2:
                splashActivity.refreshHostThenContinueGate();
                return;
            default:
                splashActivity.completeGateTowardsLoginAfterImInvalid();
                return;
        }
    }
}
