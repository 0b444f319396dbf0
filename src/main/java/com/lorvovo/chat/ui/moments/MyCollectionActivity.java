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

public class MyCollectionActivity extends BaseActivity<BaseViewModel, ActivityMyCollectionBinding> {

    public final java.util.ArrayList items = new java.util.ArrayList<>();
    public CollectionAdapter adapter;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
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
                // Only a downward scroll can start a load, and only when no request is in flight
                // and the last page was not short.
                if (dy <= 0 || loading || !hasMore) return;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;
                // Prefetch when the last visible row is one of the final two. With 20 rows
                // (positions 0 to 19) this fires at position 18.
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
        disposables.dispose();
        super.onDestroy();
    }

    public final void loadFavorites(int pageNo) {
        // The flag is set before the request starts, so repeated scroll events cannot start the
        // same page twice.
        if (loading) return;
        loading = true;
        // Page 1 is a full reload, so the old rows are dropped and the adapter is told before the
        // new data arrives.
        if (pageNo == 1) {
            showWaiting();
            items.clear();
            adapter.notifyDataSetChanged();
        }
        io.reactivex.Observable ob = RequestManager.getInstance().momentApi
                .favorites(pageNo, 20)
                .compose(ApiResultMapper.unwrap())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.internal.observers.LambdaObserver callback = new io.reactivex.internal.observers.LambdaObserver<>(new ListResultConsumer(this, pageNo, 1), new SideSheetCallback(pageNo, 0, this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        ob.subscribe(callback);
        // The observer is tracked so that onDestroy can dispose it while the request is still
        // pending.
        disposables.add(callback);
    }

}
