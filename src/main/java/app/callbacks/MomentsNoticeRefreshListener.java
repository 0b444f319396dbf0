/*
 * Handles pull-to-refresh on the notice list and errors from its load. onRefresh empties the
 * adapter and starts loading again from page 1. accept posts the error to the main thread.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvovo.chat.ui.moments.MomentsNoticeActivity;
import com.lorvovo.chat.ui.moments.MomentsNoticeAdapter;

import io.reactivex.functions.Consumer;
import tasks.MomentDetailTask;

import java.util.ArrayList;

/**
 * 下拉刷新通知列表；ResultConsumer 部分在主线程处理错误。
 */
public final class MomentsNoticeRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener, Consumer {
  private final MomentsNoticeActivity activity;
  
  public MomentsNoticeRefreshListener(MomentsNoticeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh() {
    MomentsNoticeActivity a = activity;
    // The page is reset before loadMore is called, so the new load starts from page 1 and not from
    // the page after the old list.
    a.page = 1;
    final MomentsNoticeAdapter adapter = a.adapter;
    ArrayList newItems = new ArrayList<>();
    ArrayList items = adapter.items;
    items.clear();
    items.addAll(newItems);
    adapter.notifyDataSetChanged();
    // hasMore is turned back on so that paging works again after a refresh.
    a.adapter.setHasMore(true);
    a.loadMore();
  }
  
  @Override
  public void accept(Object error) {
    // Errors go to MomentDetailTask with code 7, which runs on the main thread.
    activity.runOnUiThread(
        new MomentDetailTask(
          7,
          activity,
          (Throwable) error));
  }
}
