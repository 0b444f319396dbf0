/*
 * Downloads a URL straight into a new MediaStore entry and publishes that entry only when the
 * download reports success. Each subscription inserts its own row from values, streams into it
 * through Common.downloadFile, then calls publishDownload. A per-subscription flag tells the final
 * cleanup whether to delete the row. For categories without scoped media columns, the cleanup also
 * deletes a leftover legacy file.
 */
package io.openim.android.ouicore.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import androidx.annotation.Nullable;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaStoreDownload {
    private MediaStoreDownload() {
    }

    public static Observable<Boolean> download(ContentResolver resolver, String sourceUrl,
                                           Uri collection, ContentValues values,
                                           int category, @Nullable String failureCleanupPath,
                                           Common.DownloadCancellation cancellation) {
        // Deferred so that the insert happens at subscription time, once per subscriber, rather
        // than when download is called.
        Callable<ObservableSource<Boolean>> callable = () -> {
            Uri targetUri = resolver.insert(collection, values);
            if (targetUri == null) {
                return Observable.error(new IOException("MediaStore insert returned null"));
            }
            AtomicBoolean published = new AtomicBoolean(false);
            Observable<Boolean> download = Common.downloadFile(sourceUrl, null, targetUri, cancellation)
                    .flatMap(downloaded -> publishDownload(resolver, targetUri, category, published,
                            downloaded));
            // 未成功发布时删除 MediaStore 条目及旧版存储下的残留文件
            Action cleanup = () -> {
                if (published.get()) {
                    return;
                }
                MediaStoreEntryLifecycle.deleteQuietly(resolver, targetUri);
                // The legacy file is removed only when the category lacks scoped columns and a
                // non-empty path was given.
                if (MediaStoreSavePolicy.supportsScopedMediaColumns(category)
                        || failureCleanupPath == null || failureCleanupPath.isEmpty()) {
                    return;
                }
                try {
                    File fallback = new File(failureCleanupPath);
                    if (fallback.exists() && !fallback.delete()) {
                        L.e("Unable to remove incomplete legacy download: "
                                + failureCleanupPath);
                    }
                } catch (RuntimeException e) {
                    L.e("Unable to remove incomplete legacy download: " + e.getMessage());
                }
            };
            // doFinally runs after completion, error or disposal, so cancelled and failed
            // downloads are cleaned up too; a published entry is left in place.
            return download.doFinally(cleanup);
        };
        return Observable.defer(callable).compose(N.bothIO());
    }

    public static Observable<Boolean> publishDownload(ContentResolver resolver, Uri targetUri,
                                          int category, AtomicBoolean published,
                                          Boolean downloaded) throws Exception {
        // A false or null result returns false without publishing, which leaves published unset so
        // the cleanup deletes the entry.
        if (!Boolean.TRUE.equals(downloaded)) {
            return Observable.just(Boolean.FALSE);
        }
        if (!MediaStoreEntryLifecycle.publish(resolver, targetUri, category)) {
            return Observable.error(new IOException("Unable to publish MediaStore download"));
        }
        // Set only after publish succeeds; a publish failure becomes an IOException error, and the
        // entry is then deleted.
        published.set(true);
        return Observable.just(Boolean.TRUE);
    }
}
