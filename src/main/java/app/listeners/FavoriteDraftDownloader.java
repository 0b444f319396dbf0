package app.listeners;

import android.content.Context;

import io.openim.android.ouicore.entity.FavoriteChatDraft;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.Serializable;

/**
 * 下载收藏的聊天草稿。
 */
public final class FavoriteDraftDownloader implements SingleOnSubscribe {

    /**
     * The fields are typed loosely because each constructor stores different types in them. Each
     * method casts them back to one constructor's set.
     */
    public final Object context;
    public final Comparable uri;
    public final int position;
    public final Serializable name;

    public FavoriteDraftDownloader(Context context, int position, String uri, String name) {
        this.context = context;
        this.position = position;
        this.uri = uri;
        this.name = name;
    }

    /**
     * This works only on objects built with the Context constructor; otherwise the casts fail.
     */
    public final void subscribe(SingleEmitter emitter) {
        Context ctx = (Context) context;
        String draftUri = (String) uri;
        String draftName = (String) name;
        try {
            FavoriteChatDraft draft = FavoriteChatDraft.download(ctx, position, draftUri, draftName);
            // If the emitter was disposed during the download, the draft is discarded instead of
            // delivered.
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
}
