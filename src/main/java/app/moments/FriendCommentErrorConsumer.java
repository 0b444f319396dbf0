/*
 * Serves a FriendMomentsActivity in two roles. As an RxJava Consumer, it reposts a received
 * Throwable to the UI thread in a FriendMomentsErrorRunnable built with mode 1. As a comment
 * listener, it opens the activity's comment bar for the clicked position, item and comment.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import io.reactivex.functions.Consumer;

public final class FriendCommentErrorConsumer implements MomentsAdapter.CommentListener, Consumer {
    public final FriendMomentsActivity activity;

    public FriendCommentErrorConsumer(FriendMomentsActivity friendMomentsActivity) {
        this.activity = friendMomentsActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        FriendMomentsActivity activity = this.activity;
        activity.runOnUiThread(new FriendMomentsErrorRunnable(activity, th, 1));
    }

    @Override
    public final void onCommentClick(int i, MomentItem momentItem, MomentCommentVo momentCommentVo) {
        this.activity.showCommentBar(i, momentItem, momentCommentVo);
    }
}
