/*
 * Click handler for the Delete item of a favourite's popup menu. For kind 1, the popup closes
 * before anything else, even when nothing is deleted afterwards; any other kind does nothing.
 */
package app.moments;

import android.view.View;
import android.widget.PopupWindow;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import java.util.Collections;

/**
 * A favourite's long-press menu item; kind selects it. Only the kind the app sets is here: 1,
 * Delete (the menu closes; a favourite with an id is deleted).
 */
public final class MenuItemDeleteAction implements View.OnClickListener {
    public final MessageFavoriteListActivity activity;
    public final PopupWindow popup;
    public final int kind;
    public final MessageFavoriteItemVo item;

    public MenuItemDeleteAction(MessageFavoriteListActivity activity, PopupWindow popup, int kind, MessageFavoriteItemVo item) {
        this.activity = activity;
        this.popup = popup;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                popup.dismiss();
                // A null item, or a null favourite id, skips the delete; the popup has already
                // been dismissed either way.
                if (item != null && item.getFavoriteId() != null) {
                    // deleteFavorites takes a list, so the single item is wrapped in an immutable
                    // one-element list.
                    activity.deleteFavorites(Collections.singletonList(item));
                }
                return;
        }
    }
}
