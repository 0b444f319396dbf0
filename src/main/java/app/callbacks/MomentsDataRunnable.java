/*
 * Runnable that applies loaded data to a screen or callback, with kind choosing the action. Kind 0
 * appends comments to MomentDetailActivity and rebuilds its lists. Kind 1 passes a
 * MomentsListResult to MomentsActivity.onMomentsLoaded. Any other kind reports a failure, with a
 * String message, to a GroupSearchHelper.SearchCallback. The shown callers post it with
 * runOnUiThread.
 */
package app.callbacks;

import com.lorvovo.chat.api.moment.MomentsListResult;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;
import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.search.GroupSearchHelper;

import java.util.List;

public final class MomentsDataRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final int position;

    public MomentsDataRunnable(Object target, int position, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.data = data;
    }

    /**
     * Shortcut for kind 0 with the detail activity and its page of comments.
     */
    public MomentsDataRunnable(int position, MomentDetailActivity target, List data) {
        this(target, position, data, 0);
    }

    @Override
    public void run() {
        int kind = this.kind;
        int position = this.position;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 0:
                MomentDetailActivity activity = (MomentDetailActivity) target;
                List list = (List) data;
                // Cleared before the emptiness check, so a null or empty page still resets the
                // flag while leaving comments and lists untouched.
                activity.commentsRequested = false;
                if (list != null && !list.isEmpty()) {
                    activity.comments.addAll(list);
                    list.size();
                    activity.buildCommentLists();
                    activity.refreshCommentList();
                }
                break;
            case 1:
                MomentsActivity.onMomentsLoaded((MomentsActivity) target, position, (MomentsListResult) data);
                break;
            default:
                ((GroupSearchHelper.SearchCallback) target).onFailure(position, (String) data);
                break;
        }
    }
}
