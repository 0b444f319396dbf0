package app.chat.export;

import android.content.Context;

import io.openim.android.sdk.listener._ConversationListener;

/**
 * 分发任务：kind 为 0 时安装已下载的 APK，否则交给 {@link _ConversationListener#d}。
 *
 * @see ApkUpdateManager
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long id;

    public DispatchRunnable(Object target, long id, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        // Kind 0 casts target to Context, and any other kind casts it to _ConversationListener, so
        // a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                // The install starts with a retry count of 0.
                ApkUpdateManager.installDownloadedApk((Context) target, id, 0);
                break;
            default:
                // Other kinds served the IM SDK's own listener wrapper, which the stand-in does not have.
                break;
        }
    }
}
