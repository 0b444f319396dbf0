/*
 * Favorites screen click handler: kind 0 switches to the videos tab through a static helper on the
 * activity, and any other kind leaves multi-select mode.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

/** 收藏列表切换视频标签、退出多选。 */
public final class FavoriteListClick implements View.OnClickListener {
  public final int kind;
  public final MessageFavoriteListActivity activity;

  public FavoriteListClick(MessageFavoriteListActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        MessageFavoriteListActivity.selectVideosTab(activity);
        return;
      default:
        {
          activity.exitSelectionMode();
        }
    }
  }
}
