/*
 * Long-press listener that opens MessageFavoriteListActivity's long-press menu for the pressed
 * view and bound item, behaving exactly like FavoriteItemLongPressHandler.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteItemSelectHandler implements View.OnLongClickListener {
    public final MessageFavoriteListActivity.FavoriteAdapter holder;
    public final MessageFavoriteItemVo item;

    public FavoriteItemSelectHandler(MessageFavoriteListActivity.FavoriteAdapter holder, MessageFavoriteItemVo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.activity.showLongPressMenu(view, item);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
