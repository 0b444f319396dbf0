package app.moments;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;

/**
 * Adapts MomentsAdapter row events to a FriendMomentsActivity. A favourite tap toggles the like
 * for the row position and item, and a comment tap opens the comment bar with the position, item
 * and comment; both are delegated without checks.
 */
public final class FriendCommentListener implements MomentsAdapter.FavoriteListener, MomentsAdapter.CommentListener {
    public final FriendMomentsActivity activity;

    public FriendCommentListener(FriendMomentsActivity friendMomentsActivity) {
        this.activity = friendMomentsActivity;
    }

    @Override
    public final void onFavorite(int i, MomentItem momentItem) {
        // The adapter position travels with the item; MomentUpdateRunnable later checks such a
        // position against the adapter's item count before refreshing a row.
        this.activity.toggleLike(i, momentItem);
    }

    @Override
    public final void onCommentClick(int i, MomentItem momentItem, MomentCommentVo momentCommentVo) {
        this.activity.showCommentBar(i, momentItem, momentCommentVo);
    }
}
