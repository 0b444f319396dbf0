/*
 * Long-press handler for a favorite row. Every kind shows the activity's long-press menu, anchored
 * to the pressed view and holding the bound item.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/** 收藏列表长按。 */
public final class FavoriteItemLongClick
    implements View.OnLongClickListener {
  public final int kind;
  public final MessageFavoriteListActivity.FavoriteAdapter handler;
  public final MessageFavoriteItemVo item;

  public FavoriteItemLongClick(
      MessageFavoriteListActivity.FavoriteAdapter handler,
      MessageFavoriteItemVo item,
      int kind) {
    this.kind = kind;
    this.handler = handler;
    this.item = item;
  }

  @Override
  public boolean onLongClick(View v) {
    // Returning true consumes the long press, so Android does not also deliver a click to the view
    // when the press ends.
    switch (kind) {
      case 0:
        {
          handler.activity.showLongPressMenu(v, item);
          return true;
        }
      default:
        {
          handler.activity.showLongPressMenu(v, item);
          return true;
        }
    }
  }
}
