/*
 * Shows the moments interaction notices as a paged list in NoticeAdapter, with pull-to-refresh and
 * scroll-driven loading of more pages. loadNotices sets the loading flag and updates the adapter
 * footer, and onLoadFinished clears both and hides the spinners. updateEmptyState derives the
 * clear button and the status text from the list contents, loading, refreshing and canRetry.
 */
package com.lorvovo.chat.ui.moments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ActivityClickListener;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.databinding.ActivityMomentsNoticeBinding;
import com.jieqiunvshen.app.R;

import app.callback.ActivityCallbackDispatcher;
import dispatch.ErrorDispatcher;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.listeners2.AppClickHandler;
import app.ui.listeners2.ClickDispatcher;

import app.moments.MomentsLoadConsumer;

import network.RequestManager;

import app.notify.ResultDispatcher;

/** 朋友圈互动通知列表。 */
public class MomentsNoticeActivity extends BaseActivity<BaseViewModel, ActivityMomentsNoticeBinding> {
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int ZERO_VALUE = 0;
    /**
     * Number of notices requested per page.
     */
    private static final int PAGE_SIZE = 20;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public NoticeAdapter adapter;
    public int nextPage = 1;
    public boolean refreshing;
    public boolean loading;
    /**
     * When true, the status text shows the retry message and becomes clickable and focusable.
     */
    public boolean canRetry;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMomentsNoticeBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.app_card_bg);
        view.back.getRoot().setOnClickListener(new AppClickHandler(this, 11));
        view.noticeStatus.setOnClickListener(new ClickDispatcher(this, 5));
        view.clearBtn.setOnClickListener(new ActivityClickListener(this, 9));

        adapter = new NoticeAdapter();
        adapter.loadMoreListener = new ResultDispatcher(this, 12);
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);

        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // 滚动接近底部时加载下一页
                androidx.recyclerview.widget.LinearLayoutManager lm = (androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                int last = lm.findLastVisibleItemPosition();
                // A visible footer means more pages may exist; loading starts when the last
                // visible row is within 2 of the end, for example row 19 of 21.
                if (!loading && adapter.showFooter && last >= adapter.getItemCount() - 2) {
                    if (adapter.showFooter) {
                        loadNotices(nextPage);
                    }
                }
            }
        });
        view.swipeRefresh.setOnRefreshListener(new ActivityCallbackDispatcher(this, 10));
        view.swipeRefresh.setColorSchemeResources(R.color.grouped_accent);
        view.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.app_card_bg);

        loadNotices(1);
}

    public static void onRefresh(MomentsNoticeActivity activity) {
        // 下拉刷新：重新加载第一页通知列表。
        if (activity.loading || activity.refreshing) {
            activity.view.swipeRefresh.setRefreshing(false);
            return;
        }
        activity.loadNotices(1);
    }

    public final void loadNotices(int page) {
        // While loading or refreshing, no new request starts.
        if (loading || refreshing) return;
        loading = true;
        // Called after setting loading, so the status text hides and the clear button is disabled
        // during the request.
        updateEmptyState();
        // The footer sits at position items.size() and is redrawn to show its loading state.
        if (!adapter.loading) {
            adapter.loading = true;
            if (adapter.showFooter) {
                adapter.notifyItemChanged(adapter.items.size());
            }
        }
        // 列表为空且非下拉刷新时，显示转圈 loading
        if (new ArrayList<>(adapter.items).isEmpty() && !view.swipeRefresh.isRefreshing()) {
            view.loadingCenter.setVisibility(View.VISIBLE);
        }
        disposables.add(RequestManager.get().api
                .notices(page, PAGE_SIZE)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .defaultIfEmpty(Collections.emptyList())
                .subscribe(new MomentsLoadConsumer(this, page, 1),
                        new ErrorDispatcher(this, 9)));
    }

    public final void onLoadFinished() {
        loading = false;
        // Reverses the footer change made in loadNotices.
        if (adapter.loading) {
            adapter.loading = false;
            if (adapter.showFooter) {
                adapter.notifyItemChanged(adapter.items.size());
            }
        }
        view.loadingCenter.setVisibility(View.GONE);
        view.swipeRefresh.setRefreshing(false);
        updateEmptyState();
    }

    public final void updateEmptyState() {
        boolean empty = new ArrayList<>(adapter.items).isEmpty();
        view.clearBtn.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        // Clearing is allowed only when idle and there is something to clear.
        view.clearBtn.setEnabled(!loading && !refreshing && !empty);
        // The status text shows only when the list is empty and not loading.
        view.noticeStatus.setVisibility(empty && !loading ? View.VISIBLE : View.GONE);
        view.noticeStatus.setText(canRetry
                ? R.string.moments_notices_retry : R.string.moments_notices_empty);
        view.noticeStatus.setClickable(canRetry);
        view.noticeStatus.setFocusable(canRetry);
    }

    @Override
    public final void onDestroy() {
        // Disposing cancels pending notice requests before the views go away.
        disposables.dispose();
        super.onDestroy();
    }
}
