/*
 * Defers a call that carries one boolean: kind 0 hands the flag to
 * SplashActivity.refreshHostResultBridge with the target as a SplashActivity, and every other kind
 * passes the target and flag to _ConversationListener.b.
 */
package app.callbacks;

import com.lorvovo.chat.SplashActivity;

import io.openim.android.sdk.listener._ConversationListener;

public final class BooleanTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanTask(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        // The target's runtime type must match the kind, because each branch casts it and a
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                SplashActivity.refreshHostResultBridge((SplashActivity) target, flag);
                return;
            default:
                _ConversationListener.b((_ConversationListener) target, flag);
                return;
        }
    }
}
