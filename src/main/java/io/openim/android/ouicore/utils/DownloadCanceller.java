package io.openim.android.ouicore.utils;

import pb.d_2;

import s9.b_2;

import tb.e_2;

/**
 * Forwards cancel() to the call given at construction.
 */
public final class DownloadCanceller implements b_2 {
    public final d_2 call;

    public DownloadCanceller(e_2 call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        this.call.cancel();
    }
}
