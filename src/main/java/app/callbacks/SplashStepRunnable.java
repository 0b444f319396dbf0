/*
 * Runs one SplashActivity gate step. Kind 0 completes the gate timeout, and kind 1 runs the
 * privacy-then-gate callback bridge. Kind 2 completes the gate toward main when the local session
 * is ready. Any other kind completes it toward login after an invalid IM session.
 */
package app.callbacks;

import com.lorvovo.chat.SplashActivity;

/** Runs one of several SplashActivity steps, chosen by kind. */
public final class SplashStepRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashStepRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        // Kind 2 and the default branch call the same instance methods that SplashMainTask and
        // SplashGateTask reach through their own default branches.
        switch (i) {
            case 0:
                SplashActivity.completeGateTimeoutBridge(splashActivity);
                return;
            case 1:
                SplashActivity.maybeShowPrivacyThenGateCallbackBridge(splashActivity);
                return;
            case 2:
                splashActivity.completeGateTowardsMainIfLocalSessionReady();
                return;
            default:
                splashActivity.completeGateTowardsLoginAfterImInvalid();
                return;
        }
    }
}
