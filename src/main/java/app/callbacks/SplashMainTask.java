/*
 * Runs one SplashActivity startup step as a Runnable. Kind 0 shows the IM startup error and kind 1
 * runs the gate-timeout bridge. Any other kind completes the gate toward the main screen when the
 * local session is ready.
 */
package app.callbacks;

import com.lorvovo.chat.SplashActivity;

/** Runs one of several SplashActivity steps, chosen by kind. */
public final class SplashMainTask implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashMainTask(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        // Only kinds 0 and 1 select the static bridges; every other value reaches the instance
        // call in the default branch.
        switch (i) {
            case 0:
                SplashActivity.showImStartupErrorBridge(splashActivity);
                return;
            case 1:
                SplashActivity.runGateTimeoutBridge(splashActivity);
                return;
            default:
                splashActivity.completeGateTowardsMainIfLocalSessionReady();
                return;
        }
    }
}
