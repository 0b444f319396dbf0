/*
 * Rx consumer that routes an asynchronous result back to one of two activities on the UI thread.
 * The position and data it needs are captured when the handler is built, so the result can be tied
 * to the row it was requested for.
 */
package app.moments;

import com.lorvovo.chat.ui.moments.FriendMomentsActivity;
import com.lorvovo.chat.ui.moments.MyCollectionActivity;

import io.openim.android.ouicore.base.BaseActivity;


import tasks.MomentsActivityRunnable;
import io.reactivex.functions.Consumer;

/**
 * 朋友动态、收藏与个人详情的异步结果回调
 */
public final class FriendFavoriteHandler implements Consumer {
    /**
     * Kind 0 sends a Boolean result for a MomentItem to FriendMomentsActivity. Other kinds send a
     * MomentRecord to MyCollectionActivity with mode 3.
     */
    public final BaseActivity activity;
    public final Object data;
    public final int kind;
    public final int position;

    /**
     * This constructor always sets kind to 0, so it only ever builds the FriendMomentsActivity
     * path.
     */
    public FriendFavoriteHandler(int position, FriendMomentsActivity friendMomentsActivity, MomentItem item) {
        this.kind = 0;
        this.activity = friendMomentsActivity;
        this.data = item;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object data = this.data;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                FriendMomentsActivity friendMomentsActivity = (FriendMomentsActivity) baseActivity;
                friendMomentsActivity.getClass();
                // On this path obj must be a Boolean; MomentUpdateRunnable gets the item, that
                // result and the position, with mode 0.
                friendMomentsActivity.runOnUiThread(new MomentUpdateRunnable(friendMomentsActivity, (MomentItem) data, (Boolean) obj, this.position, 0));
                return;
            default:
                // Any nonzero kind assumes activity is a MyCollectionActivity and data is a
                // MomentRecord, and it ignores the incoming obj.
                MyCollectionActivity myCollectionActivity = (MyCollectionActivity) baseActivity;
                MomentRecord momentRecord = (MomentRecord) data;
                myCollectionActivity.getClass();
                myCollectionActivity.runOnUiThread(new MomentsActivityRunnable(myCollectionActivity, this.position, momentRecord, 3));
                return;
        }
    }

    /**
     * General constructor: a caller passing a nonzero kind must supply a MyCollectionActivity and
     * a MomentRecord, or the casts in accept fail.
     */
    public FriendFavoriteHandler(BaseActivity baseActivity, int position, Object obj, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.position = position;
        this.data = obj;
    }
}
