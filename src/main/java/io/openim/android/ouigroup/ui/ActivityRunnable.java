/*
 * Defers a call to a static refresh or task method. The kind picks the method, and target is cast
 * to that method's receiver type when run executes.
 */
package io.openim.android.ouigroup.ui;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                GroupAvatarActivityCallback.refreshGroupInfo((GroupAvatarActivityCallback) obj);
                return;
            // Every kind other than 0 ends here, so target must then be a GroupMaterialActivity.
            default:
                GroupMaterialActivity.runDeferredTask((GroupMaterialActivity) obj);
                return;
        }
    }
}
