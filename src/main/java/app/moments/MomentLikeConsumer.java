/*
 * Success callback of a favourite toggle on the moments feed. For kind 0, it closes the waiting
 * dialog, stores the returned state on the post and redraws only that post's row.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.MomentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Result of a moments feed toggle; kind selects it. Only the kind the app uses is here: 0, the
 * post's favourite state was toggled from its favourite button (the waiting state ends, the row
 * shows the new state).
 */
public final class MomentLikeConsumer implements Consumer<Object> {
    public final MomentsActivity activity;
    public final MomentItem post;
    public final int position;
    public final int kind;

    public MomentLikeConsumer(MomentsActivity activity, MomentItem post, int position, int kind) {
        this.activity = activity;
        this.post = post;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void accept(Object liked) {
        switch (kind) {
            case 0:
                activity.cancelWaiting();
                // Only Boolean.TRUE marks the post favourited; false, null or a result of any
                // other type clears the flag.
                post.favorited = Boolean.TRUE.equals(liked);
                // The position is the one captured when the request started.
                activity.adapter.notifyItemChanged(position);
                return;
        }
    }
}
