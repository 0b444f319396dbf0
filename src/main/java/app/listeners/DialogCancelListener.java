/*
 * Dialog cancel listener with two modes. Selector 0 runs the wrapped Runnable if it is non-null.
 * Any other selector treats the target as a download cancellation and cancels it. A
 * DownloadFileConsumer holding the same object then sees isCancelled and deletes the partial file.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.user.MessageFavoriteDetailActivity;
import com.google.gson.Gson;

import io.openim.android.ouicore.utils.Common;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int selector;
    public final Object target;

    public DialogCancelListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                // A null target is allowed here and cancelling does nothing.
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                // This branch has no null check, so the target must be set for any non-zero
                // selector.
                Common.DownloadCancellation downloadCancellation = (Common.DownloadCancellation) target;
                Gson gson = MessageFavoriteDetailActivity.gson;
                downloadCancellation.cancel();
        }
    }
}
