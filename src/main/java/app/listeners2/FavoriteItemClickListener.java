/*
 * Toggles the selection of one favorite item when a view bound by FavoriteAdapter is clicked,
 * going through the adapter's activity to call toggleSelection with the stored item. The int given
 * to the constructor picks one of three branches that all make the same call, so its value does
 * not change the result.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteItemClickListener implements View.OnClickListener {
    /**
     * Constructor order is adapter, item, kind; unlike ActivityClickListener, the kind comes last.
     */
    public final int kind;
    /**
     * The adapter is only used to reach its activity field; no notify call follows the toggle.
     */
    public final MessageFavoriteListActivity.FavoriteAdapter holder;
    /**
     * The item is fixed when the listener is built, so a view that is bound to another item needs
     * a new listener or it keeps toggling the old one.
     */
    public final MessageFavoriteItemVo item;

    public FavoriteItemClickListener(MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter, MessageFavoriteItemVo messageFavoriteItemVo, int i) {
        this.kind = i;
        this.holder = favoriteListAdapter;
        this.item = messageFavoriteItemVo;
    }

    @Override
    public final void onClick(View view) {
        // Every kind toggles the selection of the clicked item.
        switch (this.kind) {
            case 0:
                MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter = this.holder;
                MessageFavoriteListActivity messageFavoriteListActivity = favoriteListAdapter.activity;
                MessageFavoriteItemVo messageFavoriteItemVo = this.item;
                messageFavoriteListActivity.toggleSelection(messageFavoriteItemVo);
                return;
            case 1:
                MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter2 = this.holder;
                MessageFavoriteListActivity messageFavoriteListActivity2 = favoriteListAdapter2.activity;
                MessageFavoriteItemVo messageFavoriteItemVo2 = this.item;
                messageFavoriteListActivity2.toggleSelection(messageFavoriteItemVo2);
                return;
            default:
                MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter3 = this.holder;
                MessageFavoriteListActivity messageFavoriteListActivity3 = favoriteListAdapter3.activity;
                MessageFavoriteItemVo messageFavoriteItemVo3 = this.item;
                messageFavoriteListActivity3.toggleSelection(messageFavoriteItemVo3);
                return;
        }
    }
}
