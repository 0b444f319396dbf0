package io.openim.android.ouicore.utils;

import android.net.Uri;

import o9.i_2;
import o9.j_2;

/**
 * Holds the download arguments and passes them, with the emitter, to Common.runDownload on
 * subscribe.
 */
public final class DownloadOnSubscribe implements j_2 {
    public final Common.DownloadCancellation cancellation;
    public final String url;
    public final String fileName;
    public final Uri uri;

    public DownloadOnSubscribe(String url, String fileName, Uri uri, Common.DownloadCancellation cancellation) {
        this.cancellation = cancellation;
        this.url = url;
        this.fileName = fileName;
        this.uri = uri;
    }

    @Override
    public final void subscribe(i_2 emitter) {
        // The emitter must be a y9.c_2.a_2; any other i_2 throws ClassCastException here.
        Common.runDownload(this.cancellation, this.url, this.fileName, this.uri, (y9.c_2.a_2) emitter);
    }
}
