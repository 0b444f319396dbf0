/*
 * Routes a dialog's cancel event to one of two static handlers, chosen by the int fixed at
 * construction. Type 0 casts the target to ProgressDialog and calls the TXTView handler. Any other
 * value casts it to Common.DownloadCancellation and calls MediaPreviewOverlay. The target's class
 * must match the type, or the cast throws ClassCastException.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.DialogInterface;

import io.openim.android.ouiconversation.widget.MediaPreviewOverlay;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.ProgressDialog;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    // selects which cancel handler onCancel calls
    public final int type;
    public final Object target;

    public DownloadCancelListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                MessageViewHolder.TXTView.onProgressDialogCancel((ProgressDialog) target, dialogInterface);
                return;
            default:
                // The cancelled dialog interface is passed on unchanged, along with the cast
                // target.
                MediaPreviewOverlay.cancelDownloadOnDismiss((Common.DownloadCancellation) target, dialogInterface);
                return;
        }
    }
}
