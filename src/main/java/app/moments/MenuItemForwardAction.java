/*
 * Click handler for the Forward item of a favourite's popup menu. For kind 2, it dismisses the
 * popup and then hands the item to forwardItems; any other kind does nothing.
 */
package app.moments;

import android.view.View;
import android.widget.PopupWindow;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import java.util.Collections;

/**
 * A favourite's long-press menu item; kind selects it. Only the kind the app sets is here: 2,
 * Forward (the menu closes and the favourite is forwarded on its own).
 */
public final class MenuItemForwardAction implements View.OnClickListener {
    public final MessageFavoriteListActivity activity;
    public final PopupWindow popup;
    public final int kind;
    public final MessageFavoriteItemVo item;

    public MenuItemForwardAction(MessageFavoriteListActivity activity, PopupWindow popup, int kind, MessageFavoriteItemVo item) {
        this.activity = activity;
        this.popup = popup;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                popup.dismiss();
                // The item goes in an immutable one-element list from Collections.singletonList,
                // with false as the second argument. No id check is made here, unlike Delete.
                activity.forwardItems(Collections.singletonList(item), false);
                return;
        }
    }
}
