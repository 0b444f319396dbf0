/*
 * Runs one SplashActivity gate step as a Runnable. Kind 0 runs the login-after-invalid-IM bridge,
 * kind 1 the fast resume to main. Any other kind completes the gate toward login after an invalid
 * IM session.
 */
package app.callbacks;

import com.lorvovo.chat.SplashActivity;

/** Runs one of several SplashActivity steps, chosen by kind. */
public final class SplashGateTask implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashGateTask(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        // Any kind above 1 falls to the default branch, which calls the instance method directly
        // instead of a static bridge.
        switch (i) {
            case 0:
                SplashActivity.runLoginAfterImInvalidBridge(splashActivity);
                return;
            case 1:
                SplashActivity.fastResumeToMainBridge(splashActivity);
                return;
            default:
                splashActivity.completeGateTowardsLoginAfterImInvalid();
                return;
        }
    }
}
