/*
 * Bridges the native send-message callback to an upload-progress listener. Progress and success
 * are re-posted to the main thread, errors go through CommonUtil.returnError, and every event is
 * ignored when the listener is null.
 */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.utils.CommonUtil;

import open_im_sdk_callback.SendMsgCallBack;

public final class _FileUploadProgressListener implements SendMsgCallBack {

    private final OnFileUploadProgressListener base;

    public _FileUploadProgressListener(final OnFileUploadProgressListener value) {
        this.base = value;
    }

    @Override
    public void onError(final int errCode, final String errMsg) {
        if (this.base != null) {
            CommonUtil.returnError(this.base, errCode, errMsg);
        }
    }

    @Override
    public void onProgress(final long progress) {
        if (this.base != null) {
            CommonUtil.runMainThread(() -> this.base.onProgress(progress));
        }
    }

    @Override
    public void onSuccess(final String serverMsgID) {
        if (this.base != null) {
            CommonUtil.runMainThread(() -> this.base.onSuccess(serverMsgID));
        }
    }

    /** Hands the server message id to the listener (used as a deferred main-thread step). */
    public static void b(_FileUploadProgressListener l, String serverMsgID) {
        // Invokes onSuccess on the calling thread, without the main-thread hop or the null check
        // that the instance onSuccess makes.
        l.base.onSuccess(serverMsgID);
    }
}
