/*
 * Shows the user's favorites as a paged vertical list. onCreate wires the back button, the adapter
 * and a scroll listener, then requests page 1. loadFavorites fetches a page on the io scheduler
 * and delivers it on the main thread to consumers built with the page number. The loading and
 * hasMore flags are shared by the scroll listener and loadFavorites, and each subscription goes
 * into disposables, which onDestroy disposes.
 */
package com.lorvovo.chat.ui.moments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultDispatcher;
import app.moments.ListResultConsumer;
import app.moments.SideSheetCallback;
import network.RequestManager;
import app.ui.listeners2.AppClickHandler;
import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.databinding.ActivityMyCollectionBinding;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class MyCollectionActivity extends BaseActivity<BaseViewModel, ActivityMyCollectionBinding> {
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int NO_VALUE = 0;

    /**
     * Handed to the adapter at construction; a page-1 load clears it and notifies the adapter.
     */
    public final java.util.ArrayList items = new java.util.ArrayList<>();
    public CollectionAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int page = 1;
    public boolean loading;
    public boolean hasMore = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityMyCollectionBinding.inflate(getLayoutInflater()));

        view.back.setOnClickListener(new AppClickHandler(this, 12));

        adapter = new CollectionAdapter(items);
        adapter.listener = new ResultDispatcher(this, 10);
        view.recycler.setLayoutManager(new LinearLayoutManager(this));
        view.recycler.setAdapter(adapter);

        view.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load; a zero dy is ignored.
                if (dy <= 0 || loading || !hasMore) return;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                // Prefetches near the end: with 20 items, a last visible position of 18 or more
                // requests page + 1.
                if (lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 2
                        && !loading && hasMore) {
                    loadFavorites(page + 1);
                }
            }
        });

        loadFavorites(1);
    }

    @Override
    public final void onDestroy() {
        // Disposing cancels outstanding requests so no result is delivered after the activity is
        // gone.
        disposables.dispose();
        super.onDestroy();
    }

    public final void loadFavorites(int pageNo) {
        // Drops any call made while a request is in flight, so repeated scroll events cannot start
        // duplicate loads.
        if (loading) return;
        loading = true;
        // Page 1 is a full refresh: the waiting indicator is shown and the list emptied before the
        // request is sent.
        if (pageNo == 1) {
            showWaiting();
            items.clear();
            adapter.notifyDataSetChanged();
        }
        Observable ob = RequestManager.getInstance().momentApi
                .favorites(pageNo, 20)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both the success and error consumers receive pageNo. The completion and subscribe hooks
        // do nothing.
        LambdaObserver callback = new LambdaObserver<>(new ListResultConsumer(this, pageNo, 1), new SideSheetCallback(pageNo, 0, this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ob.subscribe(callback);
        disposables.add(callback);
    }

}
