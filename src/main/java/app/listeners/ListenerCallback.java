/*
 * One callback class used in two unrelated places, where owner, key and count are read differently
 * by each. As an RxJava Consumer it reports a failed favourites request to the owning activity. As
 * a ChangeListener it passes conversation diffs, together with its key and count, to a static
 * handler on the owning fragment. owner must be the type the interface in use expects.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouiconversation.ui.fragment.ConversationListFragment;

import app.conversation.ChangeListener;
import app.conversation.ConversationDiff;
import io.reactivex.functions.Consumer;

// ==========================================================================================
// 通用回调
// ==========================================================================================
public final class ListenerCallback
        implements Consumer,
        ChangeListener {
    public final Object owner;
    public final int key;
    public final int count;

    public ListenerCallback(int key, int count, Object owner) {
        this.owner = owner;
        this.key = key;
        this.count = count;
    }

    // 请求失败：仅当仍是当前请求时标记失败并刷新列表
    @Override
    public final void accept(Object obj) {
        // Used as a Consumer, owner has to be the favourites activity, or the cast throws.
        MessageFavoriteListActivity activity = (MessageFavoriteListActivity) owner;
        // key is the id of the request this callback was made for; if a newer request has since
        // set requestId (say 3 versus 4), the stale failure is ignored.
        if (key == activity.requestId) {
            activity.loading = false;
            activity.loadFailed = true;
            // A count of 1 or less still marks the failure and rebuilds the rows, but shows no
            // network toast.
            if (count > 1) {
                activity.toast(activity.getString(R.string.network_unavailable_tips));
            }
            activity.rebuildRows();
        }
    }

    @Override
    public final void onConversationChanged(ConversationDiff diff, ConversationDiff diff2, int size) {
        // Nothing is interpreted here; key and count go to the fragment handler unchanged.
        ConversationListFragment.handleConversationChange((ConversationListFragment) owner, key, count, diff, diff2, size);
    }
}
