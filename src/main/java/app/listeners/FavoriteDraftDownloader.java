/*
 * Serves one of two Rx roles depending on the constructor. Built from a Context, position, URI
 * string and name, it is a SingleOnSubscribe that downloads a FavoriteChatDraft and emits either
 * the draft or the download's exception. Built from a ContentResolver, Uri, position and
 * AtomicBoolean, it is a Function that passes those values plus the incoming Boolean to
 * MediaStoreDownload.publishDownload. Calling the role that does not match the constructor fails
 * at its casts.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import io.openim.android.ouicore.entity.FavoriteChatDraft;
import io.openim.android.ouicore.utils.MediaStoreDownload;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 依构造方式不同，下载收藏的聊天草稿，或将标志值交给 MediaStoreDownload 处理。
 */
public final class FavoriteDraftDownloader implements SingleOnSubscribe, io.reactivex.functions.Function {

    /**
     * Object, Comparable and Serializable are wide enough for both constructors: Context or
     * ContentResolver, String or Uri, and String or AtomicBoolean.
     */
    public final Object context;
    public final Comparable uri;
    public final int position;
    public final Serializable name;

    public FavoriteDraftDownloader(ContentResolver resolver, Uri uri, int position, AtomicBoolean flag) {
        this.context = resolver;
        this.uri = uri;
        this.position = position;
        this.name = flag;
    }

    public FavoriteDraftDownloader(Context context, int position, String uri, String name) {
        this.context = context;
        this.position = position;
        this.uri = uri;
        this.name = name;
    }

    public final void subscribe(SingleEmitter emitter) {
        Context ctx = (Context) context;
        String draftUri = (String) uri;
        String draftName = (String) name;
        try {
            FavoriteChatDraft draft = FavoriteChatDraft.download(ctx, position, draftUri, draftName);
            // A disposed subscriber will not take the result, so the draft is discarded rather
            // than emitted.
            if (emitter.isDisposed()) {
                draft.discard();
            } else {
                // A null draft is reported as an error, never as a success; the emitter delivers
                // at most one result.
                emitter.onSuccess(draft);
            }
        } catch (Exception e) {
            // Any exception from the download is passed to the emitter instead of propagating.
            emitter.onError(e);
        }
    }

    @Override
    public Object apply(Object target) throws Exception {
        ContentResolver resolver = (ContentResolver) context;
        Uri uriVal = (Uri) uri;
        AtomicBoolean flag = (AtomicBoolean) name;
        Boolean value = (Boolean) target;
        return MediaStoreDownload.publishDownload(resolver, uriVal, position, flag, value);
    }
}
