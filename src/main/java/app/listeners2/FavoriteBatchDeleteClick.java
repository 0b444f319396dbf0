/*
 * Handles clicks on the favorites toolbar: kind 0 selects the all tab, kind 1 resets the filters,
 * and any other kind deletes the selected favorites. A delete sends one API call per matched item,
 * subscribed on the IO scheduler and observed on the main thread. All calls share one counter and
 * a fixed total, so the callbacks can tell when the last response has arrived.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.messagefavorite.MessageFavoriteItemVo;
import com.lorvovo.chat.ui.user.MessageFavoriteListActivity;

import app.callbacks.CollectionResultConsumer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

/** 批量删除收藏。 */
public final class FavoriteBatchDeleteClick
    implements View.OnClickListener {
  public final int kind;
  public final MessageFavoriteListActivity activity;

  public FavoriteBatchDeleteClick(MessageFavoriteListActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        MessageFavoriteListActivity.selectAllTab(activity);
        return;
      case 1:
        MessageFavoriteListActivity.resetAllFilter(activity);
        return;
      default:
        {
          // With nothing selected the click returns at once, before the waiting dialog appears.
          if (activity.selectedIds.isEmpty()) {
            return;
          }
          // Only items still in favoriteItems that have a non-null id in selectedIds are deleted,
          // so a selected id with no listed item is skipped.
          java.util.ArrayList<MessageFavoriteItemVo> toDelete =
              new java.util.ArrayList<>();
          for (MessageFavoriteItemVo f : activity.favoriteItems) {
            if (f.getFavoriteId() != null
                && activity.selectedIds.contains(f.getFavoriteId())) {
              toDelete.add(f);
            }
          }
          // If no loaded item matches, selection mode is left and no request is sent.
          if (toDelete.isEmpty()) {
            activity.exitSelectionMode();
            return;
          }
          activity.showWaiting();
          int total = toDelete.size();
          // This one-element array is shared by the success and error consumers of every request.
          // For example, 3 items give total 3, and the third response brings the count to 3.
          final int[] doneCount = {0};
          for (MessageFavoriteItemVo item : toDelete) {
            io.reactivex.Observable request =
                AppApiClient.getInstance()
                    .getMessageFavoriteApi()
                    .delete(item.getFavoriteId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            LambdaObserver observer =
                new LambdaObserver<>(
                    new FavoriteDeleteCallback(
                        activity, item, doneCount, total),
                    new CollectionResultConsumer(activity, doneCount, total), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            request.subscribe(observer);
            // Each observer is added to the activity's disposables so the activity can dispose
            // requests still in flight.
            activity.disposables.add(observer);
          }
        }
    }
  }
}
