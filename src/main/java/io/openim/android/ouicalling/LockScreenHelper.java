/*
 * Holds one static call that flags the given LockPushActivity through the platform's
 * setShowWhenLocked.
 */
package io.openim.android.ouicalling;

// 允许页面在锁屏之上显示
final public class LockScreenHelper {
    public static void showWhenLocked(LockPushActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
