/*
 * Runs a region picker that descends level by level. pathNames and parentIds are parallel stacks,
 * and loadRegions fetches the children of the last parentId, or of 0 at the root. Back pops one
 * level and reloads, and the done button returns a copy of pathNames. The observer field holds the
 * current request, so each new load, and onDestroy, disposes the previous one before it can
 * deliver.
 */
package com.lorvovo.chat.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.z0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners2.ClickDispatcher;
import app.callback.ActivityCallbackDispatcher;
import app.input.ActionDispatcher;
import app.ui.callbacks.ViewClickListener;
import app.listeners.ActivityClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.lorvovo.chat.api.ApiResultMapper;
import com.lorvovo.chat.api.AppApiClient;
import com.lorvovo.chat.api.common.RegionItemVo;
import com.lorvovo.chat.databinding.ActivitySetRegionBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * 所在地区选择：逐级加载地区列表。
 * 完成时通过 extra "set_region_path_names" 回传已选的地区路径名称列表；全部未选时不返回结果。
 */
public class SetRegionActivity extends BaseActivity<BaseViewModel, ActivitySetRegionBinding> {
    public static final int defaultCode = 0;
    public static final int DEFAULT_VALUE = 0;

    public static final int REQUEST_CODE = 0;

    /** 已选的地区路径名称，从根到叶 */
    public final ArrayList<String> pathNames = new ArrayList<>();
    /** 与 pathNames 对应的父级 id，便于请求下一层 */
    public final ArrayList<Integer> parentIds = new ArrayList<>();
    /**
     * The same list instance is handed to RegionAdapter, so refilling it in place changes what the
     * adapter shows.
     */
    public final ArrayList<RegionItemVo> regions = new ArrayList<>();
    public RegionAdapter regionAdapter;
    /**
     * Holds the latest region request, so loadRegions and onDestroy can cancel it.
     */
    public LambdaObserver observer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySetRegionBinding.inflate(getLayoutInflater()));
        sink();

        view.cancel.setOnClickListener(new ClickDispatcher(this, 27));
        view.done.setOnClickListener(new ActivityClickListener(this, 2));

        view.list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to regions, not a copy.
        regionAdapter = new RegionAdapter(regions, new z0_2(this, 22));
        view.list.setAdapter(regionAdapter);
        // The button state is set before the first load, so done starts disabled while nothing is
        // selected.
        updateDoneButton();
        loadRegions();
    }

    @Override
    public final void onBackPressed() {
        // Back removes one level from both stacks together. For example, [A,B] with ids [1,5]
        // becomes [A] with [1], and the children of 1 are reloaded.
        if (!pathNames.isEmpty()) {
            pathNames.remove(pathNames.size() - 1);
            parentIds.remove(parentIds.size() - 1);
            updateDoneButton();
            loadRegions();
            return;
        }
        // At the root the normal back behaviour closes the page without a result.
        super.onBackPressed();
    }

    /** 加载当前层级的地区列表；请求失败时按空列表处理。 */
    public final void loadRegions() {
        // The earlier request is disposed first, so a slow response from another level cannot
        // overwrite the list.
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
        // 0 is the parent id requested at the root.
        int parent = parentIds.isEmpty() ? 0 : parentIds.get(parentIds.size() - 1);
        Observable source = AppApiClient.getInstance().getCommonApi().getRegions(parent)
                .compose(ApiResultMapper.unwrap());
        // switchIfEmpty emits this empty list only when the source completes without emitting.
        // Errors still go to the error consumer.
        Observable fallback = Observable.just(Collections.emptyList());
        // The network call runs on the io scheduler, and results are delivered on the main thread.
        Observable regionsSource = source.switchIfEmpty(fallback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver regionsObserver = new LambdaObserver<>(
                new ActivityCallbackDispatcher(this, 26),
                new ActionDispatcher(this, 18), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        regionsSource.subscribe(regionsObserver);
        observer = regionsObserver;
    }

    public final void finishWithResult() {
        // With nothing selected, done does nothing and the page stays open.
        if (pathNames.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // A copy is put into the extra, so later changes to pathNames do not alter the returned
        // data.
        data.putStringArrayListExtra("set_region_path_names", new ArrayList<>(pathNames));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public final void updateDoneButton() {
        // The enabled state and the text colour both follow whether at least one level is
        // selected.
        boolean enabled = !pathNames.isEmpty();
        view.done.setEnabled(enabled);
        view.done.setTextColor(ContextCompat.getColor(this,
                enabled ? R.color.person_detail_action_text : R.color.txt_shallow));
    }

    @Override
    public final void onDestroy() {
        // Disposing the pending request stops its callbacks from reaching a destroyed page.
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
        super.onDestroy();
    }

    /**
     * 地区列表适配器：每一行是 1 个 item_set_region_row，文本为地区名称。
     */
    public static final class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

        public interface OnRegionClickListener {
        }

        public final List<RegionItemVo> items;
        public final OnRegionClickListener listener;

        /**
         * The given list is stored by reference, so the owning activity controls its contents.
         */
        public RegionAdapter(ArrayList<RegionItemVo> items, z0_2 listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_set_region_row, parent, false);
            return new RegionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
            RegionItemVo vo = items.get(position);
            // A null region name is shown as an empty string.
            holder.name.setText(vo.getName() == null ? "" : vo.getName());
            // Each bind attaches a new click listener carrying the region bound at that position.
            holder.itemView.setOnClickListener(new ViewClickListener(7, this, vo));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static final class RegionViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public RegionViewHolder(@NonNull View itemView) {
                super(itemView);
                // The row layout must contain a view with id name, or this field is null.
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
