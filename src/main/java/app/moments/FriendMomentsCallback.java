/*
 * Routes callbacks from the friend moments screen to FriendMomentsActivity. Likes go to likeMoment
 * and item actions open the comment bar. Errors received through accept are posted to the UI
 * thread by a runnable chosen by type.
 */
package app.moments;

import com.lorvovo.chat.ui.main.SwitchRunnable;
import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import io.reactivex.functions.Consumer;

/** FriendMomentsActivity 的回调，按 type 分派。 */
public final class FriendMomentsCallback implements MomentsAdapter.LikeListener,
        MomentsAdapter.ItemActionListener, Consumer {
    private static final int TYPE_H = 2;

    public final FriendMomentsActivity activity;
    public final int type;

    public FriendMomentsCallback(FriendMomentsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onLike(int position, MomentItem item) {
        activity.likeMoment(item);
    }

    @Override public void accept(Object value) {
        switch (type) {
            // Type 2 uses FriendMomentsErrorRunnable; every other type uses SwitchRunnable with
            // first argument 2. Both get the same throwable.
            case TYPE_H: { Throwable t = (Throwable) value;
                activity.runOnUiThread(new FriendMomentsErrorRunnable(activity, t, 0)); return; }
            default: { Throwable t = (Throwable) value;
                activity.runOnUiThread(new SwitchRunnable(2, activity, t)); return; }
        }
    }

    @Override
    public void onAction(int position, MomentItem item) {
        activity.showCommentBar(position, item, null);
    }

}
