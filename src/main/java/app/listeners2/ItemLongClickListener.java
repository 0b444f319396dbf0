/*
 * Long-press listener whose int picks the target's class: kinds 0 and 1 open the favorites
 * long-press menu for the stored item, and any other kind passes the target, the stored Emoji and
 * the view to a static method of EmojiImageView and returns whatever it returns.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.internal.EmojiImageView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Order is kind, target, argument; the argument is the favorite item or Emoji the chosen
     * branch needs.
     */
    public ItemLongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object obj = this.argument;
        switch (this.kind) {
            case 0:
                MessageFavoriteListActivity.FavoriteListAdapter favoriteListAdapter = (MessageFavoriteListActivity.FavoriteListAdapter) this.target;
                favoriteListAdapter.activity.showLongPressMenu(view, (MessageFavoriteItemVo) obj);
                // Returning true consumes the long press so no click follows it.
                return true;
            case 1:
                MessageFavoriteListActivity.FavoriteListAdapter favoriteListAdapter2 = (MessageFavoriteListActivity.FavoriteListAdapter) this.target;
                favoriteListAdapter2.activity.showLongPressMenu(view, (MessageFavoriteItemVo) obj);
                return true;
            default:
                return EmojiImageView.c((EmojiImageView) this.target, (Emoji) obj, view);
        }
    }
}
