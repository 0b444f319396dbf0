/*
 * Handles a tap on one favorites card: in selection mode it toggles the item's selection in the
 * owning activity and redraws that card, otherwise it forwards the item to the activity's item
 * handler.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/**
 * 收藏列表卡片的点击处理：多选态切换勾选，否则交给 {@code onItemClicked}。
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final MessageFavoriteListActivity.GridAdapter adapter;
    /**
     * True makes a tap toggle selection instead of opening the item; the value is fixed when the
     * listener is created.
     */
    public final boolean remove;
    public final MessageFavoriteItemVo item;
    public final int position;

    public FavoriteItemClickListener(MessageFavoriteListActivity.GridAdapter adapter, boolean remove, MessageFavoriteItemVo item, int position) {
        this.adapter = adapter;
        this.remove = remove;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View ignored) {
        if (remove) {
            adapter.activity.toggleSelection(item);
            // Only this position is rebound so the new checked state shows; position is the index
            // captured when the listener was created.
            adapter.notifyItemChanged(position);
        } else {
            adapter.activity.onItemClicked(item);
        }
    }
}
