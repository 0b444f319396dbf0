/*
 * Click handler for a button on a favorite row. Every kind calls toggleSelection on the adapter's
 * activity with the bound item, so the kind changes nothing here.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/** 收藏列表按钮点击。 */
public final class FavoriteItemActionClick implements View.OnClickListener {
  public final int kind;
  public final MessageFavoriteListActivity.FavoriteAdapter handler;
  public final MessageFavoriteItemVo item;

  public FavoriteItemActionClick(
      MessageFavoriteListActivity.FavoriteAdapter handler,
      MessageFavoriteItemVo item,
      int kind) {
    this.kind = kind;
    this.handler = handler;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        handler.activity.toggleSelection(item);
        return;
      default:
        handler.activity.toggleSelection(item);
    }
  }
}
