/*
 * Dialog cancel listener with two behaviours chosen by mode. Mode 0 treats the target as a
 * Runnable and runs it if it is not null. Any other mode casts the target to
 * Common.DownloadCancellation and passes it, with the dialog, to a static handler on
 * PreviewMediaActivity.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import io.openim.android.ouiconversation.ui.PreviewMediaActivity;
import io.openim.android.ouicore.utils.Common;

public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final int mode;
    public final Object target;

    @Override
    public void onCancel(DialogInterface di) {
        switch (mode) {
            case 0: {
                final Runnable callback = (Runnable) target;
                final int defaultCode = GeneralSettingsActivity.defaultCode;
                // With a null callback, cancelling does nothing in mode 0.
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            default: {
                PreviewMediaActivity.onDownloadCanceled((Common.DownloadCancellation) target, di);
                break;
            }
        }
    }

    public DialogCancelHandler(final Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }
}
