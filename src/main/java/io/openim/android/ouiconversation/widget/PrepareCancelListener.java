/*
 * Hands a dialog's cancel event straight to RemoteMediaShare.onPrepareCancelled, keeping no state
 * of its own.
 */
package io.openim.android.ouiconversation.widget;

import android.content.DialogInterface;

public final class PrepareCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RemoteMediaShare.onPrepareCancelled(dialogInterface);
    }
}
