/*
 * Handles the result of one request in a batch of favorite deletions. A successful result removes
 * its item from the activity list and refreshes the adapter, and a counter shared across the batch
 * detects the last response.
 */
package app.listeners;

import android.widget.Toast;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

/**
 * 批量删除收藏回调：成功时移除条目，全部请求返回后结束等待并提示。
 */
public final class FavoriteDeleteConsumer implements io.reactivex.functions.Consumer {

    public final MessageFavoriteListActivity activity;
    public final MessageFavoriteItemVo item;
    /**
     * A one-element array, so every consumer of a batch increments the same count.
     */
    public final int[] counter;
    public final int total;

    public FavoriteDeleteConsumer(MessageFavoriteListActivity activity, MessageFavoriteItemVo item, int[] counter, int total) {
        this.activity = activity;
        this.item = item;
        this.counter = counter;
        this.total = total;
    }

    @Override
    public void accept(Object value) {
        AppApiResult result = (AppApiResult) value;
        if (result != null && result.isSuccess()) {
            activity.items.remove(item);
            activity.favoriteAdapter.notifyDataSetChanged();
        }
        // Failures and nulls count too, so with total 3 the third response of any kind ends the
        // wait, leaves selection mode and shows delete_success.
        if (++counter[0] >= total) {
            activity.cancelWaiting();
            activity.exitSelectionMode();
            Toast.makeText(activity, activity.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
        }
    }
}
