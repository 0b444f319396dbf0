/*
 * Wraps an OkHttp call so that cancelling the reactive subscription cancels the HTTP request.
 */
package io.openim.android.ouicore.utils;

import io.reactivex.functions.Cancellable;

import okhttp3.Call;

/**
 * Used where a Cancellable is expected; cancel delegates straight to the held call, so cancelling
 * twice simply calls Call.cancel twice.
 */
public final class DownloadCanceller implements Cancellable {
    public final Call call;

    public DownloadCanceller(Call call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        this.call.cancel();
    }
}
