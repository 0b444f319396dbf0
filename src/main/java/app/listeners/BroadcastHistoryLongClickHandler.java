/*
 * Long-press listener shared by two lists. Each instance carries an adapter, a row item and a
 * kind, and onLongClick casts both to the types that kind expects before handing the pressed view
 * on. Kind 0 routes to the favorites activity's long-press menu, and every other kind routes to
 * the broadcast history delete menu.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import io.openim.android.ouicontact.ui.GroupBroadcastHistoryAdapter;
import io.openim.android.ouicore.entity.GroupBroadcastRecord;

public final class BroadcastHistoryLongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public BroadcastHistoryLongClickHandler(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        // The adapter and item must match the kind; a favorites adapter paired with kind 1 fails
        // with ClassCastException at the cast.
        switch (kind) {
            case 0:
                MessageFavoriteListActivity.FavoriteAdapter favoriteAdapter = (MessageFavoriteListActivity.FavoriteAdapter) adapter;
                MessageFavoriteItemVo favoriteItem = (MessageFavoriteItemVo) item;
                favoriteAdapter.activity.showLongPressMenu(view, favoriteItem);
                // This branch always returns true, so the press is consumed; the default branch
                // instead returns whatever showDeleteMenu reports.
                return true;
            default:
                GroupBroadcastRecord record = (GroupBroadcastRecord) item;
                return GroupBroadcastHistoryAdapter.showDeleteMenu((GroupBroadcastHistoryAdapter) adapter, record, view);
        }
    }
}
