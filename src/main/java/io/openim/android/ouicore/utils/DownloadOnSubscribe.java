/*
 * Adapts a download into an RxJava Observable of Boolean by holding the url, file name, target Uri
 * and cancellation handle. It forwards them with the emitter to Common.runDownload each time the
 * Observable is subscribed, so the download itself and every emission happen inside that method.
 */
package io.openim.android.ouicore.utils;

import android.net.Uri;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DownloadOnSubscribe implements ObservableOnSubscribe<Boolean> {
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
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Each subscription starts its own run with the same arguments and the same cancellation
        // object.
        Common.runDownload(this.cancellation, this.url, this.fileName, this.uri, emitter);
    }
}
