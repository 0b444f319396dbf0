// Stand-in for the IM SDK (io.openim.android.sdk), not served by any registry here.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.utils.CommonUtil;
import open_im_sdk_callback.UploadLogProgress;

/** Hands upload progress to the caller's progress listener on the main thread. */
public final class _PutFileCallback {
    private final UploadLogProgress listener;

    public _PutFileCallback(UploadLogProgress listener) {
        this.listener = listener;
    }

    public void onProgress(long current, long size) {
        if (listener != null) {
            CommonUtil.runMainThread(() -> listener.onProgress(current, size));
        }
    }

    /** A finished step of the upload named by the text: reported as full progress. */
    public static void g(_PutFileCallback l, String step) {
        if (l.listener != null) {
            l.listener.onProgress(1, 1);
        }
    }
}
