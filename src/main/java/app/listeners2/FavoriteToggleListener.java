/*
 * Handles a click on a favorite item in the GridAdapter: with the selected flag set it toggles the
 * item's selection and redraws that cell, otherwise it opens the item through the screen's
 * onItemClicked.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final MessageFavoriteListActivity.GridAdapter adapter;
    public final MessageFavoriteItemVo item;
    public final int position;
    /**
     * Fixed at construction, so the branch reflects the state when the listener was bound, not at
     * click time.
     */
    public final boolean selected;

    public FavoriteToggleListener(MessageFavoriteListActivity.GridAdapter gridAdapter, boolean z, MessageFavoriteItemVo messageFavoriteItemVo, int i) {
        this.adapter = gridAdapter;
        this.selected = z;
        this.item = messageFavoriteItemVo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MessageFavoriteListActivity.GridAdapter gridAdapter = this.adapter;
        MessageFavoriteListActivity messageFavoriteListActivity = gridAdapter.activity;
        boolean z = this.selected;
        MessageFavoriteItemVo messageFavoriteItemVo = this.item;
        if (z) {
            messageFavoriteListActivity.toggleSelection(messageFavoriteItemVo);
            // Redraws only the cell at the stored position so its look matches the new selection;
            // that position is the one captured at bind time.
            gridAdapter.notifyItemChanged(this.position);
            return;
        }
        messageFavoriteListActivity.onItemClicked(messageFavoriteItemVo);
    }
}
