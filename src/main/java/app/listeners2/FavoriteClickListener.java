/*
 * Toggles the selection of one favorite item when its view in the FavoriteAdapter list is clicked,
 * reaching the screen through the adapter's activity field. The listener holds the adapter, the
 * item and an int that picks a branch, and both branches call toggleSelection on the same item.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MessageFavoriteListActivity.FavoriteAdapter holder;
    public final MessageFavoriteItemVo item;
    /**
     * Despite its name this only picks the switch branch in onClick, and every value gives the
     * same toggle.
     */
    public final int position;

    public FavoriteClickListener(MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter, MessageFavoriteItemVo messageFavoriteItemVo, int i) {
        this.position = i;
        this.holder = favoriteListAdapter;
        this.item = messageFavoriteItemVo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter = this.holder;
                MessageFavoriteListActivity messageFavoriteListActivity = favoriteListAdapter.activity;
                MessageFavoriteItemVo messageFavoriteItemVo = this.item;
                // No adapter notify call is made here, unlike in FavoriteToggleListener.
                messageFavoriteListActivity.toggleSelection(messageFavoriteItemVo);
                return;
            default:
                MessageFavoriteListActivity.FavoriteAdapter favoriteListAdapter2 = this.holder;
                MessageFavoriteListActivity messageFavoriteListActivity2 = favoriteListAdapter2.activity;
                MessageFavoriteItemVo messageFavoriteItemVo2 = this.item;
                messageFavoriteListActivity2.toggleSelection(messageFavoriteItemVo2);
                return;
        }
    }
}
