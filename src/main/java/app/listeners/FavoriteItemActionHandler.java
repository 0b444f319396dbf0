/*
 * Click listener for a favorites row that forwards the bound item to the
 * MessageFavoriteListActivity reached through the adapter. Kind 0 opens the item through
 * onItemClicked and any other kind toggles its selection, so the same item can be wired to two
 * views with different effects.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteItemActionHandler implements View.OnClickListener {
    public final int kind;
    public final MessageFavoriteListActivity.FavoriteAdapter holder;
    public final MessageFavoriteItemVo item;

    public FavoriteItemActionHandler(MessageFavoriteListActivity.FavoriteAdapter holder, MessageFavoriteItemVo item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MessageFavoriteItemVo item = this.item;
        MessageFavoriteListActivity.FavoriteAdapter holder = this.holder;
        switch (kind) {
            case 0:
                // The adapter's activity field is read at click time, not captured at
                // construction.
                holder.activity.onItemClicked(item);
                break;
            default:
                holder.activity.toggleSelection(item);
                break;
        }
    }
}
