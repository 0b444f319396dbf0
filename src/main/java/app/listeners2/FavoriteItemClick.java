/*
 * Click handler for a favorite row bound to one item and its adapter. Kinds 0 and 2 open the item
 * through the activity's onItemClicked. Kind 1 and any other kind toggle the item's selection.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/** 收藏列表项打开详情/选择。 */
public final class FavoriteItemClick implements View.OnClickListener {
  public final int kind;
  public final MessageFavoriteListActivity.FavoriteAdapter handler;
  public final MessageFavoriteItemVo item;

  public FavoriteItemClick(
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
        handler.activity.onItemClicked(item);
        return;
      case 1:
        handler.activity.toggleSelection(item);
        return;
      case 2:
        handler.activity.onItemClicked(item);
        return;
      default:
        handler.activity.toggleSelection(item);
    }
  }
}
