/*
 * When its dialog is dismissed, clears ApkUpdateManager's shared install listener.
 */
package app.chat.export;

import android.content.DialogInterface;

public final class ClearPendingListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ApkUpdateManager.installListener = null;
    }
}
