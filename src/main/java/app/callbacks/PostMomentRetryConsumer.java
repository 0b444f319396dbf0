/*
 * Retries publishing a moment when the stream reports an error, calling publishMoment again with
 * the values captured at construction. Every failure leads to the same retry, whatever the error
 * is.
 */
package app.callbacks;

import com.lorvovo.chat.ui.moments.PostMomentActivity;

import java.util.List;

public final class PostMomentRetryConsumer implements io.reactivex.functions.Consumer {

    private final PostMomentActivity activity;

    private final String content;

    private final List attachments;

    private final String title;

    private final int privacy;

    private final int[] selection;

    public PostMomentRetryConsumer(PostMomentActivity activity, String content,
                                   List<String> imageUrls, String nickname, int mediaType, int[] privacyHolder) {
        this.activity = activity;
        this.content = content;
        this.attachments = imageUrls;
        this.title = nickname;
        this.privacy = mediaType;
        this.selection = privacyHolder;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        // The arguments go in the order privacy, content, title, null, attachments, selection. The
        // constructor's mediaType and nickname arrive here as privacy and title.
        this.activity.publishMoment(this.privacy, this.content, this.title, null, this.attachments, this.selection);
    }
}
