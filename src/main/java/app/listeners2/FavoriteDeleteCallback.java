/*
 * Serves two roles, chosen by the constructor used. Built from the list activity, an item, a
 * shared counter and a total, accept is the success consumer of one favorite delete: a successful
 * result removes the item from the list, and every response advances the counter until the batch
 * closes. Built from a ContentResolver, a Uri, an int and an AtomicBoolean, apply passes those
 * four and the incoming Boolean to MediaStoreDownload.publishDownload.
 */
package app.listeners2;

import android.content.ContentResolver;
import android.net.Uri;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.MediaStoreDownload;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/** 删除收藏请求回调；也用于处理媒体库下载结果。 */
public final class FavoriteDeleteCallback
    implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
  /**
   * These fields hold whichever set of constructor arguments was given, and accept and apply cast
   * them back. Each method works only on an instance built by its matching constructor.
   */
  public final Object activity;
  public final Object item;
  public final int total;
  public final Serializable doneCount;

  public FavoriteDeleteCallback(
      ContentResolver resolver,
      Uri uri,
      int total,
      AtomicBoolean flag) {
    this.activity = resolver;
    this.item = uri;
    this.total = total;
    this.doneCount = flag;
  }

  public FavoriteDeleteCallback(
      MessageFavoriteListActivity activity,
      MessageFavoriteItemVo item,
      int[] doneCount,
      int total) {
    this.activity = activity;
    this.item = item;
    this.doneCount = doneCount;
    this.total = total;
  }

  @Override
  public void accept(Object value) {
    MessageFavoriteListActivity activity = (MessageFavoriteListActivity) this.activity;
    MessageFavoriteItemVo item = (MessageFavoriteItemVo) this.item;
    int[] doneCount = (int[]) this.doneCount;
    AppApiResult r = (AppApiResult) value;
    if (r != null && r.isSuccess()) {
      activity.items.remove(item);
      activity.favoriteAdapter.notifyDataSetChanged();
    }
    // The count rises whether or not the delete succeeded, so a failed item still lets the batch
    // finish. For example, with total 2, one failure and one success reach 2 and close the waiting
    // dialog.
    doneCount[0]++;
    if (doneCount[0] >= total) {
      activity.cancelWaiting();
      activity.exitSelectionMode();
      android.widget.Toast.makeText(
              activity, activity.getString(R.string.delete_success), android.widget.Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public Object apply(Object value) throws Exception {
    return MediaStoreDownload.publishDownload(
        (ContentResolver) activity, (Uri) item, total, (AtomicBoolean) doneCount, (Boolean) value);
  }
}
