/*
 * Runs one of three deferred actions on the stored activity when it is posted or executed; the
 * kind given at construction chooses the action.
 */
package io.openim.android.ouiconversation.ui;

import io.openim.android.ouicore.base.BaseActivity;

public final class BaseActivityRunnable implements Runnable {

    public final int kind;
    public final BaseActivity owner;

    public BaseActivityRunnable(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 cancels waiting and kind 1 runs the pending task, both on a ChatActivity owner.
        // Any other kind runs the shoot task, which needs the owner to be a ShootActivity.
        switch (kind) {
            case 0:
                ((ChatActivity) owner).cancelWaiting();
                break;
            case 1:
                ChatActivity.runPendingTask((ChatActivity) owner);
                break;
            default:
                ShootActivity.runShootTask((ShootActivity) owner);
                break;
        }
    }
}
