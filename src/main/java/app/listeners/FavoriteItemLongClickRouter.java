/*
 * Long-press listener for favorite items. It reaches MessageFavoriteListActivity through either of
 * its two adapters and opens the long-press menu for the pressed view and item. Kind 0 expects a
 * FavoriteAdapter and any other kind expects a GridAdapter; both branches call the same menu
 * method.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

public final class FavoriteItemLongClickRouter implements View.OnLongClickListener {
    public final int kind;
    public final MessageFavoriteItemVo item;
    public final RecyclerView.Adapter adapter;

    public FavoriteItemLongClickRouter(RecyclerView.Adapter adapter, MessageFavoriteItemVo item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        MessageFavoriteItemVo item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        // The adapter's concrete type must match kind, otherwise the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                MessageFavoriteListActivity.FavoriteAdapter favoriteAdapter = (MessageFavoriteListActivity.FavoriteAdapter) adapter;
                favoriteAdapter.activity.showLongPressMenu(view, item);
                // Returning true in both branches consumes the press, so the view does not also
                // deliver a click.
                return true;
            default:
                ((MessageFavoriteListActivity.GridAdapter) adapter).activity.showLongPressMenu(view, item);
                return true;
        }
    }
}
