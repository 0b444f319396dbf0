/*
 * Opens the favorites long-press menu for one item from a GridAdapter cell, passing the pressed
 * view along.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final MessageFavoriteListActivity.GridAdapter adapter;
    public final MessageFavoriteItemVo item;

    public FavoriteLongClickListener(MessageFavoriteListActivity.GridAdapter gridAdapter, MessageFavoriteItemVo messageFavoriteItemVo) {
        this.adapter = gridAdapter;
        this.item = messageFavoriteItemVo;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.activity.showLongPressMenu(view, this.item);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click for it.
        return true;
    }
}
